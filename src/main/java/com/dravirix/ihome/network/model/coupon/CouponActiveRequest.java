/*
 * Pairs a phone number with a coupon id for a coupon request; both come from the constructor and
 * can be replaced through setters.
 */
package com.dravirix.ihome.network.model.coupon;

public class CouponActiveRequest {

    private String phone;
    private int couponId;

    public CouponActiveRequest(String phone, int couponId) {
        this.phone = phone;
        this.couponId = couponId;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getPhone() {
        return phone;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
