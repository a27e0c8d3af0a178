/*
 * A started service that turns a config-failure report into the app's CONNECT broadcast with a
 * fixed failure text, and ignores every other action.
 */
package com.dravirix.ihome.lock.ble.profile;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Receives the lock profile's reports: a failed configuration (the device lacks the lock's
 * service) ends the connection attempt with a failure broadcast; the others need nothing.
 */
public class HostAppService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.cram.bledemo.action.config_fail".equals(intent.getAction())) {
            Intent connect = new Intent("com.dravirix.ihome.lock.broad.CONNECT");
            connect.putExtra("info", "车锁连接失败");
            connect.setPackage(getPackageName());
            sendBroadcast(connect);
        }
        // stopSelf(startId) stops the service only if no newer start has arrived. START_NOT_STICKY
        // means the service is not restarted after its process is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
