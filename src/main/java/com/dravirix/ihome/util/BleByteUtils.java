package com.dravirix.ihome.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * Byte helpers for the Bluetooth lock protocol, and the lock settings it reports back.
 */
public class BleByteUtils {

    private static final String PREFS = "ble_lock";

    /**
     * The current local time as 7 bytes: year (high, low), month (1-12), day, hour, minute, second.
     */
    public static byte[] getCurrentTimeBytes() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        return new byte[]{(byte) (year >> 8), (byte) year, (byte) (c.get(Calendar.MONTH) + 1),
                (byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY),
                (byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND)};
    }

    /**
     * Packs six password digits two to a byte: {1,2,3,4,5,6} gives 0x12 0x34 0x56.
     */
    public static byte[] passwordToBytes(int[] password) {
        byte[] bytes = new byte[3];
        for (int i = 0; i < 3; i++) {
            bytes[i] = (byte) ((password[2 * i] << 4) | (password[2 * i + 1] & 0x0f));
        }
        return bytes;
    }

    public static String toHexString(byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : data) {
            builder.append(String.format("%02X ", b));
        }
        return builder.toString().trim();
    }

    public static void saveAutoPark(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("auto_park", enabled).apply();
    }

    public static void saveAutoParkCali(Context context, boolean signalOk) {
        prefs(context).edit().putBoolean("auto_park_cali", signalOk).apply();
    }

    public static void saveAutoParkStatus(Context context, boolean statusOk) {
        prefs(context).edit().putBoolean("auto_park_status", statusOk).apply();
    }

    public static void saveFirmwareVersion(Context context, String version) {
        prefs(context).edit().putString("firmware_version", version).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
