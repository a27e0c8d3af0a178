package com.dravirix.ihome.network.model.park.detail;

import java.io.Serializable;
import java.util.List;

/**
 * One estate's details: its name, lowest unit price and the windows in which its spaces are
 * shared (start and end in milliseconds).
 */
public class EstateRes {

    public static class DataBean implements Serializable {

        private String name;
        private float minUnitPrice;
        private List<SharesBean> shares;

        public String getName() {
            return name;
        }

        public float getMinUnitPrice() {
            return minUnitPrice;
        }

        public List<SharesBean> getShares() {
            return shares;
        }

        public static class SharesBean implements Serializable {

            private long startTime;
            private long endTime;

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }
        }
    }
}
