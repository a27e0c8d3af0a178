/*
 * Holds one immutable event that carries a chosen parking time window, both as display text and as
 * millisecond bounds.
 */
package com.dravirix.ihome.util.event;

/**
 * Events of the older screens, posted on the app's EventBus (BusManager).
 */
public class EventMessage {

    /**
     * The time window picked for a reservation: the cell's "HH:mm" texts and the share's own
     * start and end in milliseconds.
     */
    public static class ParkingTimeEvent {

        /**
         * Display text of the chosen cell; the two long fields below are the share's bounds and
         * are not parsed from these strings.
         */
        public final String start;
        public final String end;
        public final long shareStartTime;
        public final long shareEndTime;

        public ParkingTimeEvent(String start, String end, long shareStartTime, long shareEndTime) {
            this.start = start;
            this.end = end;
            this.shareStartTime = shareStartTime;
            this.shareEndTime = shareEndTime;
        }
    }
}
