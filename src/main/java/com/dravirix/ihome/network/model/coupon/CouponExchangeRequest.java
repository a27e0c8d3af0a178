/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.dravirix.ihome.network.model.coupon;

public class CouponExchangeRequest {
}
