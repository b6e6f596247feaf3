/*
 * Broadcast receiver whose onReceive hands every intent straight to the Parse library's
 * ParseBroadcastReceiver, adding no behaviour of its own.
 */
package com.galtalio.androidlistadiscover.utils;

import android.content.Context;
import android.content.Intent;

import com.parse.ParseBroadcastReceiver;

public class ALDiscoveryReceiver extends ParseBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }
}
