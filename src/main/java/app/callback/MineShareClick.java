/*
 * Opens the share money screen from the mine fragment on every click. No login check is done
 * first.
 */
package app.callback;

import android.view.View;

import com.lorvivo.tv.ui.activity.CupShareMoneyActivity;
import com.lorvivo.tv.ui.fragment.CupMineFragment;

/**
 * 内嵌匿名 OnClickListener：assistShare
 */
public final class MineShareClick implements View.OnClickListener {
    public final CupMineFragment fragment;

    public MineShareClick(CupMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CupMineFragment $this = fragment;
        $this.openActivity(CupShareMoneyActivity.class);
    }
}
