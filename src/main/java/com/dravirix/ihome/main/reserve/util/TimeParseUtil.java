/*
 * Turns picker text into an int by keeping only its digits.
 */
package com.dravirix.ihome.main.reserve.util;

/**
 * Describe:从选择器的时、分文字中取出数字
 */
public class TimeParseUtil {

    /**
     * Reads the digits of a picker option such as "9" or a labelled hour; text without digits gives 0.
     */
    public static int parseTime(String text) {
        // "09时" gives 9; a digit run beyond the int range makes parseInt throw
        // NumberFormatException.
        String digits = text == null ? "" : text.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
