/*
 * Sends only estateId, with the field name as the key in the body.
 */
package com.dravirix.ihome.network.model.park.detail;

/**
 * The older query of one estate's details, by the estate's id.
 */
public class EstateReq {

    private int estateId;

    public EstateReq(int estateId) {
        this.estateId = estateId;
    }
}
