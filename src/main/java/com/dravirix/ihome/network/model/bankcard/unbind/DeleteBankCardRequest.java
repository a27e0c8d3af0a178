/*
 * Carries the phone and debit card id for an unbind call; through the Gson converter the field
 * names become the JSON keys, so renaming a field changes what is sent.
 */
package com.dravirix.ihome.network.model.bankcard.unbind;

public class DeleteBankCardRequest {

    private String phone;
    private int debitCardId;

    public DeleteBankCardRequest(String phone, int debitCardId) {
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
