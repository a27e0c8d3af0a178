/*
 * Same shape as RefundLimitRequest; the class itself does nothing to the token.
 */
package com.dravirix.ihome.network.model.refund;

/**
 * The request for the refund of the balance: the user's token, encrypted.
 */
public class RefundRequest {

    private String token;

    public RefundRequest(String token) {
        this.token = token;
    }
}
