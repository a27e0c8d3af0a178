/*
 * The token is sent under the key token; the class itself does no encryption.
 */
package com.dravirix.ihome.network.model.refund;

/**
 * The request for the refundable amount: the user's token, encrypted.
 */
public class RefundLimitRequest {

    private String token;

    public RefundLimitRequest(String token) {
        this.token = token;
    }
}
