package com.dravirix.ihome.util;

/**
 * Checks of what the user types in the forms.
 */
public class PhoneUtil2 {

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
        return taxpayerId != null && taxpayerId.matches("[0-9A-Z]{15}|[0-9A-Z]{17,18}|[0-9A-Z]{20}");
    }
}
