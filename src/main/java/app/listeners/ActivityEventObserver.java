/*
 * Routes a LiveData result to one screen, chosen by the type fixed at construction. Each case
 * casts the value to the model that screen's request yields, and casts the held activity to that
 * screen's class, so a type paired with another activity or value throws ClassCastException. Cases
 * that succeed update views and save values through ActivityStack.put. The avatar, login and VIP
 * cases also post a MessageEvent on the default EventBus so other subscribers can react. A null
 * value skips each case's update.
 */
package app.listeners;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.ui.activity.CupAccountAndSecurityActivity;
import com.lorvivo.tv.ui.activity.CupChangePwdActivity;
import com.lorvivo.tv.ui.activity.CupGoldWalletActivity;
import com.lorvivo.tv.ui.activity.CupMemberExchangeActivity;
import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.lorvivo.tv.ui.activity.CupPwdRecoveryActivity;
import com.lorvivo.tv.ui.activity.CupSearchActivity;
import com.lorvivo.tv.ui.activity.CupTaskCenterActivity;

import java.util.List;

import app.tool.AppUtils;
import event.MessageEvent;
import app.model.ApiResult;
import app.model.LoginInfo;
import app.model.TokenInfo;
import app.model.UserVip;
import app.model.WithdrawInfo;
import toast.ToastUtil;
import util.ActivityStack;
import app.widget.WidgetUtils;

public final class ActivityEventObserver implements Observer {
    /**
     * Selects the switch case: 0 avatar, 1 gold wallet, 2 member exchange, 3 phone login, 4
     * password recovery, 5 search channels, and any other value the task center list.
     */
    public final int type;
    /**
     * Screen the results are written to; it must be the activity class cast in the case chosen by
     * type.
     */
    public final BaseActivity activity;

    public ActivityEventObserver(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        Bundle bundle;
        switch (this.type) {
            case 0:
                ApiResult avatarResult = (ApiResult) obj;
                com.alibaba.sdk.android.httpdns.d.d_2.dismissLoading();
                // Only code "1" counts as success; any other code or a null result leaves the
                // avatar unchanged.
                if (avatarResult != null && TextUtils.equals("1", avatarResult.getCode())) {
                    String str3 = avatarResult.getData();
                    // The returned string is saved under "avatar_url", and the view is set from a
                    // resource id that avatarResIdFor derives from the same string.
                    ActivityStack.put(str3, "avatar_url");
                    ((CupAccountAndSecurityActivity) this.activity).avatarView.setImageResource(WidgetUtils.avatarResIdFor(str3));
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.type = "msg_type_change_avatar_success";
                    // Posted after the view is updated, so listeners elsewhere learn of the change
                    // only once this screen shows it.
                    org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
                    return;
                }
                return;
            case 1:
                WithdrawInfo withdrawInfo = (WithdrawInfo) obj;
                if (withdrawInfo != null) {
                    // Unparseable coin or ratio strings become whatever parseIntSafe returns for
                    // them.
                    int parseIntSafe = WidgetUtils.parseIntSafe(withdrawInfo.getUserCoin());
                    CupGoldWalletActivity cupGoldWalletActivity = (CupGoldWalletActivity) this.activity;
                    cupGoldWalletActivity.goldCountView.setText(String.valueOf(parseIntSafe));
                    int parseIntSafe2 = WidgetUtils.parseIntSafe(withdrawInfo.getCashRatio());
                    // The tip text is built from the ratio. With a ratio of 100 it states 100:1,
                    // 100 coins for 1.0 yuan, and 1000 coins (ratio times 10) for 10.0 yuan.
                    cupGoldWalletActivity.exchangeTipsView.setText(new StringBuilder("注：金币兑换人民币比例为").append(parseIntSafe2).append(":1（")
                            .append(parseIntSafe2).append("金币兑换1.0元，").append(parseIntSafe2 * 10)
                            .append("金币兑换10.0元，以此类推…）")
                            .toString());
                    // The yuan value is coins divided by ratio in double arithmetic; for example,
                    // 500 coins at ratio 100 gives 5.0 before formatDecimal.
                    cupGoldWalletActivity.walletMoneyCountView.setText(WidgetUtils.formatDecimal(((double) parseIntSafe) * 1.0d / ((double) parseIntSafe2)));
                    return;
                }
                return;
            case 2:
                UserVip userVip = (UserVip) obj;
                if (userVip != null) {
                    // The success toast shows for any non-null result, even when the returned
                    // balance is empty and the count stays as it was.
                    ToastUtil.show("兑换成功~!");
                    String userCoin = userVip.getUserCoin();
                    if (!TextUtils.isEmpty(userCoin)) {
                        int parseIntSafe3 = WidgetUtils.parseIntSafe(userCoin);
                        CupMemberExchangeActivity cupMemberExchangeActivity = (CupMemberExchangeActivity) this.activity;
                        // goldCount holds the parsed balance alongside the displayed text, so both
                        // change together.
                        cupMemberExchangeActivity.goldCount = parseIntSafe3;
                        cupMemberExchangeActivity.goldCountText.setText(String.valueOf(parseIntSafe3));
                    }
                    MessageEvent messageEvent3 = new MessageEvent();
                    messageEvent3.type = "msg_type_refresh_vip";
                    // A VIP refresh event is posted whether or not a balance came back.
                    org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent3);
                    return;
                }
                return;
            case 3:
                LoginInfo homeItem = (LoginInfo) obj;
                if (homeItem != null) {
                    String userToken = homeItem.getUserToken();
                    String userInviteCode = homeItem.getUserInviteCode();
                    // Login state, token and invite code are stored before the event is posted, so
                    // subscribers reacting to login success find them already saved.
                    AppUtils.setLoggedIn(true);
                    ActivityStack.put(userToken, "token");
                    ActivityStack.put(userInviteCode, "invitation_code");
                    MessageEvent messageEvent2 = new MessageEvent();
                    messageEvent2.type = "msg_type_login_success";
                    org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent2);
                    ((CupPhoneLoginActivity) this.activity).finish();
                    return;
                }
                return;
            case 4:
                TokenInfo tokenInfo = (TokenInfo) obj;
                com.alibaba.sdk.android.httpdns.d.d_2.dismissLoading();
                if (tokenInfo != null) {
                    String token = tokenInfo.getToken();
                    bundle = new Bundle();
                    // The reset token goes to the change-password screen as the "resetToken"
                    // extra; a null TokenInfo opens nothing.
                    bundle.putString("resetToken", token);
                    ((CupPwdRecoveryActivity) this.activity).launchActivityWithExtras(CupChangePwdActivity.class, bundle);
                    return;
                }
                return;
            case 5:
                List list = (List) obj;
                if (list != null) {
                    ((CupSearchActivity) this.activity).channelAdapter.setNewData(list);
                    return;
                }
                return;
            default:
                // The default branch serves every type other than 0 to 5 and expects a task list.
                List taskList = (List) obj;
                com.alibaba.sdk.android.httpdns.d.d_2.dismissLoading();
                if (taskList != null) {
                    ((CupTaskCenterActivity) this.activity).taskAdapter.setNewData(taskList);
                    return;
                }
                return;
        }
    }
}
