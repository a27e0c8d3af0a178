/*
 * An immutable start and end pair set in the constructor. The class checks neither the format nor
 * that start comes before end.
 */
package com.dravirix.ihome.bean;

/**
 * One shared time window of a parking space, as shown in a time-period cell ("HH:mm" texts).
 */
public class TimePeriod {

    private String start;
    private String end;

    public TimePeriod(String start, String end) {
        this.start = start;
        this.end = end;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
