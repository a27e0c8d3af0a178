/*
 * Request carrying a phone number, an account change amount and a channel code.
 */
package com.dravirix.ihome.network.model.pay.account;

public class AccountRequest {

    private String phone;

    /**
     * Held as a double, so amounts such as 0.1 are stored in binary floating point and may not be
     * exact.
     */
    private double accountChange;

    /**
     * An int, not a PayChannel; the two-argument constructor leaves it at 0.
     */
    private int channel;

    public AccountRequest(String phone, double accountChange) {
        this.phone = phone;
        this.accountChange = accountChange;
    }

    public AccountRequest(String phone, double accountChange, int channel) {
        this.phone = phone;
        this.accountChange = accountChange;
        this.channel = channel;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getAccountChange() {
        return accountChange;
    }

    public void setAccountChange(double accountChange) {
        this.accountChange = accountChange;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
