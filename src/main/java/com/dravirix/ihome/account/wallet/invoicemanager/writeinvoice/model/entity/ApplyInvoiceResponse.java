/*
 * Result of an invoice application; the form treats error code 2000 as success and any other code
 * as failure.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.model.entity;

import java.io.Serializable;

public class ApplyInvoiceResponse implements Serializable {

    private int error_code;
    private String error_message;

    public int getErrorCode() {
        return error_code;
    }
}
