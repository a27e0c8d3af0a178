/*
 * Holds the body of a delete call: the published-entry ids as one string and the send time as a
 * millisecond string.
 */
package com.dravirix.ihome.account.mycarport.carportlist.model.entity;

import java.io.Serializable;

public class DeletePublishReq implements Serializable {

    private String publishIds;
    private String timestamp;

    public DeletePublishReq(String publishIds, String timestamp) {
        this.publishIds = publishIds;
        this.timestamp = timestamp;
    }
}
