/*
 * Observes topic detail results for the module detail screen and fills its views. On the first
 * page it sets the topic name, the description and the cover; the cover is fetched asynchronously
 * through ImageLoadCallback, or set to the placeholder when the topic has no picture. On every
 * page it records the page total in unusedCounter, which ModuleDetailScrollListener compares with
 * page to decide whether more can load. The first page replaces the video list and later pages
 * append to it.
 */
package app.listeners;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.alibaba.sdk.android.httpdns.d.d_2;
import com.lorvivo.tv.ui.activity.CupModuleDetailActivity;
import com.vellevo.app.cn.R;

import app.model.TopicDetail;
import app.widget.WidgetUtils;

import java.util.List;

public final class ModuleDetailObserver implements Observer {
    public final CupModuleDetailActivity activity;

    public ModuleDetailObserver(CupModuleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        TopicDetail topicDetail = (TopicDetail) o;
        d_2.dismissLoading();
        if (topicDetail != null) {
            // The activity's page field decides whether this result is the first page; the scroll
            // listener increments it before it requests more data.
            if (activity.page == 1) {
                String topicPic = topicDetail.getTopicPic();
                if (!TextUtils.isEmpty(topicPic)) {
                    // The callback keeps a reference to this observer so it can reach the
                    // activity's cover view when the image arrives.
                    d_2.get(topicPic).async(new ImageLoadCallback(this));
                } else {
                    activity.coverImage.setImageResource(R.drawable.img_loading_placeholder);
                }
                activity.topicNameText.setText(topicDetail.getTopicName());
                activity.topicDescText.setText(topicDetail.getTopicContent());
            }
            // The page total arrives as text and is parsed by WidgetUtils.parseIntSafe.
            activity.unusedCounter = WidgetUtils.parseIntSafe(topicDetail.getPageTotal());
            List<TopicDetail.TopicVod> vodList = topicDetail.getVodList();
            // setNewData replaces the list, so a page-1 reload clears earlier pages; addData
            // appends a later page's videos.
            if (activity.page == 1) {
                activity.vodAdapter.setNewData(vodList);
            } else {
                activity.vodAdapter.addData((List) vodList);
            }
        }
    }
}
