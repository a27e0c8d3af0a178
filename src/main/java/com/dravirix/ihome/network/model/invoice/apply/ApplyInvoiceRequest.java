/*
 * Holds the fields of an invoice application, covering both electronic and mailed delivery. The
 * two constructors differ only in four postal fields, receiver, contactPhone, district and
 * location: the shorter one leaves them null and the longer one sets all fifteen fields. Getters
 * and setters then read or replace single fields with no validation, so the caller decides which
 * fields matter for a given electronic or individual flag.
 */
package com.dravirix.ihome.network.model.invoice.apply;

/**
 * 申请开具发票请求实体
 *
 */

public class ApplyInvoiceRequest {

    private String phone;
    /**
     * Stored as given; nothing in this class ties it to which fields are filled, so an electronic
     * request may still carry postal fields and the reverse.
     */
    private boolean electronic;
    private boolean individual;
    private String title;
    /**
     * Double amount with no range check, so zero or negative values are kept.
     */
    private double amount;
    private String email;
    /**
     * These four postal fields are set only by the fifteen-argument constructor or by their
     * setters.
     */
    private String receiver;
    private String contactPhone;
    private String district;
    private String location;
    private String taxpayerId;
    private String content;
    private String remark;
    private String locationPhone;
    private String bankAccount;

    /**
     * Eleven-argument form; receiver, contactPhone, district and location keep their default null,
     * so a caller needing them must use the longer constructor or the setters.
     */
    public ApplyInvoiceRequest(String phone, boolean electronic, boolean individual, String title, double amount,
                               String email, String taxpayerId, String content, String remark, String locationPhone, String bankAccount) {
        this.phone = phone;
        this.electronic = electronic;
        this.individual = individual;
        this.title = title;
        this.amount = amount;
        this.email = email;
        this.taxpayerId = taxpayerId;
        this.content = content;
        this.remark = remark;
        this.locationPhone = locationPhone;
        this.bankAccount = bankAccount;
    }

    /**
     * Fifteen-argument form that sets every field. The postal strings sit between email and
     * taxpayerId, so arguments must be passed in exactly this order; swapping two adjacent String
     * arguments compiles but stores values in the wrong fields.
     */
    public ApplyInvoiceRequest(String phone, boolean electronic, boolean individual, String title,double amount,
                               String email, String receiver, String contactPhone, String district, String location, String taxpayerId, String content, String remark, String locationPhone, String bankAccount) {
        this.phone = phone;
        this.electronic = electronic;
        this.individual = individual;
        this.title = title;
        this.amount = amount;
        this.email = email;
        this.receiver = receiver;
        this.contactPhone = contactPhone;
        this.district = district;
        this.location = location;
        this.taxpayerId = taxpayerId;
        this.content = content;
        this.remark = remark;
        this.locationPhone = locationPhone;
        this.bankAccount = bankAccount;
    }

    public double getAmount() {
        return amount;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContent() {
        return content;
    }

    public String getDistrict() {
        return district;
    }


    public String getEmail() {
        return email;
    }

    /**
     * Boolean getter with the get prefix, unlike isElectronic; callers must use this exact name.
     */
    public boolean getIndividual() {
        return individual;
    }

    public String getLocation() {
        return location;
    }

    public String getLocationPhone() {
        return locationPhone;
    }

    public String getPhone() {
        return phone;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getRemark() {
        return remark;
    }

    public String getTaxpayerId() {
        return taxpayerId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isElectronic() {
        return electronic;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setElectronic(boolean electronic) {
        this.electronic = electronic;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIndividual(boolean individual) {
        this.individual = individual;
    }


    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationPhone(String locationPhone) {
        this.locationPhone = locationPhone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTaxpayerId(String taxpayerId) {
        this.taxpayerId = taxpayerId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
