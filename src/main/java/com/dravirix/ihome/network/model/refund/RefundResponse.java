/*
 * Declares its own errcode rather than extending Response; only errcode has a getter.
 */
package com.dravirix.ihome.network.model.refund;

/**
 * The answer to a refund, in the older answer form: errcode 1 is success.
 */
public class RefundResponse {

    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }
}
