/*
 * Response whose data holds a count, a parking-lot id and a spot-id string. The lot id and spot
 * ids have the same types as the parklot_id and parklocIds arguments of PublishManagerReq.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.model.entity;

import java.io.Serializable;

public class PublishNumRes implements Serializable {
    private int error_code;
    private String error_message;
    private DataBean data;

    public int getErrorCode() {
        return error_code;
    }

    /**
     * Returns null if data was never populated.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int count;
        private int parklotId;
        private String parklocIds;

        public int getCount() {
            return count;
        }

        public int getParklotId() {
            return parklotId;
        }

        public String getParklocIds() {
            return parklocIds;
        }
    }
}
