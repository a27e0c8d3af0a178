/*
 * Holds a serializable reply made of an error code, an error message and a nested DataBean
 * describing one order: its times, fees, payment channels, trade numbers, coupons, place,
 * position, lock and access entries. Outside code reads the reply through getErrorCode and
 * getData; error_message has no getter. None of the classes declares a setter or a constructor
 * with arguments, so any field not filled in keeps its Java default: 0 or 0.0 for numbers, and
 * null for strings, lists and nested beans. DataBean exposes most of its fields through plain
 * getters. The two nested types are reachable from it only as objects: ParkingFeeDataBean has no
 * accessors at all, and AccessListBean offers only btName and btPwd.
 */
package com.dravirix.ihome.account.reserve.reserveinfo.currentinfo.model.entity;

import java.io.Serializable;
import java.util.List;

public class OrderInfoRes implements Serializable {
    private int error_code;
    private String error_message;
    private DataBean data;

    /**
     * Returns the stored code as is, so a reply whose code was never filled in reads as 0, the
     * same as an explicit 0.
     */
    public int getErrorCode() {
        return error_code;
    }

    /**
     * Returns null when no data object was filled in, so callers must check it before calling any
     * DataBean getter.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Times are held as long, money amounts as double, and state, type, channel and id values as
     * int; nothing in this class converts or checks any of them.
     */
    public static class DataBean implements Serializable {

        private long createTime;
        private long startTime;
        private long endTime;
        private long enterTime;
        private long leaveTime;
        private long overTime;
        private long stopTime;
        private String serialNumber;
        private String reserveTradeNo;
        private String parkingTradeNo;
        private String reserveCouponCode;
        private int state;
        private int type;
        private int freeCancellationTime;
        private String plateNo;
        private String parklotName;
        private String parklocNumber;
        private String address;

        private double lat;
        private double lng;
        private double totalFee;
        private double reserveFee;
        private double parkingFee;
        private double overTimeFee;
        private double reserveCouponFee;
        private double parkingCouponFee;
        private int payChannelParking;
        private int payChannelReserve;
        private int orderId;
        private long enterCountdownTime;

        /**
         * Stays null when the reply carries no access entries; getAccessList hands back this same
         * list object, so changes made by a caller show up here.
         */
        private List<AccessListBean> accessList;
        private int lockId;

        private int parklotKind;

        private int minChargingPeriod;
        private ParkingFeeDataBean parkingFeeData;
        /**
         * lockBtName and lockBtPwd are readable through getters, while lockId is an int read
         * separately through getLockId.
         */
        private String lockBtName;
        private String lockBtPwd;
        private String parkingCouponCode;

        public String getParkingCouponCode() {
            return parkingCouponCode;
        }

        public double getParkingCouponFee() {
            return parkingCouponFee;
        }

        public String getLockBtName() {
            return lockBtName;
        }

        public String getLockBtPwd() {
            return lockBtPwd;
        }


        public long getEnterCountdownTime() {
            return enterCountdownTime;
        }

        public ParkingFeeDataBean getParkingFeeData() {
            return parkingFeeData;
        }

        /**
         * May return null rather than an empty list, so iterate only after a null check.
         */
        public List<AccessListBean> getAccessList() {
            return accessList;
        }

        public int getFreeCancellationTime() {
            return freeCancellationTime;
        }

        public int getLockId() {
            return lockId;
        }

        public String getParklotName() {
            return parklotName;
        }

        public int getParklotKind() {
            return parklotKind;
        }

        public int getType() {
            return type;
        }

        public String getParklocNumber() {
            return parklocNumber;
        }

        public String getAddress() {
            return address;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public int getState() {
            return state;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public double getTotalFee() {
            return totalFee;
        }

        public long getEnterTime() {
            return enterTime;
        }

        public long getLeaveTime() {
            return leaveTime;
        }

        public long getOverTime() {
            return overTime;
        }

        public double getReserveFee() {
            return reserveFee;
        }

        public double getParkingFee() {
            return parkingFee;
        }

        public double getOverTimeFee() {
            return overTimeFee;
        }

        public int getPayChannelParking() {
            return payChannelParking;
        }

        public int getPayChannelReserve() {
            return payChannelReserve;
        }

        public String getReserveTradeNo() {
            return reserveTradeNo;
        }

        public String getParkingTradeNo() {
            return parkingTradeNo;
        }

        public String getReserveCouponCode() {
            return reserveCouponCode;
        }

        public double getReserveCouponFee() {
            return reserveCouponFee;
        }

        /**
         * Has only private fields and no accessors, so its values cannot be read through this
         * class; getParkingFeeData returns the object itself, or null when it was not filled in.
         */
        public static class ParkingFeeDataBean implements Serializable {
            private double otherTimeFee;
            private double maxFee;
            private double firstHourFee;
            private double overTimeFee;
            private int id;
            private int weekday;
            private int freeUseTime;
        }

        /**
         * Of its four fields, only btName and btPwd have getters; id and name cannot be read
         * through this class.
         */
        public static class AccessListBean implements Serializable {
            private int id;
            private String name;
            private String btName;
            private String btPwd;

            public String getBtName() {
                return btName;
            }

            public String getBtPwd() {
                return btPwd;
            }
        }
    }

}
