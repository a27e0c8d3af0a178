/*
 * A singleton gives the day bounds and a 今天/昨天 label built on DateUtil, and static formatters
 * split a count of seconds into hours, minutes and seconds. getRelativeDay compares yyyyMMdd
 * strings, so any time within the same calendar day matches.
 */
package com.dravirix.ihome.util;

import java.util.Locale;

/**
 * Durations as text and today's bounds.
 */
public class TimeUtil {

    private static final TimeUtil instance = new TimeUtil();

    private TimeUtil() {
    }

    public static TimeUtil getInstance() {
        return instance;
    }

    /**
     * Today's 00:00.
     */
    public long getDayStartMillis() {
        return DateUtil.getTodayStartMillis();
    }

    /**
     * The end of today, which is tomorrow's 00:00.
     */
    public long getDayEndMillis() {
        // Adds 24 * 60 * 60 * 1000 = 86,400,000 ms; the L suffix makes the sum a long.
        return DateUtil.getTodayStartMillis() + 24 * 60 * 60 * 1000L;
    }

    /**
     * 今天 or 昨天 for a time of today or yesterday, otherwise "".
     */
    public String getRelativeDay(long millis) {
        String day = DateUtil.formatTime(millis, "yyyyMMdd");
        if (day.equals(DateUtil.formatTime(System.currentTimeMillis(), "yyyyMMdd"))) {
            return "今天";
        }
        return day.equals(DateUtil.getYesterdayString()) ? "昨天" : "";
    }

    /**
     * Seconds as HH:mm:ss, e.g. 5400 gives "01:30:00".
     */
    public static String formatSeconds(int seconds) {
        // Hours are not capped at 24, e.g. 90000 gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * Seconds in Chinese units, leaving out leading zero units, e.g. 3725 gives "1小时2分5秒".
     */
    public static String formatChinese(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        if (hours > 0) {
            // Inner zero units stay, e.g. 3605 gives "1小时0分5秒".
            return hours + "小时" + minutes + "分" + seconds % 60 + "秒";
        }
        if (minutes > 0) {
            return minutes + "分" + seconds % 60 + "秒";
        }
        // Under a minute the whole value is the seconds, e.g. 45 gives "45秒".
        return seconds + "秒";
    }
}
