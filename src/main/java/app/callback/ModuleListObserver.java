/*
 * Fills the home module list from a HomeResponse. The topic strip is shown when topics exist and
 * the adapter is set, and hidden otherwise. Each content row gets an item type from its template
 * name. Ad rows are then inserted at every fourth index, taking alternating banner ads from the
 * fragment. The finished list goes to moduleAdapter.
 */
package app.callback;

import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.lorvivo.tv.ui.fragment.CupCommonModuleListFragment;

import app.model.HomeResponse;
import app.model.InitResponse;

import java.util.List;

/**
 * 内嵌匿名 Observer 消息：观察消息数据列表
 */
public final class ModuleListObserver implements Observer {
    public final CupCommonModuleListFragment fragment;

    public ModuleListObserver(CupCommonModuleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        HomeResponse response = (HomeResponse) o;
        if (response == null) return;

        // 处理专题
        List<HomeResponse.HomeTopic> topicList = response.getTopic();
        CupCommonModuleListFragment $this = fragment;
        // The strip is hidden when the adapter is missing as well as when there are no topics, so
        // an empty strip is never shown.
        if ($this.homeTopicAdapter != null && topicList != null && topicList.size() > 0) {
            $this.topicList.setVisibility(View.VISIBLE);
            $this.homeTopicAdapter.setNewData(topicList);
        } else {
            $this.topicList.setVisibility(View.GONE);
        }

        // 处理普通数据
        List<HomeResponse.HomeTopicItem> homeTopicItemList = response.getList();
        // With no content rows, the method returns before any ad is inserted, and moduleAdapter
        // keeps its old data.
        if(homeTopicItemList == null || homeTopicItemList.size() == 0) return;

        //根据模板样式设置条目类型
        for (int position = 0; position < homeTopicItemList.size(); position++) {
            HomeResponse.HomeTopicItem item = homeTopicItemList.get(position);
            if (item == null || item.getTopicApptpl() == null) continue;

            switch (item.getTopicApptpl()) {
                case "style1":
                    item.itemType = 2;
                    break;
                case "style2":
                    item.itemType = 3;
                    break;
                case "style3":
                    item.itemType = 4;
                    break;
                case "style4":
                    item.itemType = 5;
                    break;
                case "style5":
                    item.itemType = 6;
                    break;
                case "style6":
                    item.itemType = 7;
                    break;
            }
        }
        //广告数据进行填充
        for(int position = 0; position < homeTopicItemList.size(); position++){
            if(position % 4 == 0){
                InitResponse.AdConfig.TopicIndex.TopicBannerAd topicBannerAd = null;
                // Ad slots alternate between the two selectors. Index 0 uses selector 0, index 4
                // uses selector 1 and index 8 uses selector 0 again.
                if ((position / 4) % 2 == 0) {
                    topicBannerAd = CupCommonModuleListFragment.selectItem($this, 0);
                } else {
                    topicBannerAd = CupCommonModuleListFragment.selectItem($this, 1);
                }
                HomeResponse.HomeTopicItem homeTopicItem = new HomeResponse.HomeTopicItem();
                homeTopicItem.advItem = topicBannerAd;
                homeTopicItem.itemType = 1;
                // The list from the response is changed in place. The ad row takes over this
                // index, and the content that was here shifts one place down.
                homeTopicItemList.add(position, homeTopicItem);
            }
        }
        //connect adapter
        Log.d("12121212", "getTopicIndexList   4   ---  type:****");
        $this.moduleAdapter.setNewData(homeTopicItemList);

    }

}
