/*
 * Runs one connection at a time. A connect request tears down any earlier scan or client, then
 * scans for up to ten seconds for a BLE device whose name equals the lock name. On a match it
 * builds a BleLockClient on the main thread and connects it. Lock commands reach that client only
 * while it exists. The scan state and the client are shared by all requests and cleared by
 * disconnect.
 */
package com.dravirix.ihome.lock.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dravirix.ihome.lock.ble.command.BleLockClient;

/**
 * Keeps the Bluetooth connection to one parking lock. Actions:
 * "com.dravirix.ihome.lock.action.BLUETOOTH_CONNECT" (extra "com.dravirix.ihome.lock.extra.LOCK_NAME",
 * the lock's BLE name) looks for the lock and connects to it; "…action.UP_LOCK" / "…action.DOWN_LOCK"
 * press the lock's up / down button; "…action.DISCONNECT" drops the connection; any other action
 * (from BleCommandSender) goes to the lock's profile. A failed attempt is reported with the app
 * broadcast "com.dravirix.ihome.lock.broad.CONNECT" carrying the "info" text.
 */
public class BluetoothManagerService extends Service {

    private static final String ACTION_PREFIX = "com.dravirix.ihome.lock.action.";
    private static final long SCAN_MILLIS = 10000;

    /**
     * A main-thread handler for the scan timeout and for opening the client outside the scan
     * callback.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothAdapter adapter;
    private BluetoothAdapter.LeScanCallback scanCallback;
    private BleLockClient client;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        // A restart without an intent, or an intent with no action, does nothing.
        if (action == null) {
            return START_NOT_STICKY;
        }
        switch (action) {
            case ACTION_PREFIX + "BLUETOOTH_CONNECT":
                connect(intent.getStringExtra("com.dravirix.ihome.lock.extra.LOCK_NAME"));
                break;
            case ACTION_PREFIX + "UP_LOCK":
            case ACTION_PREFIX + "DOWN_LOCK":
                // The button flag is true only for UP_LOCK, since DOWN_LOCK does not end with
                // "UP_LOCK".
                sendToLock(new Intent("action.SEND_BUTTON_EVENT")
                        .putExtra("extra.EXTRA_IS_UP", action.endsWith("UP_LOCK")));
                break;
            case ACTION_PREFIX + "DISCONNECT":
                disconnect();
                break;
            default:
                sendToLock(intent);
                break;
        }
        return START_NOT_STICKY;
    }

    private void connect(final String lockName) {
        disconnect();
        adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            // With no adapter or with Bluetooth off, this fails at once with the Bluetooth-off
            // text, without scanning.
            reportFailure("蓝牙未开启");
            return;
        }
        scanCallback = (device, rssi, scanRecord) -> {
            // A null lock name never matches, so that attempt always ends with the timeout's
            // failure.
            if (lockName != null && lockName.equals(device.getName())) {
                stopScan();
                handler.post(() -> open(device));
            }
        };
        // Captured so the timeout can tell whether this scan is still the current one.
        final BluetoothAdapter.LeScanCallback callback = scanCallback;
        adapter.startLeScan(scanCallback);
        handler.postDelayed(() -> {
            // stopScan clears scanCallback on a match, and a later connect installs a new
            // callback. So only a scan still running after ten seconds reports the not-found
            // failure.
            if (scanCallback == callback) {
                stopScan();
                reportFailure("未找到车锁");
            }
        }, SCAN_MILLIS);
    }

    private void open(BluetoothDevice device) {
        client = new BleLockClient(this);
        client.onStart();
        client.connect(device);
    }

    private void stopScan() {
        if (adapter != null && scanCallback != null) {
            adapter.stopLeScan(scanCallback);
        }
        scanCallback = null;
    }

    private void sendToLock(Intent command) {
        // Commands sent before a connect, or while scanning, are dropped.
        if (client != null) {
            client.sendCommand(command);
        }
    }

    private void disconnect() {
        stopScan();
        if (client != null) {
            client.disconnect();
            client = null;
        }
    }

    private void reportFailure(String info) {
        Intent intent = new Intent("com.dravirix.ihome.lock.broad.CONNECT");
        intent.putExtra("info", info);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        disconnect();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
