/*
 * Holds the values sent with a login: phone, jpush_id, a timestamp string, identification and
 * phoneModel, all set together by the five-argument constructor.
 */
package com.dravirix.ihome.network.model.login;

public class LoginRequest {

    private String phone;
    private String jpush_id;
    private String timestamp;
    private String identification;
    /**
     * phoneModel is set only through the constructor, because the class has no getter or setter
     * for it.
     */
    private String phoneModel;

    /**
     * All five arguments are Strings, so swapping two of them, such as phone and identification,
     * still compiles and silently stores each value in the wrong field.
     */
    public LoginRequest(String phone, String jpush_id, String timestamp,
                        String identification,String phoneModel) {
        this.phone = phone;
        this.jpush_id = jpush_id;
        this.timestamp = timestamp;
        this.identification = identification;
        this.phoneModel = phoneModel;
    }

    public String getIdentification() {
        return identification;
    }

    public String getJpush_id() {
        return jpush_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public void setJpush_id(String jpush_id) {
        this.jpush_id = jpush_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
