/*
 * Starts the settings activity through the mine fragment's openActivity each time the bound view
 * is clicked, with no extras.
 */
package app.callback;

public final class MineSettingsOpener implements android.view.View.OnClickListener {

    public final com.lorvivo.tv.ui.fragment.CupMineFragment fragment;

    public MineSettingsOpener(com.lorvivo.tv.ui.fragment.CupMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View v) {
        fragment.openActivity(com.lorvivo.tv.ui.activity.CupSettingsActivity.class);
    }
}
