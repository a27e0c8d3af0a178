/*
 * Nests the three settings in a data block next to the envelope's error fields. Each is a plain
 * int with a getter only. getData() has to be read first, and it gives whatever the parsed answer
 * held.
 */
package com.dravirix.ihome.network.model.configuration.city;

import com.dravirix.ihome.network.model.base.Response;

/**
 * An estate's reservation settings (older answer form, errcode 1 = success), in minutes: the free
 * cancellation time after the start, the billing unit and the shortest window that can be booked.
 */
public class CityConfigResponse extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int freeCancellationTime;
        private int minChargingPeriod;
        private int minSharingPeriod;

        public int getFreeCancellationTime() {
            return freeCancellationTime;
        }

        public int getMinChargingPeriod() {
            return minChargingPeriod;
        }

        public int getMinSharingPeriod() {
            return minSharingPeriod;
        }
    }
}
