package app.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellevo.app.cn.R;

import app.model.InitResponse;
import app.ad.StringUtils;
import app.tool.AppUtils;
import popup.DialogBuilder;

import java.util.List;
import java.util.Random;

/**
 * Shows a reward time text with two buttons. The negative button gets a CloseListener, which
 * clears ShareHelper.sharing and closes the dialog. The positive button does the same and then
 * tries to show one online-time ad, read from the app-wide config in AppUtils.configHolder, with a
 * RewardTimeCallback that records the no-ad deadlines when the ad is clicked.
 */
public final class RewardDialogBinder implements DialogBuilder.DialogViewListener {
    public final String timeText;
    public final AppCompatActivity activity;

    public RewardDialogBinder(String timeText, AppCompatActivity activity) {
        this.timeText = timeText;
        this.activity = activity;
    }

    @Override // app.widget.DialogBuilder.DialogViewListener
    public final void bindView(final DialogBuilder dialog, View view) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_reward_info_time);
        TextView tvPositive = (TextView) view.findViewById(R.id.tv_positive);
        TextView tvNegative = (TextView) view.findViewById(R.id.tv_negative);
        tvTitle.setText(this.timeText);
        tvNegative.setOnClickListener(new CloseListener(dialog));
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                onPositiveClick(dialog, view2);
            }
        });
    }

    private void onPositiveClick(DialogBuilder dialog, View v) {
        ShareHelper.sharing = false;
        if (dialog != null && dialog.f) {
            dialog.b();
        }
        // Each level of the config chain is null-checked. A missing config, ad config, home
        // config, or a null or empty list means no ad is shown, although the dialog has already
        // been closed.
        InitResponse initResponse = AppUtils.configHolder;
        if (initResponse != null) {
            InitResponse.AdConfig adConfig = initResponse.getAdvConfig();
            if (adConfig != null) {
                InitResponse.AdConfig.HomeAdConfig homeAdConfig = adConfig.getHome();
                if (homeAdConfig != null) {
                    List<InitResponse.AdConfig.HomeAdConfig.OnlineTimeAd> list = homeAdConfig.getOnlineTimeAdv();
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    // Pick one of the configured ads at random
                    InitResponse.AdConfig.HomeAdConfig.OnlineTimeAd advert = list.get(new Random().nextInt(list.size()));
                    // nextInt(size) picks an index from 0 to size-1; with 3 ads that is 0, 1 or 2.
                    // A null entry or a null activity skips the ad for this click.
                    if (advert != null && this.activity != null) {
                        StringUtils.showAd(this.activity, advert.getAdvAdpId(), new RewardTimeCallback());
                    }
                }
            }
        }
    }
}
