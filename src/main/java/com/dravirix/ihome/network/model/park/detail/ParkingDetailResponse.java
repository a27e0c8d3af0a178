/*
 * Three counts, one per state. As ints they read 0 when the answer leaves them out, so a missing
 * count looks the same as none.
 */
package com.dravirix.ihome.network.model.park.detail;

import com.dravirix.ihome.network.model.base.Response;

/**
 * The published spaces of the lot manager's lot, in the older answer form, by state: reserved,
 * in use and free.
 */
public class ParkingDetailResponse extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int reservation;

        private int used;

        /**
         * Free spaces; no total is checked against the three counts.
         */
        private int rest;

        public int getReservation() {
            return reservation;
        }

        public int getUsed() {
            return used;
        }

        public int getRest() {
            return rest;
        }
    }
}
