/*
 * Routes a LiveData result to the page that owns it: the constructor fixes a type code and a host
 * activity, and onChanged uses that code to cast both the value and the host. Codes 0 to 4 handle
 * a nickname change, a logout, a download check, play information for a downloaded title and a
 * gold exchange, and any other code handles a wallet update. Each branch returns early on a null
 * value and then updates fields or views on the host. Several branches also post a MessageEvent on
 * the default EventBus so other screens can react. The type and host must match, because every
 * branch casts the activity to one concrete page class.
 */
package app.listeners;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.ui.activity.CupAccountAndSecurityActivity;
import com.lorvivo.tv.ui.activity.CupChangePwdActivity;
import com.lorvivo.tv.ui.activity.CupDetailActivity;
import com.lorvivo.tv.ui.activity.CupDownloadVodPlayActivity;
import com.lorvivo.tv.ui.activity.CupGoldExchangeActivity;
import com.lorvivo.tv.ui.activity.CupVodDownloadHistoryActivity;
import com.lorvivo.tv.ui.activity.CupWithdrawMoneyActivity;
import com.vellevo.app.cn.R;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.ApiResult;
import app.model.UserPoints;
import app.model.UserWallet;
import app.model.VodInfo;
import app.tool.AppUtils;
import app.widget.WidgetUtils;
import app.dialog.ConfirmDialogBinder;
import toast.ToastUtil;
import api.ApiClientHolder;
import util.ActivityStack;
import util.UrlValidator;
import vod.VodRecord;
import database.AppDatabase;
import org.greenrobot.eventbus.EventBus;
import event.MessageEvent;
import popup.DialogBuilder;

/**
 * 按 type 区分宿主页面，处理各页面 LiveData 返回的结果。
 */
public final class ActivityResultObserver implements Observer {
    /**
     * Selects the branch in onChanged, and with it the concrete class the host is cast to and the
     * type the incoming value must have.
     */
    public final int type;
    public final BaseActivity activity;

    public ActivityResultObserver(BaseActivity activity, int type){
        this.type = type;
        this.activity = activity;
    }
    @Override
    public final void onChanged(Object change) {
        BaseActivity activity = this.activity;
        switch(type){
            case 0:
                ApiResult nicknameResult = (ApiResult) change;
                com.alibaba.sdk.android.httpdns.d.d_2.dismissLoading();
                // Code "1" marks success. A null result or any other code leaves the nickname view
                // and the stored value untouched.
                if(nicknameResult == null || !TextUtils.equals("1", nicknameResult.getCode())) return;
                String nickname = nicknameResult.getData();
                ((CupAccountAndSecurityActivity)activity).nicknameView.setText(nickname);
                ActivityStack.saveString(nickname, "nick_name");
                MessageEvent event = new MessageEvent();
                event.type = "msg_type_change_nickname_success";
                EventBus.getDefault().post(event);
                return;
            case 1:
                ApiResult logoutResult = (ApiResult) change;
                com.alibaba.sdk.android.httpdns.d.d_2.dismissLoading();
                if(logoutResult == null) return;
                // The server message is shown for any non-null result, whether or not it
                // succeeded. Only code "1" goes on to clear the local user data and open the mine
                // tab.
                ToastUtil.show(logoutResult.getMsg());
                if(!TextUtils.equals("1", logoutResult.getCode())) return;
                AppUtils.clearUserInfo();
                MessageEvent event2 = new MessageEvent();
                event2.type = "msg_type_login_out";
                EventBus.getDefault().post(event2);
                AppUtils.openMineTab(((CupChangePwdActivity)activity).activity);
                return;
            case 2:
                ApiResult downloadCheck = (ApiResult) change;
                if(downloadCheck == null) return;
                // Code "1" means the title may be downloaded. Any other code shows a tips dialog
                // instead of the download history.
                if(TextUtils.equals("1", downloadCheck.getCode())){
                    CupDetailActivity detailActivity = (CupDetailActivity)activity;
                    VodInfo vodInfo = detailActivity.playRecord;
                    // The record is looked up by id, name, playFlag and playNote together, so an
                    // existing record with the same four values is reused rather than inserted a
                    // second time.
                    VodRecord vodRecord = AppDatabase.getInstance().getVodRecordDao().findByKeys(vodInfo.id, vodInfo.name, vodInfo.playFlag, vodInfo.playNote);
                    if(vodRecord==null){
                        vodRecord = new VodRecord();
                        vodRecord.vodId=vodInfo.id;
                        vodRecord.updateTime = System.currentTimeMillis();
                        vodRecord.playUrl=vodInfo.playUrl;
                        vodRecord.filePath=vodInfo.filePath;
                        vodRecord.name=vodInfo.name;
                        vodRecord.playFlag=vodInfo.playFlag;
                        vodRecord.playNote=vodInfo.playNote;
                        AppDatabase.getInstance().getVodRecordDao().insert(vodRecord);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isNewAdded", true);
                    detailActivity.launchActivityWithExtras(CupVodDownloadHistoryActivity.class, bundle);
                }else {
                    CupDetailActivity parentActivity = (CupDetailActivity)activity;
                    BaseActivity host = parentActivity.activity;
                    DetailPlayCallback playCallback = new DetailPlayCallback(parentActivity);
                    DialogBuilder dialog = DialogBuilder.create(host, R.layout.dialog_download_tips, new ConfirmDialogBinder(playCallback));
                    // The dialog cannot be dismissed by cancelling, so the user must act through
                    // the binder, which wraps a callback on the detail page.
                    dialog.cancelable = false;
                    dialog.show(true);
                }
                return;
            case 3:
                JSONObject parsePayload = (JSONObject) change;
                CupDownloadVodPlayActivity playActivity = (CupDownloadVodPlayActivity)activity;
                if(parsePayload == null){
                    playActivity.showMessage("获取播放信息错误", true);
                    return;
                }
                try {
                    playActivity.proKey=parsePayload.optString("proKey", null);
                    // A missing "parse" counts as parse mode because it defaults to "1", while a
                    // missing "jx" defaults to "0" and is off.
                    boolean parseMode = parsePayload.optString("parse", "1").equals("1");
                    boolean redirectMode = parsePayload.optString("jx", "0").equals("1");
                    playActivity.subtitle = parsePayload.optString("subt", "");
                    // 没有直接给出字幕时取 subs 中的第一条，并按格式在地址后附上带扩展名的文件名
                    if (playActivity.subtitle.isEmpty() && parsePayload.has("subs")) {
                        try {
                            JSONArray subs = parsePayload.getJSONArray("subs");
                            JSONObject sub = subs.optJSONObject(0);
                            String slink = sub.optString("url", "");
                            if (!TextUtils.isEmpty(slink)) {
                                // Only a link that UrlValidator rejects gets a file name appended,
                                // and a valid link is used unchanged. For a rejected "sub/1" with
                                // format "text/x-ssa" and name "eng", the result is
                                // "sub/1#eng.ass". An unknown format keeps ".srt", and a name that
                                // already ends in the extension, compared in lower case, is not
                                // extended again.
                                boolean isOnline = UrlValidator.isValid(slink);
                                if (!isOnline) {
                                    String format = sub.optString("format", "");
                                    String name = sub.optString("name", "字幕");
                                    String ext = ".srt";
                                    switch (format) {
                                        case "text/x-ssa":
                                            ext = ".ass";
                                            break;
                                        case "text/vtt":
                                            ext = ".vtt";
                                            break;
                                        case "application/x-subrip":
                                            ext = ".srt";
                                            break;
                                        case "text/lrc":
                                            ext = ".lrc";
                                            break;
                                    }
                                    if (!name.toLowerCase().endsWith(ext)) {
                                        name = name + ext;
                                    }
                                    slink = slink + "#" + URLEncoder.encode(name);
                                }
                                playActivity.subtitle = slink;
                            }
                        } catch (Throwable ignored) {}
                    }
                    playActivity.subtKey = parsePayload.optString("subtKey", null);
                    // Despite its name, header holds the "playUrl" prefix. It is later joined in
                    // front of url for direct play, or passed to handleParse.
                    String header = parsePayload.optString("playUrl", "");
                    String announcement = parsePayload.optString("msg", "");
                    if(!announcement.isEmpty()){
                        Toast.makeText(playActivity, announcement, Toast.LENGTH_SHORT).show();
                    }
                    String flag = parsePayload.optString("flag");
                    // getString throws when "url" is absent, and the outer catch absorbs it, so
                    // neither handleParse nor startPlay runs.
                    String url = parsePayload.getString("url");
                    String key;
                    String value;
                    HashMap<String, String> headers = null;
                    // Both host fields are reset first, so values from an earlier payload are not
                    // kept when this one has no header.
                    playActivity.userAgent = null;
                    playActivity.headers = null;
                    if (parsePayload.has("header")) {
                        try {
                            // Here "header" is a string that holds a JSON object. A user-agent
                            // key, matched without regard to case, is also copied into userAgent
                            // after trimming.
                            JSONObject json = new JSONObject(parsePayload.getString("header"));
                            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                                key = keys.next();
                                if (headers == null) {
                                    headers = new HashMap<>();
                                }
                                value = json.getString(key);
                                headers.put(key, value);
                                if (key.equalsIgnoreCase("user-agent")) {
                                    playActivity.userAgent = json.getString(key).trim();
                                }
                            }
                            // The map reaches the host only after every entry has been read. A
                            // parse failure therefore leaves the host's headers null, although the
                            // local map given to startPlay may hold the entries read before it.
                            playActivity.headers = headers;
                        } catch (Throwable ignored) {}
                    }
                    if (parseMode || redirectMode) {
                        // The flag is true when jx is on, or when playUrl is empty and flag
                        // appears in parseFlags. For example, parse "1", jx "0", an empty playUrl
                        // and a listed flag give true, while a non-empty playUrl with jx off gives
                        // false.
                        CupDownloadVodPlayActivity.handleParse(playActivity, flag, (header.isEmpty() && ApiClientHolder.getInstance().parseFlags.contains(flag)) || redirectMode ? true : false, header, url);
                        return;
                    }
                    playActivity.startPlay(header + url, headers);
                }catch (Throwable error){
                }
                return;
            case 4:
                UserPoints points = (UserPoints)change;
                if(points == null) return;
                ToastUtil.show("兑换成功~!");
                String noCharge = points.getUserCoin();
                if(!TextUtils.isEmpty(noCharge)){
                    // The balance text is shown as received, and its parsed value goes to
                    // reservedOne. An empty balance skips both, but the refresh event is still
                    // posted.
                    int charge = WidgetUtils.parseIntSafe(noCharge);
                    CupGoldExchangeActivity exchangeActivity = (CupGoldExchangeActivity)activity;
                    exchangeActivity.reservedOne = charge;
                    exchangeActivity.goldCountView.setText(noCharge);
                }
                MessageEvent event3 = new MessageEvent();
                event3.type = "msg_type_refresh_points";
                EventBus.getDefault().post(event3);
                return;
            default:
                UserWallet wallet = (UserWallet)change;
                if(wallet == null) return;
                int userCoin = WidgetUtils.parseIntSafe(wallet.getUserCoin());
                CupWithdrawMoneyActivity withdrawActivity = (CupWithdrawMoneyActivity)activity;
                withdrawActivity.minMoney=userCoin;
                // minMoney takes the parsed coin count, and the shown amount is that count divided
                // by maxMoney. For example, 500 coins with maxMoney 100 give 5.0 before
                // formatDecimal.
                double ratio = userCoin * 1.0 / withdrawActivity.maxMoney;
                String formattedRatio = WidgetUtils.formatDecimal(ratio);
                withdrawActivity.withdrawDescText.setText("可提现金额¥" + formattedRatio);
                MessageEvent event4 = new MessageEvent();
                event4.type = "msg_type_withdraw_success";
                EventBus.getDefault().post(event4);
        }
    }
}
