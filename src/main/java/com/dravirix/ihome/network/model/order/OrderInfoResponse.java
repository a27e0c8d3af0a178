/*
 * Models the reply to an order detail query: error_code, error_message and a single DataBean with
 * the order's fields. DataBean has only the implicit no-argument constructor and setters, so it is
 * filled one field at a time. Unset longs and the double read as 0, and unset strings read as
 * null.
 */
package com.dravirix.ihome.network.model.order;

public class OrderInfoResponse {

    /**
     * data stays null until setData is called, so a reply that carries only an error gives null
     * from getData().
     */
    private DataBean data;
    private int error_code;
    private String error_message;

    public DataBean getData() {
        return data;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_message() {
        return error_message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    /**
     * Four time values are stored as longs: startTime, endTime, enterTime and leaveTime. Their
     * units are not fixed here, and nothing enforces any order among them.
     */
    public static class DataBean {

        private long endTime;
        /**
         * fee is a double, so sums such as 0.1 + 0.2 give 0.30000000000000004, and exact money
         * arithmetic on it needs rounding or a decimal type.
         */
        private double fee;
        private int orderId;
        private String serialNumber;
        private long startTime;
        /**
         * state is an int with no meaning defined in this class, and it reads 0 when unset.
         */
        private int state;
        private long enterTime;
        private long leaveTime;
        private String address;
        private String parklotName;
        private String parklocNumber;

        public String getAddress() {
            return address;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getEnterTime() {
            return enterTime;
        }

        public double getFee() {
            return fee;
        }

        public long getLeaveTime() {
            return leaveTime;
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

        public String getSerialNumber() {
            return serialNumber;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getState() {
            return state;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setEnterTime(long enterTime) {
            this.enterTime = enterTime;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public void setLeaveTime(long leaveTime) {
            this.leaveTime = leaveTime;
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

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
