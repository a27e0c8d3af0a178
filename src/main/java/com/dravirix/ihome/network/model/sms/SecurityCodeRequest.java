/*
 * Request holding a phone number, a timestamp and an int named anti, all set by the constructor,
 * each with its own getter and setter.
 */
package com.dravirix.ihome.network.model.sms;

public class SecurityCodeRequest {

    private String phone;
    private String timestamp;
    /**
     * Kept as a raw int; nothing here limits its range.
     */
    private int anti;

    public SecurityCodeRequest(String phone, String timestamp, int anti) {
        this.phone = phone;
        this.timestamp = timestamp;
        this.anti = anti;
    }

    public int getAnti() {
        return anti;
    }

    public void setAnti(int anti) {
        this.anti = anti;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
