/*
 * Fills the six filter lists of the channel category fragment from one FilterOptions value, each
 * option group (type, class, area, year, language, sort) going to its own adapter as new data.
 */
package app.callback;

import androidx.lifecycle.Observer;

import com.lorvivo.tv.ui.fragment.CupChannelCategoryFragment;

import app.model.FilterOptions;

/**
 * 监听分类筛选选项数据变更的 Observer。
 * <p>当 API 返回筛选选项数据后，将其填充到对应的列表 Adapter 中。</p>
 */
public final class ChannelCategoryObserver implements Observer {
    public final CupChannelCategoryFragment fragment;

    public ChannelCategoryObserver(CupChannelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        // The observer is raw-typed, so the value is cast and any other type throws
        // ClassCastException; a null value leaves all six lists as they were.
        FilterOptions options = (FilterOptions) o;
        if (options != null) {
            fragment.typeAdapter.setNewData(options.getType());
            fragment.classAdapter.setNewData(options.getClassX());
            fragment.areaAdapter.setNewData(options.getArea());
            fragment.yearAdapter.setNewData(options.getYear());
            fragment.langAdapter.setNewData(options.getLang());
            fragment.sortAdapter.setNewData(options.getSort());
        }
    }
}
