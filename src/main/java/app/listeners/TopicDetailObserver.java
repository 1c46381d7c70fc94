/*
 * Observes topic detail results and fills in the topic screen. A null result changes nothing on
 * the screen. Only on page 1 does it request the cover, with ImageLoadCallback2 handling the
 * reply, or set the placeholder when there is no picture URL, and show any description. On every
 * page it stores the page total, then replaces the video list on page 1 or appends to it on later
 * pages.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import app.model.TopicDetail;
import app.widget.WidgetUtils;
import com.lorvivo.tv.ui.activity.CupTopicDetailActivity;
import com.vellevo.app.cn.R;

import java.util.List;

public final class TopicDetailObserver implements Observer {

    public final CupTopicDetailActivity activity;

    public TopicDetailObserver(CupTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        TopicDetail topicDetail = (TopicDetail) obj;
        com.alibaba.sdk.android.httpdns.d.d_2.dismissLoading();
        if (topicDetail != null) {
            CupTopicDetailActivity cupTopicDetailActivity = this.activity;
            if (cupTopicDetailActivity.page == 1) {
                String topicPic = topicDetail.getTopicPic();
                if (!TextUtils.isEmpty(topicPic)) {
                    com.alibaba.sdk.android.httpdns.d.d_2.get(topicPic).async(new ImageLoadCallback2(this));
                } else {
                    cupTopicDetailActivity.coverImage.setImageResource(R.drawable.img_loading_placeholder);
                }
                // An empty description leaves descView as it was and does not hide it.
                if (!TextUtils.isEmpty(topicDetail.getTopicContent())) {
                    cupTopicDetailActivity.descView.setVisibility(View.VISIBLE);
                    cupTopicDetailActivity.descView.setText(topicDetail.getTopicContent());
                }
            }
            // pageSize is updated from each response's page total, parsed with parseIntSafe.
            cupTopicDetailActivity.pageSize = WidgetUtils.parseIntSafe(topicDetail.getPageTotal());
            List<TopicDetail.TopicVod> vodList = topicDetail.getVodList();
            if (cupTopicDetailActivity.page == 1) {
                cupTopicDetailActivity.vodAdapter.setNewData(vodList);
            } else {
                cupTopicDetailActivity.vodAdapter.addData((List) vodList);
            }
        }
    }
}
