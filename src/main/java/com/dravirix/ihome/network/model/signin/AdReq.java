/*
 * Request holding a phone type code and a timestamp, both set only by the constructor.
 */
package com.dravirix.ihome.network.model.signin;

public class AdReq {

    private int phone_type;
    private String timestamp;

    public AdReq(int phone_type, String timestamp) {
        this.phone_type = phone_type;
        this.timestamp = timestamp;
    }

}
