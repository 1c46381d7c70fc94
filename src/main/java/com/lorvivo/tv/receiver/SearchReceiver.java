/*
 * Turns a movie search broadcast into a launch of the search screen, copying any extras across.
 */
package com.lorvivo.tv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvivo.tv.ui.activity.CupSearchActivity;

public class SearchReceiver extends BroadcastReceiver {

    public static final int defaultCode = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.content.movie.search.Action".equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            // A receiver's context is not an activity, so the new activity needs
            // FLAG_ACTIVITY_NEW_TASK to start.
            Intent search = new Intent(context, CupSearchActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (bundle != null) search.putExtras(bundle);
            context.startActivity(search);
        }
    }


}
