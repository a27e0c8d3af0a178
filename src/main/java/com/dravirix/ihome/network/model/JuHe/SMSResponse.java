/*
 * Two read-only fields; with no constructor or setter, they get their values only from whatever
 * parses the reply.
 */
package com.dravirix.ihome.network.model.JuHe;

/**
 * The SMS service's answer: error_code 0 is sent, else reason tells why not.
 */
public class SMSResponse {

    private int error_code;
    private String reason;

    public int getError_code() {
        return error_code;
    }

    public String getReason() {
        return reason;
    }
}
