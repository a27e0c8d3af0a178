/*
 * Request carrying a user id, a spot number and a timestamp. The spot number is a String, so
 * leading zeros or letters are kept as given.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.model.entity;

import java.io.Serializable;

public class PublishQueryNumberReq implements Serializable {
    private int user_id;
    private String parkloc_number;
    private String timestamp;

    public PublishQueryNumberReq(int user_id, String parkloc_number, String timestamp) {
        this.user_id = user_id;
        this.parkloc_number = parkloc_number;
        this.timestamp = timestamp;
    }
}
