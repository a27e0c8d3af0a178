/*
 * Lock-list request carrying userId, pageNum, parklocNum and timestamp, all fixed by the
 * constructor; the class has no getters or setters.
 */
package com.dravirix.ihome.account.connectlock.model;

import java.io.Serializable;

public class ManagerLockListReq implements Serializable {

    private int userId;
    private int pageNum;
    private String parklocNum;
    private String timestamp;

    public ManagerLockListReq(int userId, int pageNum, String parklocNum, String timestamp) {
        this.userId = userId;
        this.pageNum = pageNum;
        this.parklocNum = parklocNum;
        this.timestamp = timestamp;
    }
}
