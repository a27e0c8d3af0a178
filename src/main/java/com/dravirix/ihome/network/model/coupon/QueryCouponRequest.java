/*
 * A page request body: the phone, page number and page size go out as given, and nothing here
 * reads them back.
 */
package com.dravirix.ihome.network.model.coupon;

/**
 * Request body for a page of the user's coupons; phone is the user's, encrypted.
 */
public class QueryCouponRequest {

    private String phone;
    private int page_num;
    private int page_size;

    public QueryCouponRequest(String phone, int page_num, int page_size) {
        this.phone = phone;
        this.page_num = page_num;
        this.page_size = page_size;
    }
}
