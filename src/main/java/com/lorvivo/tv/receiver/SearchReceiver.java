package com.lorvivo.tv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SearchReceiver extends BroadcastReceiver {

    public static final int defaultCode = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant comes first, so a null action simply fails the match; other actions are
        // ignored.
        if ("android.content.movie.search.Action".equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();

        }
    }


}
