/*
 * Handles detail data for the play screen. With no play groups, it hides the player and builds a
 * non-cancelable error dialog; confirming goes through ConfirmCallback kind 2, which finishes this
 * activity. Otherwise it stores the detail and plays group 0 directly. If that group's episode
 * list is null or empty, it asks the view model to load the group's play data instead.
 */
package app.listeners;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.ui.activity.CupDetailActivity;
import com.vellevo.app.cn.R;

import app.dialog.PositiveButtonDismissBinder;
import util.LoadingDialogHelper;
import app.model.VodDetail;
import popup.DialogBuilder;

/**
 * 播放页：详情数据观察者
 * 有播放线路时播放首条（首条无剧集则先加载其播放数据），无数据时弹出播放失败对话框
 */
public final class DetailVodObserver implements Observer
{
    public DetailVodObserver(CupDetailActivity obj)
    {
        activity = obj;
    }

    @Override
    public final void onChanged(Object vod)
    {
        VodDetail vodData = (VodDetail)vod;
        LoadingDialogHelper.getInstance().dismiss();
        Log.d("ceshi", "getVodDetails---end");
        final CupDetailActivity act = activity;
        if(vodData == null || vodData.getVodPlayUrl() == null || vodData.getVodPlayUrl().size() <= 0)
        {
            act.playerContainer.setVisibility(8);
            BaseActivity baseActivity = act.activity;
            // Passing this observer as the target lets ConfirmCallback reach this observer's
            // activity and finish it.
            ConfirmCallback finishCallback = new ConfirmCallback(this, 2);
            DialogBuilder dialog = DialogBuilder.create(baseActivity, R.layout.dialog_vod_error, new PositiveButtonDismissBinder(finishCallback));
            dialog.cancelable = false;
            dialog.setOutsideCancelable(false);

        } else
        {
            act.vod = vodData;
            VodDetail.PlayGroup groupData = (VodDetail.PlayGroup)vodData.getVodPlayUrl().get(0);
            // A null group also takes the play path. Only a non-null group with a null or empty
            // list falls through to loadVodPlay.
            if(groupData == null || groupData.getList() != null && groupData.getList().size() != 0)
            {
                CupDetailActivity.playEpisode(act, 0);
                return;
            }
            Log.d("getLineVodPlay", (new StringBuilder()).append("key:first:---").append(groupData.getKey()).append("   index:first--- 0").toString());
            act.viewModel.loadVodPlay(0, act.vod.getVodId(), groupData.getKey());
        }

    }

    public final CupDetailActivity activity;
}
