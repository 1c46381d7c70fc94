/*
 * Bottom-navigation listener that maps each menu item id to a fragment index and asks
 * CupHomeActivity.switchFragment to show it: home 0, channel 1, discover 2, share 3, mine 4.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.lorvivo.tv.ui.activity.CupHomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vellevo.app.cn.R;

public final class HomeNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    private final CupHomeActivity activity;
    public HomeNavigationListener(CupHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The case order differs from the index order, so check each id against its index when
        // adding a tab.
        switch (item.getItemId()) {
            case R.id.menu_channel:
                CupHomeActivity.switchFragment(activity, 1);
                break;
            case R.id.menu_share:
                CupHomeActivity.switchFragment(activity, 3);
                break;
            case R.id.menu_mine:
                CupHomeActivity.switchFragment(activity, 4);
                break;
            case R.id.menu_discover:
                CupHomeActivity.switchFragment(activity, 2);
                break;
            case R.id.menu_home:
                CupHomeActivity.switchFragment(activity, 0);
                break;
            default:
                break;
        }
        // Returning true for every item, unknown ids included, lets the bar mark the tapped item
        // as selected even when no fragment is switched.
        return true;
    }
}
