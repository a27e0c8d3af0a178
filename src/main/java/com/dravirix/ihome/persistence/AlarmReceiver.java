/*
 * On a broadcast whose action is TIMER_ACTION, creates a ParkingSQLHelper for the context; any
 * other action, or a null one, does nothing.
 */
package com.dravirix.ihome.persistence;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("TIMER_ACTION".equals(intent.getAction())) {
            new ParkingSQLHelper(context);
        }
    }
}
