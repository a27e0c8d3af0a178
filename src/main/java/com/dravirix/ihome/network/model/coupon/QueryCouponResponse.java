/*
 * Models a coupon list reply that extends Response and adds a data object whose list holds one
 * entry per coupon. Each entry carries a coupon id and district id, a district name, two long date
 * values, a limit type string, a double amount, an int state and an out-of-date flag. All of these
 * are plain fields with getter and setter pairs, and nothing here computes one from another.
 */
package com.dravirix.ihome.network.model.coupon;

import com.dravirix.ihome.network.model.base.Response;

import java.util.List;

/**
 * 优惠券列表返回响应
 */

public class QueryCouponResponse extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The list stays null until setMUserCouponList runs; the getter and setter drop the
         * field's lowercase m and expose it as MUserCouponList.
         */
        private List<MUserCouponListBean> mUserCouponList;

        public List<MUserCouponListBean> getMUserCouponList() {
            return mUserCouponList;
        }

        public void setMUserCouponList(List<MUserCouponListBean> mUserCouponList) {
            this.mUserCouponList = mUserCouponList;
        }

        public static class MUserCouponListBean {
            private int couponId;
            private int districtId;
            /**
             * invalidDate and validDate are long, so values past the int maximum of 2147483647
             * still fit.
             */
            private long invalidDate;
            private long validDate;
            private String districtName;
            private String limitType;
            /**
             * amount is a double, so fractional values are binary approximations; for example 0.1
             * + 0.2 gives 0.30000000000000004, which matters if amounts are summed or compared.
             */
            private double amount;
            private int state;
            /**
             * outOfDate is stored independently of validDate and invalidDate; nothing here derives
             * it from those dates, so it reads false unless set.
             */
            private boolean outOfDate;

            public double getAmount() {
                return amount;
            }

            public int getCouponId() {
                return couponId;
            }

            public int getDistrictId() {
                return districtId;
            }

            public String getDistrictName() {
                return districtName;
            }

            public long getInvalidDate() {
                return invalidDate;
            }

            public String getLimitType() {
                return limitType;
            }

            public int getState() {
                return state;
            }

            public long getValidDate() {
                return validDate;
            }

            public boolean isOutOfDate() {
                return outOfDate;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public void setDistrictId(int districtId) {
                this.districtId = districtId;
            }

            public void setDistrictName(String districtName) {
                this.districtName = districtName;
            }

            public void setInvalidDate(long invalidDate) {
                this.invalidDate = invalidDate;
            }

            public void setLimitType(String limitType) {
                this.limitType = limitType;
            }

            public void setOutOfDate(boolean outOfDate) {
                this.outOfDate = outOfDate;
            }

            public void setState(int state) {
                this.state = state;
            }

            public void setValidDate(long validDate) {
                this.validDate = validDate;
            }
        }
    }
}
