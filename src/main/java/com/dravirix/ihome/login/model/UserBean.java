/*
 * Holds the account, user type, id and token given to the constructor; only the user type can
 * change afterwards. Several getters return the same field under other names: getAccount, getPhone
 * and getPhoneNum give the account, getUserType and getRoleType give the type, and getUserId and
 * getId give the id.
 */
package com.dravirix.ihome.login.model;

/**
 * The logged-in user as stored on the device: the account (the phone number it logged in with),
 * the user type the server gave, the user id and the token. An empty token means nobody is
 * logged in.
 */
public class UserBean {

    private String account;

    private int userType;

    private int userId;

    private String token;

    public UserBean(String account, int userType, int userId, String token) {
        this.account = account;
        this.userType = userType;
        this.userId = userId;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getPhone() {
        return account;
    }

    public String getPhoneNum() {
        return account;
    }

    public int getUserType() {
        return userType;
    }

    public int getRoleType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getUserId() {
        return userId;
    }

    public int getId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
