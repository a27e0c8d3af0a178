// Stand-in for JPush (cn.jiguang.sdk:jpush), which no registry serves.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** JPush's receiver of operation results (alias, tags); here none arrive, as nothing is sent. */
public class JPushMessageReceiver extends BroadcastReceiver {
    /**
     * Empty here; JPush's receiver hands its results on to callback methods.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
