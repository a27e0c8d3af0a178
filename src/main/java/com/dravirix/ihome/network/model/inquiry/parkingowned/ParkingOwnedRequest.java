/*
 * The constructor fixes the body once. With no getters, the field names phone and type are the
 * keys sent.
 */
package com.dravirix.ihome.network.model.inquiry.parkingowned;

/**
 * Asks for the spaces of the user (by the encrypted phone), of the type the caller gives.
 */
public class ParkingOwnedRequest {

    private String phone;

    private int type;

    public ParkingOwnedRequest(String phone, int type) {
        this.phone = phone;
        this.type = type;
    }
}
