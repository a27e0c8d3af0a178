/*
 * Builds byte arrays for the parking lock's protocol, and saves the lock's reported settings under
 * fixed setting keys through SpUtil. The byte helpers keep no state.
 */
package com.dravirix.ihome.util;

import android.content.Context;

import java.util.Calendar;

/**
 * Bytes of the parking-lock protocol, and the lock state it reports, kept in the settings.
 */
public class BleByteUtils {

    /**
     * Now as 7 bytes: the year low byte first, then month (1-12), day, hour, minute and second.
     */
    public static byte[] getCurrentTimeBytes() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // The year is split into its low byte, then its high byte. Calendar counts months from 0,
        // hence the +1. Each remaining field fits in one byte.
        return new byte[]{(byte) year, (byte) (year >> 8), (byte) (now.get(Calendar.MONTH) + 1),
                (byte) now.get(Calendar.DAY_OF_MONTH), (byte) now.get(Calendar.HOUR_OF_DAY),
                (byte) now.get(Calendar.MINUTE), (byte) now.get(Calendar.SECOND)};
    }

    /**
     * Six password digits packed two to a byte, e.g. {1,2,3,4,5,6} gives 0x12 0x34 0x56.
     */
    public static byte[] passwordToBytes(int[] password) {
        // Packs two digits per byte, high nibble first: {9,0,7,1} gives 0x90 0x71. With an odd
        // count the last digit is dropped, and each digit must be at most 15 to stay within its
        // nibble.
        byte[] bytes = new byte[password.length / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((password[2 * i] << 4) | password[2 * i + 1]);
        }
        return bytes;
    }

    public static String toHexString(byte[] data) {
        StringBuilder builder = new StringBuilder();
        if (data != null) {
            for (byte b : data) {
                // Masking with 0xff stops negative bytes from sign-extending, so (byte) -1 prints
                // as FF; a null array gives an empty string.
                builder.append(String.format("%02X", b & 0xff));
            }
        }
        return builder.toString();
    }

    public static void saveAutoPark(Context context, boolean autoPark) {
        SpUtil.putBoolean(context, "auto_park", autoPark);
    }

    public static void saveAutoParkCali(Context context, boolean calibrated) {
        SpUtil.putBoolean(context, "auto_park_cali", calibrated);
    }

    public static void saveAutoParkStatus(Context context, boolean statusOk) {
        SpUtil.putBoolean(context, "auto_park_status", statusOk);
    }

    public static void saveFirmwareVersion(Context context, String version) {
        SpUtil.putString(context, "firmware_version", version);
    }
}
