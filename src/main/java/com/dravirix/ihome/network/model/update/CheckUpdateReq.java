/*
 * Sends phone_type and timestamp under these field names; the caller chooses phone_type and the
 * class enforces no value.
 */
package com.dravirix.ihome.network.model.update;

/**
 * Asks for the newest version of the app for this platform (phone_type 0, as for the ad).
 */
public class CheckUpdateReq {

    private int phone_type;
    private String timestamp;

    public CheckUpdateReq(int phone_type, String timestamp) {
        this.phone_type = phone_type;
        this.timestamp = timestamp;
    }
}
