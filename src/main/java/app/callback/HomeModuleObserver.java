/*
 * Rebuilds the home screen from each HomeResponse it receives. The topic strip is shown or hidden
 * first. Then the module container is cleared, and each module is inflated from the layout its
 * template name selects, filled with its name and videos, and appended in list order. An ad banner
 * slot is loaded just before the modules at indexes 0, 4, 8 and so on, so banner loads and module
 * views are interleaved. Click handling for every module goes to listener classes that receive the
 * fragment, and for the more links also the module.
 */
package app.callback;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.httpdns.d.d_2;
import com.lorvivo.tv.ui.adapter.HomeVodStyle2Adapter;
import com.lorvivo.tv.ui.adapter.HomeVodStyle3Adapter;
import com.lorvivo.tv.ui.adapter.HomeVodStyle4Adapter;
import com.lorvivo.tv.ui.adapter.HomeVodStyle5Adapter;
import com.lorvivo.tv.ui.adapter.HomeVodStyle6Adapter;
import com.lorvivo.tv.ui.fragment.CupCommonFragment;
import com.lorvivo.tv.widget.RoundImageView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.vellevo.app.cn.R;

import java.util.List;

import app.model.HomeResponse;

public final class HomeModuleObserver implements Observer {
    /**
     * The fragment whose context, topic strip, topic adapter and module container this observer
     * writes into.
     */
    public final CupCommonFragment fragment;

    public HomeModuleObserver(CupCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeResponse.HomeTopicItem homeTopic;
        HomeResponse homeResponse = (HomeResponse) obj;
        // A null response changes nothing on screen.
        if (homeResponse != null) {
            final List<HomeResponse.HomeTopic> data = homeResponse.getTopic();
            // The strip is also hidden when the adapter has not been created yet, not only when
            // the list is null or empty.
            if (fragment.topicAdapter == null || data == null || data.size() <= 0) {
                fragment.topicRecycler.setVisibility(View.GONE);
            } else {
                fragment.topicRecycler.setVisibility(View.VISIBLE);
                fragment.topicAdapter.setNewData(data);
            }
            final List<HomeResponse.HomeTopicItem> moduleList = homeResponse.getList();
            // An empty or null module list returns before the container is cleared, so the modules
            // built earlier stay on screen.
            if (moduleList == null || moduleList.size() == 0) return;
            // Clearing first keeps a repeated response from adding a second copy of every module.
            fragment.containerLayout.removeAllViews();
            int index = 0;
            while (index < moduleList.size()) {
                // every fourth module, alternate the banner slot between 0 and 1
                if (index % 4 == 0) {
                    // For example, index 0 loads slot 0, index 4 slot 1, index 8 slot 0 and index
                    // 12 slot 1; the indexes in between load none.
                    if ((index / 4) % 2 == 0) {
                        CupCommonFragment.loadAdBanner(fragment, 0);
                    }else{
                        CupCommonFragment.loadAdBanner(fragment, 1);
                    }
                }
                homeTopic = moduleList.get(index);
                // A null module, or one without a template name, is skipped but still counts
                // toward the banner positions, because the index advances for every entry.
                if (homeTopic != null && homeTopic.getTopicApptpl() != null) {
                    // Modules without a template name add no view. Unknown template names add
                    // nothing.
                    switch (homeTopic.getTopicApptpl()) {
                        case "style1":
                            // Each branch checks the container before inflating; a null container
                            // adds nothing for that module, and the loop goes on.
                            if (fragment.containerLayout == null) break;
                            // Inflating with a null parent drops the layout root's parameters,
                            // which is why addView below passes match-parent width and
                            // wrap-content height explicitly.
                            View moduleStyle1View = LayoutInflater.from(fragment.context).inflate(R.layout.layout_home_module_style_1,null);
                            TextView moduleNameText = moduleStyle1View.findViewById(R.id.tv_module_name);
                            View moduleMoreText = moduleStyle1View.findViewById(R.id.tv_module_more);
                            LinearLayout vodInfoContainer = moduleStyle1View.findViewById(R.id.layout_vod_info_container);
                            RoundImageView topicPic = moduleStyle1View.findViewById(R.id.iv_topic_cover);
                            RoundImageView vodPic = moduleStyle1View.findViewById(R.id.iv_vod_cover);
                            TextView vodNameText = moduleStyle1View.findViewById(R.id.tv_vod_name);
                            TextView vodRemarksText = moduleStyle1View.findViewById(R.id.tv_vod_mark);
                            TextView vodScoreText = moduleStyle1View.findViewById(R.id.tv_vod_score);
                            topicPic.setRadius(16);
                            vodPic.setRadius(16);
                            moduleNameText.setText(homeTopic.getTopicName());
                            final List<HomeResponse.HomeTopicItem.TopicVodItem> vodList = homeTopic.getVodList();
                            String topicCover;
                            // The topic cover uses the first video's picture and falls back to the
                            // topic's own picture only when the list is null, empty or starts with
                            // null. A first video with an empty picture therefore shows the
                            // placeholder, not the topic picture.
                            if (vodList != null && vodList.size() > 0 && vodList.get(0) != null) {
                                topicCover = vodList.get(0).getVodPic();
                            }else{
                                topicCover= homeTopic.getTopicPic();
                            }
                            if (!TextUtils.isEmpty(topicCover)) {
                                // The image request runs through async with a callback that holds
                                // the target view.
                                d_2.get(topicCover).async(new PosterLoadCallback(topicPic));
                            } else {
                                topicPic.setImageResource(R.drawable.img_loading_placeholder);
                            }
                            // The detail row shows the same first video; when that video is null,
                            // the name, remarks and score keep their layout defaults.
                            if (vodList != null && vodList.size() > 0) {
                                HomeResponse.HomeTopicItem.TopicVodItem vodItem = vodList.get(0);
                                if (vodItem != null) {
                                    String videoCover = vodItem.getVodPic();
                                    if (!TextUtils.isEmpty(videoCover)) {
                                        d_2.get(videoCover).async(new CoverLoadCallback(vodPic));
                                    } else {
                                        vodPic.setImageResource(R.drawable.img_loading_placeholder);
                                    }
                                    vodNameText.setText(vodItem.getVodName());
                                    vodRemarksText.setText(vodItem.getVodRemarks());
                                    // String concatenation turns a null score into the text null.
                                    vodScoreText.setText("豆瓣：" + vodItem.getVodScore() + "分");
                                }
                            }
                            // Only the more links receive the module; item taps in every style go
                            // to listeners built from the fragment alone.
                            moduleMoreText.setOnClickListener(new ModuleDetailClickListener(fragment,homeTopic));
                            // The info row's listener gets the whole video list, which can be null
                            // or empty, not only the first video.
                            vodInfoContainer.setOnClickListener(new FirstEpisodeClickListener(fragment,vodList));
                            fragment.containerLayout.addView(moduleStyle1View, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                            break;
                        case "style2":
                            if (fragment.containerLayout == null) break;
                            View moduleStyle2View = LayoutInflater.from(fragment.context).inflate(R.layout.layout_home_module_style_2, null);
                            TextView moduleName_Text = moduleStyle2View.findViewById(R.id.tv_module_name);
                            View module_More_Text = moduleStyle2View.findViewById(R.id.tv_module_more);
                            RecyclerView vod_tmp_Recycler = moduleStyle2View.findViewById(R.id.rvVodList);
                            moduleName_Text.setText(homeTopic.getTopicName());
                            module_More_Text.setOnClickListener(new TopicOpenListener(fragment,homeTopic));
                            // Style 2 lays its videos out in one horizontally scrolling row;
                            // styles 4 and 5 use the same arrangement with their own layouts,
                            // adapters and listeners.
                            vod_tmp_Recycler.setLayoutManager(new LinearLayoutManager(fragment.context, LinearLayoutManager.HORIZONTAL, false));
                            HomeVodStyle2Adapter vodStyle2Adapter = new HomeVodStyle2Adapter();
                            vod_tmp_Recycler.setAdapter(vodStyle2Adapter);
                            // The adapter receives the module's list as it is, null included;
                            // style 6 is the only style that trims it.
                            vodStyle2Adapter.setNewData(homeTopic.getVodList());
                            vodStyle2Adapter.setOnItemClickListener(new CommonItemClickListener(fragment));
                            fragment.containerLayout.addView(moduleStyle2View, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                            break;
                        case "style3":
                            if (fragment.containerLayout == null) break;
                            View moduleStyle3View = LayoutInflater.from(fragment.context).inflate(R.layout.layout_home_module_style_3, null);
                            TextView module_Name_Text = moduleStyle3View.findViewById(R.id.tv_module_name);
                            View module__More_Text = moduleStyle3View.findViewById(R.id.tv_module_more);
                            RecyclerView vodTmp_Recycler = moduleStyle3View.findViewById(R.id.rvVodList);
                            module_Name_Text.setText(homeTopic.getTopicName());
                            module__More_Text.setOnClickListener(new TopicDetailOpenListener(fragment,homeTopic));
                            // With horizontal orientation the 3 spans become rows, so style 3
                            // shows three rows that scroll sideways.
                            GridLayoutManager topic_Manager = new GridLayoutManager(fragment.context, 3);
                            topic_Manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            vodTmp_Recycler.setLayoutManager(topic_Manager);
                            HomeVodStyle3Adapter vodStyle3Adapter = new HomeVodStyle3Adapter();
                            vodTmp_Recycler.setAdapter(vodStyle3Adapter);
                            vodStyle3Adapter.setNewData(homeTopic.getVodList());
                            vodStyle3Adapter.setOnItemClickListener(new CommonItemTapListener(fragment));
                            fragment.containerLayout.addView(moduleStyle3View, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                            break;
                        case "style4":
                            if (fragment.containerLayout == null) break;
                            View moduleStyle4View = LayoutInflater.from(fragment.context).inflate(R.layout.layout_home_module_style_4, null);
                            TextView moduleNa_Text = moduleStyle4View.findViewById(R.id.tv_module_name);
                            View module_Top_Text = moduleStyle4View.findViewById(R.id.tv_module_more);
                            RecyclerView vodTmp_2_Recycler = moduleStyle4View.findViewById(R.id.rvVodList);
                            moduleNa_Text.setText(homeTopic.getTopicName());
                            module_Top_Text.setOnClickListener(new TopicBannerOpenListener(fragment,homeTopic));
                            vodTmp_2_Recycler.setLayoutManager(new LinearLayoutManager(fragment.context, LinearLayoutManager.HORIZONTAL, false));
                            HomeVodStyle4Adapter vodStyle4Adapter = new HomeVodStyle4Adapter();
                            vodTmp_2_Recycler.setAdapter(vodStyle4Adapter);
                            vodStyle4Adapter.setNewData(homeTopic.getVodList());
                            vodStyle4Adapter.setOnItemClickListener(new CommonItemDetailClickListener(fragment));
                            fragment.containerLayout.addView(moduleStyle4View, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                            break;
                        case "style5":
                            if (fragment.containerLayout == null) break;
                            View moduleStyle5View = LayoutInflater.from(fragment.context).inflate(R.layout.layout_home_module_style_5, null);
                            TextView moduleN_Text = moduleStyle5View.findViewById(R.id.tv_module_name);
                            View module_To_Text = moduleStyle5View.findViewById(R.id.tv_module_more);
                            RecyclerView vodTmp_3_Recycler = moduleStyle5View.findViewById(R.id.rvVodList);
                            moduleN_Text.setText(homeTopic.getTopicName());
                            module_To_Text.setOnClickListener(new ModuleDetailClickListener2(fragment,homeTopic));
                            vodTmp_3_Recycler.setLayoutManager(new LinearLayoutManager(fragment.context, LinearLayoutManager.HORIZONTAL, false));
                            HomeVodStyle5Adapter vodStyle5Adapter = new HomeVodStyle5Adapter();
                            vodTmp_3_Recycler.setAdapter(vodStyle5Adapter);
                            vodStyle5Adapter.setNewData(homeTopic.getVodList());
                            vodStyle5Adapter.setOnItemClickListener(new DetailItemClickListener(fragment));
                            fragment.containerLayout.addView(moduleStyle5View, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                            break;
                        case "style6":
                            if (fragment.containerLayout == null) break;
                            View moduleStyle6View = LayoutInflater.from(fragment.context).inflate(R.layout.layout_home_module_style_6, null);
                            TextView module_Na_Text = moduleStyle6View.findViewById(R.id.tv_module_name);
                            View module_To_More_Text = moduleStyle6View.findViewById(R.id.tv_module_more);
                            RecyclerView vodTmp_4_Recycler = moduleStyle6View.findViewById(R.id.rvVodList);
                            module_Na_Text.setText(homeTopic.getTopicName());
                            module_To_More_Text.setOnClickListener(new ModuleTopicClickListener(fragment,homeTopic));
                            // Style 6 uses a 2-column grid.
                            V7GridLayoutManager manager = new V7GridLayoutManager(fragment.context, 2);
                            vodTmp_4_Recycler.setLayoutManager(manager);
                            HomeVodStyle6Adapter vodStyle6Adapter = new HomeVodStyle6Adapter();
                            vodTmp_4_Recycler.setAdapter(vodStyle6Adapter);
                            List<HomeResponse.HomeTopicItem.TopicVodItem> vodItems;
                            // At most four videos are shown: a list of 7 becomes its first 4
                            // through subList, a view of the original list, while 4 or fewer, or
                            // null, pass unchanged.
                            if (homeTopic.getVodList() != null && homeTopic.getVodList().size() > 4) {
                                vodItems = homeTopic.getVodList().subList(0, 4);
                            }else{
                                vodItems = homeTopic.getVodList();
                            }
                            vodStyle6Adapter.setNewData(vodItems);
                            vodStyle6Adapter.setOnItemClickListener(new OpenDetailClickListener(fragment));
                            fragment.containerLayout.addView(moduleStyle6View, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                            break;
                    }
                }
                index++;
            }
        }
    }
}
