/*
 * The CHINA locale writes a dot as the decimal point; 999 stays "999m" while 1000 already becomes
 * "1.0km".
 */
package com.dravirix.ihome.main.map.util;

import java.util.Locale;

/**
 * A distance for the user to read: whole metres below a kilometre, else kilometres with one
 * decimal, e.g. 850 gives "850m" and 1260 gives "1.3km".
 */
public class DistanceFormatter {

    public static String format(int meters) {
        if (meters < 1000) {
            return meters + "m";
        }
        return String.format(Locale.CHINA, "%.1fkm", meters / 1000.0);
    }
}
