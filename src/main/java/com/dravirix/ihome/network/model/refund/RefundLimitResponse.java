/*
 * Declares errcode and its data itself rather than extending Response. getData returns null when
 * data is absent, and getRefundFee reads 0 when the answer leaves out the fee.
 */
package com.dravirix.ihome.network.model.refund;

/**
 * The refundable amount, in the older answer form: errcode 1 is success.
 */
public class RefundLimitResponse {

    private int errcode;
    private String errmsg;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double refundFee;

        public double getRefundFee() {
            return refundFee;
        }
    }
}
