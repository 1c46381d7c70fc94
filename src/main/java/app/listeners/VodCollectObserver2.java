package app.listeners;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.lorvivo.tv.ui.activity.CupVodCollectActivity;
import com.alibaba.sdk.android.httpdns.d.d_2;

import app.model.ApiResult;
import app.model.FavoritePage;

import java.util.List;

public final class VodCollectObserver2 implements Observer {

    public final CupVodCollectActivity activity;

    public VodCollectObserver2(CupVodCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        ApiResult result = (ApiResult) value;
        // d_2.dismissLoading() runs before any check, so it happens even for a null or failed result.
        d_2.dismissLoading();
        // Nothing changes unless the result is non-null and its code is exactly "1".
        if (result == null || !TextUtils.equals("1", result.getCode())) {
            return;
        }

        CupVodCollectActivity act = activity;
        // Without an adapter there is nothing to update.
        if (act.favAdapter == null) {
            return;
        }

        List<FavoritePage.FavoriteItem> favList = act.favAdapter.mData;
        if (favList.isEmpty()) {
            return;
        }

        // walk backwards so removing an item keeps the remaining indices valid
        for (int i = favList.size() - 1; i >= 0; i--) {
            if (favList.get(i).selected) {
                act.favAdapter.remove(i);
            }
        }
    }
}
