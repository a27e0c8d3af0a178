/*
 * Drives one GATT connection. connect starts it, and the callback reports connection changes as
 * broadcasts and starts service discovery. When discovery ends, the subclass gets a config command
 * and the discovery result. Subclasses queue reads, writes and notification switches in
 * RequestQueue, which keeps one operation in flight and starts the next from the completion
 * callback. Results come back through onRequestComplete and notifications through
 * onCharacteristicChanged. Both share the gatt field, which is null before connect and after
 * disconnect.
 */
package com.dravirix.ihome.lock.ble.profile;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;

import com.dravirix.ihome.lock.ble.request.DisableNotificationRequest;
import com.dravirix.ihome.lock.ble.request.EnableNotificationRequest;
import com.dravirix.ihome.lock.ble.request.Request;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.UUID;

/**
 * A GATT client for one BLE device: it connects, runs the profile's reads, writes and notification
 * switches one at a time, and hands notifications, results and commands to the subclass.
 * Connection changes go out as the app broadcast "com.cram.connection_state_change"
 * (extra.connection_state_new: 1 connected, 4 disconnected).
 */
public abstract class BaseProfile implements EnableNotificationRequest, DisableNotificationRequest {

    /**
     * The standard Client Characteristic Configuration descriptor. Writing the enable or disable
     * value to it is what makes the device start or stop sending notifications.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    protected Context context;
    private final String name;
    private final RequestQueue queue = new RequestQueue();
    private BluetoothGatt gatt;

    public BaseProfile(String name, Context context) {
        this.name = name;
        this.context = context;
    }

    public void connect(BluetoothDevice device) {
        // autoConnect false asks for a direct connection. The callbacks below run on a Binder
        // thread, which is why the queue synchronizes.
        gatt = device.connectGatt(context, false, callback);
    }

    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    /**
     * Passes a command (an intent whose action names it) to the profile.
     */
    public void sendCommand(Intent intent) {
        onCommand(intent);
    }

    protected RequestQueue requestQueue() {
        return queue;
    }

    protected void onStart() {
    }

    protected abstract void onCharacteristicChanged(BluetoothGattCharacteristic ch);

    protected abstract void onCommand(Intent intent);

    protected abstract void onRequestComplete(BluetoothGattCharacteristic ch, boolean status,
                                              Request.REQUEST_TYPE type, byte[] value);

    private void sendConnectionState(int state) {
        Intent intent = new Intent("com.cram.connection_state_change");
        intent.putExtra("extra.connection_state_new", state);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                sendConnectionState(1);
                // Services must be discovered before getService can find anything; the result
                // arrives in onServicesDiscovered.
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                sendConnectionState(4);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            // Both go to the subclass as commands: config first, then a flag that is true only
            // when discovery succeeded.
            onCommand(new Intent("action.start_config"));
            onCommand(new Intent("action.blethread_handle_connection_state_change")
                    .putExtra("extra.handle_connection_state_new", status == BluetoothGatt.GATT_SUCCESS));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            BaseProfile.this.onCharacteristicChanged(ch);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            queue.done(ch, status == BluetoothGatt.GATT_SUCCESS);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            queue.done(ch, status == BluetoothGatt.GATT_SUCCESS);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            // A notification switch completes with its descriptor write, so the characteristic is
            // taken from the descriptor.
            queue.done(descriptor.getCharacteristic(), status == BluetoothGatt.GATT_SUCCESS);
        }
    };

    /**
     * The profile's GATT operations, run in order: the next starts when the device has answered
     * the one before.
     */
    public class RequestQueue {
        /**
         * Each entry is {characteristic, type, bytes}. A null type marks an enable-notification
         * request, since REQUEST_TYPE has no value for it.
         */
        private final Queue<Object[]> pending = new ArrayDeque<>();
        private Object[] running;

        public BluetoothGattService getService(UUID service) {
            return gatt == null ? null : gatt.getService(service);
        }

        public BluetoothGattCharacteristic getCharacteristic(UUID service, UUID characteristic) {
            BluetoothGattService s = getService(service);
            return s == null ? null : s.getCharacteristic(characteristic);
        }

        public void add(BluetoothGattCharacteristic ch, BaseProfile profile, Request.REQUEST_TYPE type) {
            // The bytes are taken when the write is queued and put back in next() because the
            // characteristic object is shared. With writes of [1] then [2] queued on one
            // characteristic, each still goes out with its own bytes.
            enqueue(new Object[]{ch, type, ch.getValue()});
        }

        public void add(BluetoothGattCharacteristic ch, EnableNotificationRequest profile) {
            enqueue(new Object[]{ch, null, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE});
        }

        public void add(BluetoothGattCharacteristic ch, DisableNotificationRequest profile) {
            enqueue(new Object[]{ch, Request.REQUEST_TYPE.UNREG_NOTIFY, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE});
        }

        private synchronized void enqueue(Object[] request) {
            pending.add(request);
            // Android allows only one outstanding GATT operation, so a new request starts only
            // when the queue is idle; otherwise the running one's completion calls next.
            if (running == null) {
                next();
            }
        }

        private synchronized void next() {
            running = pending.poll();
            // With the queue empty or the connection gone, the queue goes idle, and any request
            // polled here is dropped.
            if (running == null || gatt == null) {
                running = null;
                return;
            }
            BluetoothGattCharacteristic ch = (BluetoothGattCharacteristic) running[0];
            Request.REQUEST_TYPE type = (Request.REQUEST_TYPE) running[1];
            boolean started;
            if (type == Request.REQUEST_TYPE.READ) {
                started = gatt.readCharacteristic(ch);
            } else if (type == Request.REQUEST_TYPE.WRITE) {
                ch.setValue((byte[]) running[2]);
                started = gatt.writeCharacteristic(ch);
            } else {
                // A null type switches notifications on; UNREG_NOTIFY switches them off.
                boolean enable = type == null;
                gatt.setCharacteristicNotification(ch, enable);
                BluetoothGattDescriptor descriptor = ch.getDescriptor(CLIENT_CONFIG);
                started = descriptor != null && descriptor.setValue((byte[]) running[2])
                        && gatt.writeDescriptor(descriptor);
            }
            if (!started) {
                // An operation the stack refused never gets a callback, so it completes at once as
                // failed to keep the queue moving. A run of refusals recurses through done and
                // next.
                done(ch, false);
            }
        }

        private void done(BluetoothGattCharacteristic ch, boolean status) {
            Object[] finished;
            // The request is taken under the lock and reported outside it, so subclass code in
            // onRequestComplete never runs while holding the queue's monitor.
            synchronized (this) {
                finished = running;
                running = null;
            }
            // Enable-notification requests finish silently. The others report their status and the
            // characteristic's current value, which for a read is the bytes just read. The next
            // request starts whatever the status.
            if (finished != null && finished[1] != null) {
                onRequestComplete(ch, status, (Request.REQUEST_TYPE) finished[1], ch.getValue());
            }
            next();
        }
    }
}
