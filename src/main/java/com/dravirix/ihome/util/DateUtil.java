/*
 * Each call builds its own formatter or Calendar, so no mutable state is shared between calls or
 * threads.
 */
package com.dravirix.ihome.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text and the day boundaries, in the device's time zone.
 */
public class DateUtil {

    public static String formatTime(long millis, String pattern) {
        // A new SimpleDateFormat is made per call because the class is not thread-safe;
        // Locale.CHINA fixes the language of any month or day names in the pattern.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Today's 00:00.
     */
    public static long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Yesterday as yyyyMMdd.
     */
    public static String getYesterdayString() {
        Calendar calendar = Calendar.getInstance();
        // add rolls the month and year over as needed, so on the first of a month it gives the
        // last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return formatTime(calendar.getTimeInMillis(), "yyyyMMdd");
    }

    /**
     * The time cut down to its whole minute.
     */
    public static long toMinuteMillis(long millis) {
        // Subtracts whatever lies past the whole minute, so 125000 gives 120000. A negative time
        // moves toward zero instead: -30000 gives 0.
        return millis - millis % (60 * 1000);
    }
}
