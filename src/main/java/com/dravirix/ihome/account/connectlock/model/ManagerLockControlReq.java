/*
 * Lock-control request holding a lock id string, an integer command and a timestamp, set once by
 * the constructor and never exposed.
 */
package com.dravirix.ihome.account.connectlock.model;

import java.io.Serializable;

public class ManagerLockControlReq implements Serializable {

    private String lock_ids;
    private int command;
    private String timestamp;

    public ManagerLockControlReq(String lock_ids, int command, String timestamp) {
        this.lock_ids = lock_ids;
        this.command = command;
        this.timestamp = timestamp;
    }
}
