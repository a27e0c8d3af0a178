package com.dravirix.ihome.util;

/**
 * Phone numbers and plate numbers as typed, made plain for checks and comparisons.
 */
public class PhoneUtil {

    /**
     * Without white space, e.g. "138 0000 0000" gives "13800000000".
     */
    public static String normalizePhone(String phone) {
        return phone.replaceAll("\\s", "");
    }

    /**
     * Without white space and in capitals, e.g. "京a 12 345" gives "京A12345".
     */
    public static String normalize(String text) {
        return text.replaceAll("\\s", "").toUpperCase();
    }

    public static String normalizePlateNum(String plateNum) {
        return normalize(plateNum);
    }

    /**
     * An 11-digit number with its middle four digits hidden, e.g. "138****0000"; other text as is.
     */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
