/*
 * Handles the sign-in button: a logged-out user goes to phone login, a session flag of 1 gets an
 * already-signed toast, and otherwise a random sign-in ad slot from the init config starts a
 * reward ad whose result goes to a MineRefreshListener. A null link anywhere in the config chain,
 * an empty slot list or a null chosen slot makes it reload the user info instead.
 */
package app.callback;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupPhoneLoginActivity;
import com.lorvivo.tv.ui.fragment.CupMineFragment;

import app.ad.StringUtils;
import app.model.InitResponse;
import app.tool.AppUtils;
import toast.ToastUtil;

import java.util.List;
import java.util.Random;

/**
 * "点击签到"按钮点击回调。
 * <p>处理签到逻辑：
 * - 已登录 + 今日未签到：随机选取签到广告位并加载激励广告，缺少配置时刷新用户信息
 * - 已登录 + 今日已签到：Toast 提示
 * - 未登录：跳转登录页
 */
public final class SignInClickListener implements View.OnClickListener {
    public final CupMineFragment fragment;

    public SignInClickListener(CupMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isLoggedIn()) {
            // Only a sessionFlag of 1 counts as signed in today; any other value, 0 included, goes
            // on to the ad path.
            if (AppUtils.sessionFlag == 1) {
                ToastUtil.show("今天已签到~!");
            } else {
                InitResponse configHolder = AppUtils.configHolder;
                if (configHolder == null) {
                    fragment.viewModel.loadUserInfo();
                    return;
                }
                InitResponse.AdConfig advConfig = configHolder.getAdvConfig();
                if (advConfig == null) {
                    fragment.viewModel.loadUserInfo();
                    return;
                }
                InitResponse.AdConfig.UserAdConfig userAdConfig = advConfig.getUserInfo();
                if (userAdConfig == null) {
                    fragment.viewModel.loadUserInfo();
                    return;
                }
                List<InitResponse.AdConfig.UserAdConfig.SignAd> signAdList = userAdConfig.getSign();
                if (signAdList == null || signAdList.size() == 0) {
                    fragment.viewModel.loadUserInfo();
                    return;
                }
                // nextInt(size) picks an index from 0 to size - 1, e.g. 0, 1 or 2 for three slots;
                // the empty check above keeps nextInt from throwing on a bound of 0.
                InitResponse.AdConfig.UserAdConfig.SignAd signAd = signAdList
                        .get(new Random().nextInt(signAdList.size()));
                if (signAd == null) {
                    fragment.viewModel.loadUserInfo();
                    return;
                }
                String advAdpId = signAd.getAdvAdpId();
                StringUtils.loadRewardAd(fragment.context, advAdpId,
                        new MineRefreshListener(fragment));
            }
        } else {
            fragment.openActivity(CupPhoneLoginActivity.class);
        }
    }
}
