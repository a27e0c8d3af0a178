/*
 * Turns amounts into text three ways, always with a dot as decimal sign: fixed two decimals, up to
 * two decimals, and the exact value without trailing zeros.
 */
package com.dravirix.ihome.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Amounts as text.
 */
public class NumberFormatUtil {

    /**
     * Two decimals, e.g. 5 gives "5.00".
     */
    public static String formatTwoDecimals(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * At most two decimals, without trailing zeros, e.g. 5.50 gives "5.5".
     */
    public static String format(double value) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /**
     * The value without trailing zeros, e.g. 5.0 gives "5".
     */
    public static String removeTrailingZero(double value) {
        // toPlainString keeps whole numbers plain, e.g. 100.0 is stripped to 1E+2 but printed as
        // "100".
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }
}
