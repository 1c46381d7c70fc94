/*
 * A single observer whose int type, fixed at construction, picks which screen it updates and how
 * it reads each emitted value. Type 0 decides playback on the detail screen, 1 fills gold-exchange
 * prices, 2 starts the code-resend countdown on phone login, 3 shows paged search results, and
 * every other type fills withdrawal info. Each branch casts both the value and the held
 * BaseActivity to that branch's concrete types, so the observer must be built with an activity and
 * a data source that match its type, or a ClassCastException follows.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.lorvivo.tv.base.BaseActivity;
import com.lorvivo.tv.ui.activity.CupDetailActivity;
import com.lorvivo.tv.ui.activity.CupGoldExchangeActivity;
import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.lorvivo.tv.ui.activity.CupSearchActivity;
import com.lorvivo.tv.ui.activity.CupWithdrawMoneyActivity;
import com.vellevo.app.cn.R;

import app.model.ApiResult;
import app.model.VodDetailsResponse;
import app.model.VodPageResult;
import app.model.WithdrawInfo;
import app.widget.WidgetUtils;
import com.alibaba.sdk.android.httpdns.d.d_2;
import toast.ToastUtil;

import java.util.List;

public final class ActivityDataObserver implements Observer {
    private final int type;
    private final BaseActivity activity;
    public ActivityDataObserver(BaseActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        // A null value is ignored in every branch except search, which still dismisses the loading
        // dialog and switches the views.
        switch (type) {
            case 0:
                //视频详情页是否允许播放
                ApiResult playbackResult = (ApiResult)value;
                if(playbackResult != null) {
                    // Code "1" means playback is allowed; any other code shows the server message,
                    // or a generic retry text when that message is empty.
                    if (TextUtils.equals("1", playbackResult.getCode())) {
                        CupDetailActivity.startPlayback((CupDetailActivity) activity);
                    } else {
                        String message = playbackResult.getMsg();
                        ToastUtil.show(TextUtils.isEmpty(message) ? "发生未知错误~, 请重试" : message);
                    }
                }
                break;
            case 1:
                //刷新金币兑换触发
                VodDetailsResponse vodDetail = (VodDetailsResponse) value;
                if(vodDetail != null) {
                    CupGoldExchangeActivity exchangeActivity = (CupGoldExchangeActivity)activity;
                    // Example: coin "120", vodDrawCoin "30", vodDownCoin "50" show 120 as the
                    // balance, "30金币兑换1次" and "50金币兑换1次".
                    int gold = WidgetUtils.parseIntSafe(vodDetail.getCoin());
                    // The parsed counts are kept on the activity as well as shown.
                    exchangeActivity.reservedOne = gold;
                    exchangeActivity.goldCountView.setText(String.valueOf(gold));

                    int vodDraw = WidgetUtils.parseIntSafe(vodDetail.getVodDrawCoin());
                    int vodDown = WidgetUtils.parseIntSafe(vodDetail.getVodDownCoin());
                    exchangeActivity.reservedTwo = vodDraw;
                    exchangeActivity.reservedThree = vodDown;
                    exchangeActivity.exchangeWatchDescText.setText(vodDraw+"金币兑换1次");
                    exchangeActivity.exchangeDownloadDescText.setText(vodDown+"金币兑换1次");
                }
                break;
            case 2:
                //手机发送验证码
                ApiResult smsResult = (ApiResult)value;
                if(smsResult != null) {
                    // The server message is toasted whether the request succeeded or not.
                    ToastUtil.show(smsResult.getMsg());
                    if (TextUtils.equals("1", smsResult.getCode())) {
                        CupPhoneLoginActivity phoneActivity = (CupPhoneLoginActivity)activity;
                        //取消之前的倒计时
                        CountDownTimer tempTimer = phoneActivity.countdownTimer;
                        if(tempTimer != null) {
                            tempTimer.cancel();
                            phoneActivity.countdownTimer = null;
                        }
                        //重新设置倒计时
                        phoneActivity.countdownSeconds = 60;
                        phoneActivity.getCodeButton.setClickable(false);
                        phoneActivity.getCodeButton.setTextColor(ContextCompat.getColor(phoneActivity.activity, R.color.color_666666));
                        phoneActivity.countdownTimer = new ActivityCountDownTimer(phoneActivity);
                        phoneActivity.countdownTimer.start();
                    }
                }
                break;
            case 3:
                //视频搜索接口返回的数据
                VodPageResult pageResult = (VodPageResult)value;
                // The loading dialog is dismissed before any checks, so it closes even when the
                // result is null or empty.
                d_2.dismissLoading();
                CupSearchActivity searchActivity = (CupSearchActivity)activity;
                //需要显示搜索结果，隐藏搜索历史
                if(searchActivity.resultRecycler != null) {
                    searchActivity.resultRecycler.setVisibility(View.VISIBLE);
                }
                if(searchActivity.historyLayout != null) {
                    searchActivity.historyLayout.setVisibility(View.GONE);
                }
                // Only a result with at least one item reaches the paging logic; null or empty
                // falls to the no-data branch.
                if(pageResult != null && pageResult.getList() != null && pageResult.getList().size() > 0) {
                    //处理页数和加载状态
                    int pageTotal = WidgetUtils.parseIntSafe(pageResult.getPageTotal());
                    searchActivity.defaultPage = pageTotal;
                    // Example: pageTotal 3 with currentPage 3 ends loading and, because the page
                    // is 2 or more, toasts the last-page hint; pageTotal 1 with currentPage 1 ends
                    // quietly. A pageTotal of 0 always keeps load-more enabled.
                    if(pageTotal > 0 && searchActivity.currentPage >= pageTotal) {
                        searchActivity.vodAdapter.loadMoreEnd(false);
                        searchActivity.vodAdapter.setEnableLoadMore(false);
                        if(searchActivity.currentPage >= 2) {
                            ToastUtil.show("最后一页啦");
                        }
                    } else {
                        searchActivity.vodAdapter.loadMoreComplete();
                        searchActivity.vodAdapter.setEnableLoadMore(true);
                    }
                    //填充列表数据
                    if (searchActivity.currentPage == 1) {
                        searchActivity.resultRecycler.setVisibility(View.VISIBLE);
                        searchActivity.vodAdapter.setNewData(pageResult.getList());
                    } else {
                        searchActivity.vodAdapter.addData((List) pageResult.getList());
                    }
                } else {
                    //无数据返回
                    if (searchActivity.currentPage == 1) {
                        searchActivity.vodAdapter.setNewData(null);
                    } else {
                        ToastUtil.show("最后一页啦");
                        searchActivity.vodAdapter.loadMoreEnd(false);
                    }
                    searchActivity.vodAdapter.setEnableLoadMore(false);
                }
                break;
            // Every type other than 0 to 3 lands here, so any unexpected type casts the value to
            // WithdrawInfo.
            default:
                //提现信息
                WithdrawInfo withdrawInfo = (WithdrawInfo)value;
                if(withdrawInfo != null) {
                    int currentCoin = WidgetUtils.parseIntSafe(withdrawInfo.getUserCoin());
                    CupWithdrawMoneyActivity moneyActivity = (CupWithdrawMoneyActivity)activity;
                    // Despite the field names, minMoney holds the user's coin count and maxMoney
                    // holds the cash ratio.
                    moneyActivity.minMoney = currentCoin;
                    int cashMax = WidgetUtils.parseIntSafe(withdrawInfo.getCashRatio());
                    moneyActivity.maxMoney = cashMax;
                    // Example: 1500 coins at ratio 100 give 15.0, passed through formatDecimal for
                    // the label.
                    String showMoney = WidgetUtils.formatDecimal((moneyActivity.minMoney * 1.0) / cashMax);
                    moneyActivity.withdrawDescText.setText("可提现金额¥"+showMoney);
                    // The minimum is a whole number, turned into a double only so that
                    // formatDecimal can format it.
                    String cashMinString = WidgetUtils.formatDecimal(WidgetUtils.parseIntSafe(withdrawInfo.getCashMin()) * 1.0);
                    String tips = "注：累计" + cashMinString + "元即可提现，提现审核通过后，预计2小时内到账，最晚48小时，恶意注册推广将会被禁止提现。";
                    moneyActivity.tipsText.setText(tips);
                }
                break;
        }
    }
}
