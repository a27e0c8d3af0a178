/*
 * Server reply to a payment request: an error code, a message and a DataBean of payment
 * parameters. PaymentActivity treats HTTP 200 with error code 2000 as success and shows error code
 * 2312 as a missing coupon.
 */
package com.dravirix.ihome.pay.model.entity;

import java.io.Serializable;

public class PayReserveRes implements Serializable{

    private DataBean data;
    private int error_code;
    private String error_message;

    public DataBean getData() {
        return data;
    }

    public int getErrorCode() {
        return error_code;
    }

    public String getErrorMessage() {
        return error_message;
    }

    /**
     * Payment parameters for either flow. An isZero of 1 makes PaymentActivity treat the order as
     * paid without a payment SDK. orderInfo is passed to Alipay's payV2. appId, partnerId,
     * prepayId, nonceStr, timeStamp, packageValue and sign are copied field by field into a WeChat
     * PayReq.
     */
    public static class DataBean implements Serializable{

        private String appId;
        private int isZero;
        private String nonceStr;
        private String orderInfo;
        private String packageValue;
        private String partnerId;
        private String prepayId;
        private String sign;
        private String timeStamp;
        private String mwebUrl;


        public String getOrderInfo() {
            return orderInfo;
        }

        public int getIsZero() {
            return isZero;
        }

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
