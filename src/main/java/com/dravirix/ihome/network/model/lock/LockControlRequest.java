/*
 * Holds one lock command as a lock id, an integer command and a caller-supplied timestamp string,
 * all set together by the constructor. The class is Serializable and declares no serialVersionUID,
 * so its serial form follows the default one that Java computes from the class shape.
 */
package com.dravirix.ihome.network.model.lock;

import java.io.Serializable;

public class LockControlRequest implements Serializable {
    private int lock_id;
    private int command;
    private String timestamp;

    public LockControlRequest(int lock_id, int command, String timestamp) {
        this.lock_id = lock_id;
        this.command = command;
        this.timestamp = timestamp;
    }

    public int getCommand() {
        return command;
    }

    public int getLock_id() {
        return lock_id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setLock_id(int lock_id) {
        this.lock_id = lock_id;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
