/*
 * Holds only the enum that names a queued operation's kind.
 */
package com.dravirix.ihome.lock.ble.request;

/**
 * One GATT operation queued by a profile.
 */
public class Request {

    public enum REQUEST_TYPE {
        READ, WRITE, UNREG_NOTIFY
    }
}
