/*
 * Carries a phone number and a debit card id as a delete-bank-card request; the constructor sets
 * both and setters can change either.
 */
package com.dravirix.ihome.network.model.bankcard.delete;

public class DeleteBankCardRequest {
    private int debitCardId;
    private String phone;

    /**
     * Arguments come phone first, then card id, the reverse of the field order.
     */
    public DeleteBankCardRequest(String phone,int debitCardId) {
        this.phone = phone;
        this.debitCardId = debitCardId;
    }

    public int getDebitCardId() {
        return debitCardId;
    }

    public String getPhone() {
        return phone;
    }

    public void setDebitCardId(int debitCardId) {
        this.debitCardId = debitCardId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
