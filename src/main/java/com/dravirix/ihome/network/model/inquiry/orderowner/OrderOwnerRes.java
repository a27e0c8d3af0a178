/*
 * Models the reply to an owner order query: an error code and message beside a data block that
 * wraps a list of order records. A reader goes from getData to getOrderDetailList, then reads one
 * OrderDetailListBean per order. Every class is a plain holder with matched getters and setters
 * and no checks, so any field left unset keeps its Java default: null for objects and 0 for
 * numbers.
 */
package com.dravirix.ihome.network.model.inquiry.orderowner;

import java.io.Serializable;
import java.util.List;

/**
 * 业主订单查询响应实体
 *
 */

public class OrderOwnerRes {
    /**
     * Null until setData is called, so callers must check it before calling getOrderDetailList.
     */
    private DataBean data;
    /**
     * The class attaches no meaning to particular codes; it defaults to 0 when never set, so an
     * unset code cannot be told apart from a set 0.
     */
    private int errcode;
    private String errmsg;

    public DataBean getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Static nested, so it can be created without an OrderOwnerRes instance; it holds only the
     * order list.
     */
    public static class DataBean {
        /**
         * Null unless set; the getter and setter pass the list reference through without copying.
         */
        private List<OrderDetailListBean> orderDetailList;

        /**
         * Returns the stored list, which may be null or empty; no empty list is substituted.
         */
        public List<OrderDetailListBean> getOrderDetailList() {
            return orderDetailList;
        }

        public void setOrderDetailList(List<OrderDetailListBean> orderDetailList) {
            this.orderDetailList = orderDetailList;
        }

        /**
         * One order record. It alone implements Serializable, so it can be passed or stored
         * through Java serialization on its own while the enclosing classes cannot; every field is
         * a primitive or a String, which keeps that working.
         */
        public static class OrderDetailListBean implements Serializable {
            /**
             * Capitalized unlike the other fields; the accessors are still named getAddress and
             * setAddress.
             */
            private String Address;
            /**
             * The time fields below are raw long values; no conversion or unit handling happens in
             * this class.
             */
            private long cancelTime;
            private int channel;
            /**
             * Amounts are doubles, so sums of many fees may carry binary rounding error.
             */
            private double couponLimit;
            private long createTime;
            private long endTime;
            private long enterTime;
            private String estateName;
            private int id;
            private long leaveTime;
            private double ownerFee;
            private double payFee;
            private long paymentTime;
            private String phone;
            private String plateNo;
            private long startTime;
            /**
             * state, type and channel are bare int codes with no named values in this class.
             */
            private int state;
            private long stopTime;
            private String tradeNo;
            private int type;
            private double unitPrice;

            public String getAddress() {
                return Address;
            }

            public long getCancelTime() {
                return cancelTime;
            }

            public int getChannel() {
                return channel;
            }

            public double getCouponLimit() {
                return couponLimit;
            }

            public long getCreateTime() {
                return createTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public long getEnterTime() {
                return enterTime;
            }

            public String getEstateName() {
                return estateName;
            }

            public int getId() {
                return id;
            }

            public long getLeaveTime() {
                return leaveTime;
            }

            public double getOwnerFee() {
                return ownerFee;
            }

            public double getPayFee() {
                return payFee;
            }

            public long getPaymentTime() {
                return paymentTime;
            }

            public String getPhone() {
                return phone;
            }

            public String getPlateNo() {
                return plateNo;
            }

            public long getStartTime() {
                return startTime;
            }

            public int getState() {
                return state;
            }

            public long getStopTime() {
                return stopTime;
            }

            public String getTradeNo() {
                return tradeNo;
            }

            public int getType() {
                return type;
            }

            public double getUnitPrice() {
                return unitPrice;
            }

            /**
             * No this prefix is needed because the parameter is the lowercase address and the
             * field is Address, so the names do not clash.
             */
            public void setAddress(String address) {
                Address = address;
            }

            public void setCancelTime(long cancelTime) {
                this.cancelTime = cancelTime;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public void setCouponLimit(double couponLimit) {
                this.couponLimit = couponLimit;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setEnterTime(long enterTime) {
                this.enterTime = enterTime;
            }

            public void setEstateName(String estateName) {
                this.estateName = estateName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLeaveTime(long leaveTime) {
                this.leaveTime = leaveTime;
            }

            public void setOwnerFee(double ownerFee) {
                this.ownerFee = ownerFee;
            }

            public void setPayFee(double payFee) {
                this.payFee = payFee;
            }

            public void setPaymentTime(long paymentTime) {
                this.paymentTime = paymentTime;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setPlateNo(String plateNo) {
                this.plateNo = plateNo;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setStopTime(long stopTime) {
                this.stopTime = stopTime;
            }

            public void setTradeNo(String tradeNo) {
                this.tradeNo = tradeNo;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUnitPrice(double unitPrice) {
                this.unitPrice = unitPrice;
            }
        }
    }
}
