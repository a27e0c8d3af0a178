/*
 * Holds a list of orders under data, next to the envelope's error fields. Each order and its
 * nested estate and parking parts implement Serializable. Every nested type has to, or writing the
 * order into an Intent fails with NotSerializableException. All fields are read-only here. Money
 * comes in three types: overtimeFee is a double, payFee, actualFee and couponLimit are floats, and
 * unitPrice is an int.
 */
package com.dravirix.ihome.network.model.inquiry.order;

import com.dravirix.ihome.network.model.base.Response;

import java.io.Serializable;
import java.util.List;

/**
 * The older answer of a user's reservation orders (errcode 1 = success). An order is handed to the
 * detail screens as the serializable "orderbean" extra; times are in milliseconds, state is one of
 * the older codes 30–39.
 */
public class OrderResponse extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The orders keep the order in which the parsed answer lists them; nothing here sorts
         * them.
         */
        private List<OrderListBean> orderList;

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public static class OrderListBean implements Serializable {

            private int id;
            private int state;
            private int type;
            private int channel;
            private long createTime;
            private long startTime;
            private long endTime;
            private long stopTime;
            private long overtime;
            private double overtimeFee;
            /**
             * A float holds about seven significant digits, so 1234.56 keeps its cents, but a much
             * larger amount can lose them.
             */
            private float payFee;
            private float actualFee;
            private float couponLimit;
            /**
             * An int, unlike the other money fields, so a price read from it has no fraction.
             */
            private int unitPrice;
            private String plateNo;
            private String tradeNo;
            /**
             * An order carries estateName as well as an estate object with its own name; the two
             * are read separately.
             */
            private String estateName;
            private String address;
            private EstateBean estate;
            private ParkingBean parking;

            public int getId() {
                return id;
            }

            public int getState() {
                return state;
            }

            public int getType() {
                return type;
            }

            public int getChannel() {
                return channel;
            }

            public long getCreateTime() {
                return createTime;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public long getStopTime() {
                return stopTime;
            }

            public long getOvertime() {
                return overtime;
            }

            public double getOvertimeFee() {
                return overtimeFee;
            }

            public float getPayFee() {
                return payFee;
            }

            public float getActualFee() {
                return actualFee;
            }

            public float getCouponLimit() {
                return couponLimit;
            }

            public int getUnitPrice() {
                return unitPrice;
            }

            public String getPlateNo() {
                return plateNo;
            }

            public String getTradeNo() {
                return tradeNo;
            }

            public String getEstateName() {
                return estateName;
            }

            public String getAddress() {
                return address;
            }

            public EstateBean getEstate() {
                return estate;
            }

            public ParkingBean getParking() {
                return parking;
            }

            /**
             * Must be Serializable too, because serializing an order writes its estate along with
             * it.
             */
            public static class EstateBean implements Serializable {

                private String name;
                private int type;

                public String getName() {
                    return name;
                }

                public int getType() {
                    return type;
                }
            }

            /**
             * Serializable for the same reason: it is written out with the order it belongs to.
             */
            public static class ParkingBean implements Serializable {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
