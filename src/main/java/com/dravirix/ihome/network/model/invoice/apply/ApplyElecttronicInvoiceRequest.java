/*
 * Holds the fields of an electronic invoice application: requester phone, individual flag, title,
 * taxpayer id, content, email, amount and order ids. One constructor sets all eight values at
 * once, and the accessors read or replace them one by one. Unlike ApplyInvoiceRequest, it has no
 * electronic flag and no postal fields.
 */
package com.dravirix.ihome.network.model.invoice.apply;

public class ApplyElecttronicInvoiceRequest {

    private String phone;
    private boolean individual;
    private String title;
    /**
     * Kept even when individual is true; nothing here clears it.
     */
    private String taxpayerId;
    private String content;
    private String email;
    /**
     * Amount as a double; nothing here checks it against the listed orders.
     */
    private double amount;
    /**
     * All order ids travel in one String; this class neither splits nor checks it.
     */
    private String orderIds;

    public ApplyElecttronicInvoiceRequest(String phone, boolean individual, String title, String taxpayerId, String content, String email, double amount, String orderIds) {
        this.phone = phone;
        this.individual = individual;
        this.title = title;
        this.taxpayerId = taxpayerId;
        this.content = content;
        this.email = email;
        this.amount = amount;
        this.orderIds = orderIds;
    }

    public double getAmount() {
        return amount;
    }

    public String getContent() {
        return content;
    }

    public String getEmail() {
        return email;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public String getPhone() {
        return phone;
    }

    public String getTaxpayerId() {
        return taxpayerId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIndividual() {
        return individual;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIndividual(boolean individual) {
        this.individual = individual;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTaxpayerId(String taxpayerId) {
        this.taxpayerId = taxpayerId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
