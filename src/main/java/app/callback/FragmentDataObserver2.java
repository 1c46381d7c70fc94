/*
 * Acts as one LiveData observer whose behaviour depends on the type given at construction. Type 0
 * puts a banner list into CupCommonModuleListFragment. Type 1 flips the like state and count shown
 * in CupDetailVideoFragment. Any other type treats the value as an InitResponse for PlayFragment.
 * The held fragment must be the class that matches the type, or the cast throws
 * ClassCastException.
 */
package app.callback;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.lorvivo.tv.base.BaseLazyFragment;
import com.lorvivo.tv.ui.fragment.CupCommonModuleListFragment;
import com.lorvivo.tv.ui.fragment.CupDetailVideoFragment;
import com.lorvivo.tv.ui.fragment.PlayFragment;
import com.vellevo.app.cn.R;

import app.model.ApiResult;
import app.model.InitResponse;
import app.model.VodDetail;
import app.widget.WidgetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据 type 内嵌匿名 Observer 消息：观察消息数据列表
 */
public final class FragmentDataObserver2 implements Observer {
    public final int type;
    public final BaseLazyFragment fragment;

    public FragmentDataObserver2(BaseLazyFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable Object response) {
        // Each branch casts fragment to its own class. The type must be chosen to match the
        // fragment passed in.
        switch(type) {
            case 0: // 更新 bannerItems
                CupCommonModuleListFragment $this = (CupCommonModuleListFragment) fragment;
                List banners = (List) response;
                // A null banner list leaves the current banners as they are.
                if(banners == null) return;

                // The existing list is reused and cleared rather than replaced, then refilled and
                // handed back to bannerAdapter.
                if ($this.bannerItems == null) {
                    $this.bannerItems = new ArrayList<>();
                } else {
                    $this.bannerItems.clear();
                }
                $this.bannerItems.addAll(banners);
                $this.bannerAdapter.setDatas($this.bannerItems);
                break;
            case 1: // 更新 点赞
                CupDetailVideoFragment $this2 = (CupDetailVideoFragment) fragment;
                ApiResult result = (ApiResult) response;
                // The like state changes only after a reply whose code is "1". A null or failed
                // reply leaves the UI as it is.
                if (result == null || !TextUtils.equals("1", result.getCode())) {
                    return;
                }
                VodDetail data = $this2.videoDetail;
                if (data == null) {
                    return;
                }
                String isUp = data.getIsUp();
                String vodUp = data.getVodUp();
                // Both the like flag and the count must be present. Otherwise the code cannot tell
                // which way to flip.
                if (TextUtils.isEmpty(isUp) || TextUtils.isEmpty(vodUp)) {
                    return;
                }
                // isUp "1" means liked, so a success here removes the like. For example, a vodUp
                // of "10" becomes "9" and the plain icon shows. Any other isUp adds the like, so
                // "10" becomes "11" and the collected icon shows. The model and the text view are
                // updated to the same number.
                if (TextUtils.equals("1", isUp)) {//取消赞
                    data.setIsUp("0");
                    int startUp = WidgetUtils.parseIntSafe(vodUp);
                    int after = startUp - 1;
                    data.setVodUp("" + after);
                    $this2.upText.setText("" + after);
                    $this2.upIcon.setImageResource(R.drawable.icon_collect_b9bbbd);
                } else {
                    data.setIsUp("1");
                    int startUp = WidgetUtils.parseIntSafe(vodUp);
                    int after = startUp + 1;
                    data.setVodUp("" + after);
                    $this2.upText.setText("" + after);
                    $this2.upIcon.setImageResource(R.drawable.icon_collected);
                }
                break;
            // Any type other than 0 or 1 lands here. startPlay is called only when the
            // InitResponse is null; a non-null response does nothing in this observer.
            default: // 初始化结果回调
                PlayFragment $this3 = (PlayFragment) fragment;
                InitResponse result1 = (InitResponse) response;

                if (result1 == null) {
                    $this3.startPlay();
                }

                break;
        }
    }
}
