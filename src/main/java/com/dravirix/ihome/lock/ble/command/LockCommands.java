/*
 * Builds lock command frames by setting a byte payload on the given GATT characteristic and
 * returning that same characteristic, ready for the caller to queue as a write. It also holds the
 * service and characteristic UUIDs, parsed once at class load, and a UUID-to-name table for log
 * output. The frames it fills start with a command code: 0x02 for time, 0x04 for password and 0x09
 * for address study.
 */
package com.dravirix.ihome.lock.ble.command;

import android.bluetooth.BluetoothGattCharacteristic;

import com.dravirix.ihome.lock.UserLockBean;
import com.dravirix.ihome.util.BleByteUtils;

import java.util.HashMap;
import java.util.UUID;

public class LockCommands {
    public static String serviceUuidText = "";
    public static String writeUuidText = "";
    public static String notificationUuidText = "";

    //Primary service
    public static UUID serviceUuid = UUID.fromString(serviceUuidText);
    public static UUID writeUuid = UUID.fromString(writeUuidText);
    public static UUID notificationUuid = UUID.fromString(notificationUuidText);

    // Names of known UUIDs, used in log output
    private static HashMap<UUID, String> uuidNames = new HashMap<UUID, String>();
    static {
        uuidNames.put(serviceUuid, "write_uuid");
        uuidNames.put(notificationUuid, "notification_uuid");
    }
    /**
     * Returns null for any UUID not in the table, which is what HashMap.get gives for a missing
     * key.
     */
    public static String getUuidName(UUID uuid) {
        return uuidNames.get(uuid);
    }


    /**
     * Copies time bytes 0 to 6 into frame positions 1 to 7, so getCurrentTimeBytes() must return
     * at least seven bytes, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public static BluetoothGattCharacteristic buildCurrentTime(BluetoothGattCharacteristic ch) {
        byte[] data = null;
        byte[] time = BleByteUtils.getCurrentTimeBytes();
        data = new byte[8];
        data[0] = 0x02;
        for (int i = 0; i <= 6; i++) {
            data[i + 1] = time[i];
        }

        if (data != null) {
            ch.setValue(data);
        }
        return ch;
    }

    public static BluetoothGattCharacteristic buildHeartBeat(BluetoothGattCharacteristic ch) {
        ch.setValue(new byte[]{});
        return ch;
    }

    public static BluetoothGattCharacteristic buildFwVersionRequest(BluetoothGattCharacteristic ch) {
        ch.setValue(new byte[]{});
        return ch;
    }

    public static BluetoothGattCharacteristic buildCheckAutoPark(BluetoothGattCharacteristic ch, boolean isBtnUp, boolean manually) {
        ch.setValue(new byte[]{});
        return ch;
    }

    public static BluetoothGattCharacteristic buildSetAutoPark(BluetoothGattCharacteristic ch, boolean isEnable) {
        ch.setValue(new byte[]{});
        return ch;
    }

    public static BluetoothGattCharacteristic buildSetAutoParkCali(BluetoothGattCharacteristic ch) {
        ch.setValue(new byte[]{});
        return ch;
    }

    /**
     * The role byte puts the role in the high nibble and the action in the low nibble, with 1
     * meaning set. OWNER (ordinal 1) gives 0x11 and CUSTOMER (ordinal 0) gives 0x21.
     */
    public static BluetoothGattCharacteristic buildSetPassword(BluetoothGattCharacteristic ch, int[] password, int role) {
        byte[] data = null;
        byte[] psw_b = BleByteUtils.passwordToBytes(password);
        data = new byte[5];;
        data[0] = 0x04;
        if (role == UserLockBean.LOCK_ROLE.OWNER.ordinal()) {
            data[1] = 0x011;
        } else if(role == UserLockBean.LOCK_ROLE.CUSTOMER.ordinal()){
            data[1] = 0x021;
        }
        // passwordToBytes must yield at least three bytes; they fill frame positions 2 to 4.
        for (int i = 0; i <= 2; i++) {
            data[i + 2] = psw_b[i];
        }
        if (data != null) {
            ch.setValue(data);
        }
        return ch;
    }

    /**
     * The layout is the same as buildSetPassword but with low nibble 2, so OWNER gives 0x12 and
     * CUSTOMER gives 0x22.
     */
    public static BluetoothGattCharacteristic buildCheckPassword(BluetoothGattCharacteristic ch, int[] password, int role) {
        byte[] data = null;
        byte[] psw_b = BleByteUtils.passwordToBytes(password);
        data = new byte[5];;
        data[0] = 0x04;
        if (role == UserLockBean.LOCK_ROLE.OWNER.ordinal()) {
            data[1] = 0x012;
        } else if(role == UserLockBean.LOCK_ROLE.CUSTOMER.ordinal()){
            data[1] = 0x022;
        }

        for (int i = 0; i <= 2; i++) {
            data[i + 2] = psw_b[i];
        }
        if (data != null) {
            ch.setValue(data);
        }
        return ch;
    }

    public static BluetoothGattCharacteristic buildStartAddressStudy(BluetoothGattCharacteristic ch) {
        ch.setValue(new byte[]{});
        return ch;
    }

    /**
     * Subtype 0x02 is followed by one fixed three-byte marker for confirm and another for reject.
     */
    public static BluetoothGattCharacteristic buildConfirmSaveAddress(BluetoothGattCharacteristic ch, boolean isConfirm) {
        byte[] data = null;
        data = new byte[5];;
        data[0] = 0x09;
        data[1] = 0x02;
        if(isConfirm) {
            data[2] = 0x63;data[3] = 0x66;data[4] = 0x6d;}
        else {
            data[2] = 0x72;data[3] = 0x65;data[4] = 0x6a;}

        if (data != null) {
            ch.setValue(data);
        }
        return ch;
    }
}
