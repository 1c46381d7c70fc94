package app.callback;

import com.lorvivo.tv.ui.fragment.CupDiscoverCategoryFragment;
import com.lorvivo.tv.ui.fragment.CupDiscoverFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util.LoadingDialogHelper;

public final class CategoryLoadMoreListener implements BaseQuickAdapter.f_2 {
    private final CupDiscoverCategoryFragment fragment;

    public CategoryLoadMoreListener(CupDiscoverCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        CupDiscoverCategoryFragment f = this.fragment;
        // More pages remain while pageCount exceeds page. For example, pageCount 3 with page 3
        // takes the else branch.
        if (f.pageCount > f.page) {
            f.vodAdapter.h();
            // Advanced before the request is sent. The loading dialog is shown before the request.
            f.page++;
            f.vodAdapter.o(false);
            LoadingDialogHelper.getInstance().show(f.context);
            f.viewModel.loadHotList(f.page, f.typeId, CupDiscoverFragment.defaultKeyword);
        } else {
            f.vodAdapter.h();
            f.vodAdapter.i(true);
        }
    }
}
