/*
 * Holds the query sent for one list page: a state code, a zero-based page number and a timestamp
 * string, fixed in the constructor.
 */
package com.dravirix.ihome.account.actioncenter.model.entity;

import java.io.Serializable;

public class ActionCenterReq implements Serializable {

    private int state;
    private int page_num;
    private String timestamp;

    public ActionCenterReq(int state, int page_num, String timestamp) {
        this.state = state;
        this.page_num = page_num;
        this.timestamp = timestamp;
    }

}
