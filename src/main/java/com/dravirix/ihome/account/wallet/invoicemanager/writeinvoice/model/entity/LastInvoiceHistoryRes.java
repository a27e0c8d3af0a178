/*
 * Reply holding the user's previous invoice details. The form reads data only when the HTTP code
 * is 200 and the error code is 2000, and it skips the prefill when data is null.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.writeinvoice.model.entity;

import java.io.Serializable;

public class LastInvoiceHistoryRes implements Serializable {

    private DataBean data;
    private int error_code;
    private String error_message;

    public int getErrorCode() {
        return error_code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Prefill values: type 0 selects the personal title, and type 1 selects the business title
     * together with its taxpayer id.
     */
    public static class DataBean implements Serializable {

        private int type;
        private String title;
        private String taxpayerId;
        private String email;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getTaxpayerId() {
            return taxpayerId;
        }

        public String getEmail() {
            return email;
        }
    }
}
