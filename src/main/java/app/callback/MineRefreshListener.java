/*
 * Ad callback for the mine page. It calls the fragment's viewModel.sign() both when the ad is
 * clicked and when it is closed, so either outcome triggers the sign call.
 */
package app.callback;

import app.ads2.AdCallback;

import com.lorvivo.tv.ui.fragment.CupMineFragment;

public final class MineRefreshListener implements AdCallback {

    public final CupMineFragment fragment;

    public MineRefreshListener(CupMineFragment cupMineFragment) {
        this.fragment = cupMineFragment;
    }

    @Override
    public final void onAdClick() {
        CupMineFragment cupMineFragment = this.fragment;
        cupMineFragment.viewModel.sign();
    }

    @Override
    public final void onAdClosed() {
        CupMineFragment cupMineFragment = this.fragment;
        cupMineFragment.viewModel.sign();
    }
}
