/*
 * A reservation window's start, end and next-day flag, fixed by the constructor; nothing here
 * changes them. The two-argument constructor sets the flag to false.
 */
package com.dravirix.ihome.main.reserve.api;

/**
 * Describe:一段可预约的连续时间（毫秒），nextDay 表示结束时间已到次日
 */
public class ReserveRange {
    private long startTime;
    private long endTime;
    private boolean nextDay;

    public ReserveRange(long startTime, long endTime) {
        this(startTime, endTime, false);
    }

    public ReserveRange(long startTime, long endTime, boolean nextDay) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.nextDay = nextDay;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isNextDay() {
        return nextDay;
    }
}
