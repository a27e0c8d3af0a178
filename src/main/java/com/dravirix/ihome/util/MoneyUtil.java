/*
 * Adds two doubles through BigDecimals built from their shortest decimal text, so the exact sum is
 * rounded to double only once.
 */
package com.dravirix.ihome.util;

import java.math.BigDecimal;

/**
 * Sums of amounts, exact in decimal: 0.1 + 0.2 gives 0.3, not 0.30000000000000004.
 */
public class MoneyUtil {

    public static double add(double a, double b) {
        return new BigDecimal(String.valueOf(a)).add(new BigDecimal(String.valueOf(b))).doubleValue();
    }
}
