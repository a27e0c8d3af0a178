/*
 * Declares a broadcast receiver whose onReceive takes no action on any intent.
 */
package com.dravirix.ihome.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
