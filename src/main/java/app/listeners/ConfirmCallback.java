/*
 * Serves two roles depending on how it is used. As a refresh listener, it reloads the favorites
 * screen from page 1. As a dialog listener, its confirm action depends on kind. The runtime type
 * of target must match the role: CupVodCollectActivity for refresh, CupAccountAndSecurityActivity
 * when kind is 1, and DetailVodObserver for any other kind. Otherwise the casts throw
 * ClassCastException.
 */
package app.listeners;

import androidx.annotation.NonNull;

import com.lorvivo.tv.ui.activity.CupAccountAndSecurityActivity;
import com.lorvivo.tv.ui.activity.CupVodCollectActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import app.ads2.AdErrorListener;
import event.MessageEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.tool.AppUtils;

/**
 * 多接口实现：DialogListener（确认/取消）/ OnRefreshListener（下拉刷新）
 * kind 为 1 时确认即退出登录，其余确认时关闭播放页
 */
public final class ConfirmCallback implements OnRefreshListener, AdErrorListener
{
    public final int kind;

    public ConfirmCallback(Object obj, int key)
    {
        kind = key;
        target = obj;
    }

    private final void reset() {}

    private final void release() {}

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ((CupVodCollectActivity) target).page = 1;
        ((CupVodCollectActivity) target).loadFavorites();
        ((SmartRefreshLayout) refreshLayout).finishRefresh(500);
    }

    @Override
    public void onConfirm() {
        switch(kind) {
        case 1:
            // User info is cleared before the logout event is posted, so subscribers see the
            // logged-out state.
            AppUtils.clearUserInfo();
            MessageEvent event = new MessageEvent();
            event.type = "msg_type_login_out";
            EventBus.getDefault().post(event);
            int flag = CupAccountAndSecurityActivity.initialFlag;
            AppUtils.openMineTab(((CupAccountAndSecurityActivity) target).activity);
            return;
        default:
            ((DetailVodObserver) target).activity.finish();
            return;
        }
    }

    @Override
    public void onCancel() {
        int currentKind = kind;
    }

    public final Object target;
}
