/*
 * Response body for one page of reservations: an error code plus a list of entries, each with an
 * order id, parking lot name, total fee, creation time and numeric state. The list screen treats
 * HTTP 200 with error code 2000 as success. The adapter turns each state code into a label and
 * colour.
 */
package com.dravirix.ihome.account.reserve.reservelist.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 预订列表返回
 */

public class ReserveListRes implements Serializable {

    private int error_code;
    private String error_message;
    private List<DataBean> data;

    public int getErrorCode() {
        return error_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int orderId;
        private String parklotName;
        private double totalFee;
        /**
         * Milliseconds since the epoch; the adapter passes it straight to SimpleDateFormat.format.
         */
        private long createTime;
        /**
         * Numeric code that the adapter's switch maps to a label; codes outside its cases get an
         * empty label.
         */
        private int state;

        public int getOrderId() {
            return orderId;
        }

        public String getParklotName() {
            return parklotName;
        }

        public double getTotalFee() {
            return totalFee;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getState() {
            return state;
        }
    }
}
