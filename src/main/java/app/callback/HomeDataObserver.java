/*
 * Observer of the home configuration that builds the home fragment's tabs and pages. It also shows
 * a notice dialog. For each type item it makes one tab title and one page fragment in the same
 * order and attaches them through a VpAdapter to the ViewPager and the SlidingTabLayout. If the
 * config holds a notice, a dialog that cannot be dismissed by cancel shows its title, content and
 * link.
 */
package app.callback;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.lorvivo.tv.ui.adapter.VpAdapter;
import com.lorvivo.tv.ui.fragment.CupCommonModuleListFragment;
import com.lorvivo.tv.ui.fragment.CupHomeFragment;
import com.lorvivo.tv.ui.fragment.NetflixFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.vellevo.app.cn.R;

import java.util.ArrayList;
import java.util.List;

import app.dialog.LinkDialogBinder;
import app.model.HomeConfig;
import popup.DialogBuilder;

public final class HomeDataObserver implements Observer {
    public final CupHomeFragment fragment;

    public HomeDataObserver(CupHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeConfig config = (HomeConfig) obj;
        // A null config changes nothing.
        if (config != null) {
            List<HomeConfig.TypeItem> typeList = config.getTypeList();
            CupHomeFragment fragment = this.fragment;
            // A null or empty type list leaves the pager and tabs as they were, but the notice
            // below is still handled.
            if (typeList != null && typeList.size() > 0) {
                String[] strArr = new String[typeList.size()];
                for (int i = 0; i < typeList.size(); i++) {
                    // Titles and pages are both built in type-list order, so tab i titles page i.
                    // For example, types A, Netflix, B give titles A, Netflix, B over pages
                    // module, Netflix, module.
                    strArr[i] = typeList.get(i).getTypeName();
                }
                ArrayList arrayList = new ArrayList();
                for (HomeConfig.TypeItem element : typeList) {
                    // Only a type named exactly Netflix, case included, gets the NetflixFragment.
                    // Every other type gets a module list fragment that carries its type item.
                    if (TextUtils.equals(element.getTypeName(), "Netflix")) {
                        arrayList.add(new NetflixFragment());
                    } else {
                        CupCommonModuleListFragment fragment2 = new CupCommonModuleListFragment();
                        fragment2.category = element;
                        arrayList.add(fragment2);
                    }
                }
                // The child fragment manager is used because these pages are nested inside the
                // home fragment.
                VpAdapter vpAdapter = new VpAdapter(fragment.getChildFragmentManager(), arrayList);
                ViewPager viewPager = fragment.viewPager;
                // The pager and the tab layout are each null-checked, so a config that arrives
                // before the views exist skips the missing one.
                if (viewPager != null) {
                    viewPager.setAdapter(vpAdapter);
                    fragment.viewPager.addOnPageChangeListener(new NoOpPageChangeListener());
                }
                SlidingTabLayout slidingTabLayout = fragment.tabLayout;
                if (slidingTabLayout != null) {
                    slidingTabLayout.setViewPager(fragment.viewPager, strArr);
                    // Selects the first tab after the pager is bound.
                    fragment.tabLayout.setCurrentTab(0);
                }
            }
            HomeConfig.Notice notice = config.getNotice();
            if (notice != null) {
                String noticeLinkName = notice.getNoticeLinkName();
                String noticeTitle = notice.getNoticeTitle();
                String noticeContent = notice.getNoticeContent();
                String noticeLink = notice.getNoticeLink();
                // The fragment's context is cast to AppCompatActivity, which the dialog needs.
                // With no context, the notice is skipped.
                AppCompatActivity activity = (AppCompatActivity) fragment.context;
                if (activity != null) {
                    DialogBuilder dialog = DialogBuilder.create(activity, R.layout.dialog_notice, new LinkDialogBinder(noticeTitle, noticeContent, noticeLinkName, noticeLink, activity));
                    // cancelable false keeps back presses and outside taps from closing the
                    // notice.
                    dialog.cancelable = false;
                    dialog.show(true);
                }
            }
        }
    }
}
