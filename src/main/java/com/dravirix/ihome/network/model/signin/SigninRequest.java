/*
 * Holds the sign-in body: a phone string, a push registration id string, an int register id and a
 * channel string. The only constructor sets all four, and setters replace single fields without
 * checks.
 */
package com.dravirix.ihome.network.model.signin;

public class SigninRequest {

    private String phone;
    private String jpushRegId;
    private int registerId;
    private String channel;

    /**
     * The phone is stored as passed, with no encoding applied here.
     */
    public SigninRequest(String phone, String jpushRegId, int registerId, String channel) {
        this.phone = phone;
        this.jpushRegId = jpushRegId;
        this.registerId = registerId;
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public String getJpushRegId() {
        return jpushRegId;
    }

    public String getPhone() {
        return phone;
    }

    public int getRegisterId() {
        return registerId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setJpushRegId(String jpushRegId) {
        this.jpushRegId = jpushRegId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRegisterId(int registerId) {
        this.registerId = registerId;
    }
}
