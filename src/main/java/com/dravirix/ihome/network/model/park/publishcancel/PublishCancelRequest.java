/*
 * Carries one publish id for a cancel call; the setter takes an int, which widens into the long
 * field.
 */
package com.dravirix.ihome.network.model.park.publishcancel;

public class PublishCancelRequest {

    private long publishId;

    public PublishCancelRequest(long publishId) {
        this.publishId = publishId;
    }

    public long getPublishId() {
        return publishId;
    }

    public void setPublishId(int publishId) {
        this.publishId = publishId;
    }
}
