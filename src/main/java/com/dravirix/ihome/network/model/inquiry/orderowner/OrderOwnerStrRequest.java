/*
 * Holds the body of the owner-order query. It has no getters, so the field names are the keys sent
 * in the body, and renaming one changes the request.
 */
package com.dravirix.ihome.network.model.inquiry.orderowner;

/**
 * The orders on the user's spaces, in the older form: the spaces' ids joined by commas, and one
 * page of them (page counts from 0, size orders a page).
 */
public class OrderOwnerStrRequest {

    private String parkingIds;

    private int page;

    private int size;

    public OrderOwnerStrRequest(String parkingIds, int page, int size) {
        this.parkingIds = parkingIds;
        this.page = page;
        this.size = size;
    }
}
