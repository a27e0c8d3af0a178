/*
 * Cleans typed phone and plate numbers by removing white space (plates are also upper-cased),
 * masks 11-character phone numbers, and checks form input with whole-string regular expressions.
 * The checks return false on null; the cleaning methods need non-null text.
 */
package com.dravirix.ihome.util;

/**
 * Phone numbers and plate numbers as typed, made plain for checks and comparisons, and the checks of
 * what the user types in the forms.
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
        // Only the length is checked, so any 11-character text is masked, keeping characters 0 to
        // 2 and 7 to 10.
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isPhoneNumber(String phone) {
        return isValidPhone(phone);
    }

    public static boolean isValidEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * A taxpayer id: 15, 17, 18 or 20 digits or capital letters.
     */
    public static boolean isValidTaxpayerId(String taxpayerId) {
        // matches needs the whole text to fit one branch, so 16 or 19 characters fail.
        return taxpayerId != null && taxpayerId.matches("[0-9A-Z]{15}|[0-9A-Z]{17,18}|[0-9A-Z]{20}");
    }
}
