/*
 * A process-wide singleton that turns a command into a start request for BluetoothManagerService.
 */
package com.dravirix.ihome.lock.ble;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dravirix.ihome.lock.bluetooth.BluetoothManagerService;

/**
 * Hands a command for the connected lock to BluetoothManagerService, which passes it to the lock's
 * GATT profile.
 */
public class BleCommandSender {

    private static final BleCommandSender INSTANCE = new BleCommandSender();

    public static BleCommandSender getInstance() {
        return INSTANCE;
    }

    public void sendCommand(Context context, String action, Bundle extras) {
        Intent intent = new Intent(context, BluetoothManagerService.class);
        intent.setAction(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The service receives the intent in onStartCommand. Its own connect, lock and disconnect
        // actions are handled there, and any other action goes to the profile.
        context.startService(intent);
    }
}
