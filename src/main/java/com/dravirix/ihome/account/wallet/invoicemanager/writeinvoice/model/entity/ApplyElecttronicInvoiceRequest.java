/*
 * Carries the fields of one electronic invoice application. The invoice form fills it once through
 * the constructor and hands it to the presenter's submitInvoice.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.model.entity;

import java.io.Serializable;

public class ApplyElecttronicInvoiceRequest implements Serializable {

    private int user_id;
    private String phone;
    private int type;
    private String title;
    private String taxpayerId;
    private String content;
    private String email;
    private double amount;
    private String orderIds;
    private String timestamp;

    /**
     * As the form fills it, type is 0 for a personal title and 1 otherwise. taxpayerId is empty
     * unless a business title was chosen, and timestamp is epoch milliseconds as text.
     */
    public ApplyElecttronicInvoiceRequest(int user_id, String phone, int type, String title, String taxpayerId, String content, String email, double amount, String orderIds, String timestamp) {
        this.user_id = user_id;
        this.phone = phone;
        this.type = type;
        this.title = title;
        this.taxpayerId = taxpayerId;
        this.content = content;
        this.email = email;
        this.amount = amount;
        this.orderIds = orderIds;
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public double getAmount() {
        return amount;
    }
}
