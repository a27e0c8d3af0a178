/*
 * Holds a bill-detail reply. The top-level data, error_code and error_message fields are filled by
 * name from the JSON, and data expands into a DataBean that describes one bill. This class
 * declares its own error fields instead of extending the base Response that other replies use.
 */
package com.dravirix.ihome.network.model.bill;

public class BillDetailResponse {

    /**
     * Stays null when the reply has no data object, so callers check it before reading any
     * DataBean field.
     */
    private DataBean data;
    /**
     * A key missing from the JSON leaves this at 0, so an absent error_code reads the same as a 0.
     */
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
     * Unlike the outer class, these keys are matched in camelCase, such as serialNumber and
     * tradeNo. The only constructor takes all arguments, so Gson creates instances without calling
     * it, and absent keys keep the defaults 0, 0.0 and null.
     */
    public static class DataBean {

        private int type;
        private long billTime;
        /**
         * Held as a binary double, so a value like 0.1 is stored only approximately; round it when
         * formatting.
         */
        private double fee;
        private int state;
        private String serialNumber;
        private String tradeNo;
        private int channel;
        private String bankName;
        private String bankNumber;

        public DataBean(int type, long billTime, double fee, int state, String serialNumber, String tradeNo, int channel, String bankName, String bankNumber) {
            this.type = type;
            this.billTime = billTime;
            this.fee = fee;
            this.state = state;
            this.serialNumber = serialNumber;
            this.tradeNo = tradeNo;
            this.channel = channel;
            this.bankName = bankName;
            this.bankNumber = bankNumber;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankNumber() {
            return bankNumber;
        }

        public long getBillTime() {
            return billTime;
        }

        public int getChannel() {
            return channel;
        }

        public double getFee() {
            return fee;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public int getState() {
            return state;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public int getType() {
            return type;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBankNumber(String bankNumber) {
            this.bankNumber = bankNumber;
        }

        public void setBillTime(long billTime) {
            this.billTime = billTime;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
