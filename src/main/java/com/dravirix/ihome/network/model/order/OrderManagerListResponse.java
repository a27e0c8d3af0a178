/*
 * Models the reply to an order list request: error_code, error_message and data, a list of
 * DataBean summaries. Each summary holds fee, orderId, createTime, parklotName, parklocNumber and
 * state. Unlike OrderInfoResponse, data here is a list rather than a single object.
 */
package com.dravirix.ihome.network.model.order;

import java.util.List;

public class OrderManagerListResponse {

    private int error_code;
    private String error_message;

    /**
     * data is null until it is set, so a null list and an empty list are different. getData()
     * returns the stored reference itself.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_message() {
        return error_message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public static class DataBean {
        private long createTime;
        private double fee;
        private int orderId;
        private String parklocNumber;
        private String parklotName;
        /**
         * state keeps whatever value was passed in or set, since no values are defined for it
         * here.
         */
        private int state;

        /**
         * This six-argument constructor is the only one declared, so DataBean has no implicit
         * no-argument constructor. Its arguments come in a different order from the field
         * declarations, with fee first and createTime third.
         */
        public DataBean(double fee, int orderId, long createTime, String parklotName, String parklocNumber, int state) {
            this.fee = fee;
            this.orderId = orderId;
            this.createTime = createTime;
            this.parklotName = parklotName;
            this.parklocNumber = parklocNumber;
            this.state = state;
        }

        public long getCreateTime() {
            return createTime;
        }

        public double getFee() {
            return fee;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getParklocNumber() {
            return parklocNumber;
        }

        public String getParklotName() {
            return parklotName;
        }

        public int getState() {
            return state;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setParklocNumber(String parklocNumber) {
            this.parklocNumber = parklocNumber;
        }

        public void setParklotName(String parklotName) {
            this.parklotName = parklotName;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
