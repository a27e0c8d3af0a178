package com.dravirix.ihome.network.model.configuration.city;

import com.dravirix.ihome.network.model.base.Response;

/**
 * An estate's configuration in the older answer form: the shortest window, in minutes, that a
 * space of it may be published for.
 */
public class CityConfigResponse extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int minSharingPeriod;

        public int getMinSharingPeriod() {
            return minSharingPeriod;
        }
    }
}
