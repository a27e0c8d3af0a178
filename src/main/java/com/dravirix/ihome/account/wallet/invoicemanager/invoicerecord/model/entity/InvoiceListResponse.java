/*
 * Reply to an invoice-list request: an error code, a message and a data object wrapping the
 * invoice list, where each invoice has an id, a fee, a state and a completion time. Getters exist
 * only for the error code, the data, the list, and each invoice's id, fee and completion time. The
 * activity treats error code 2000 as success.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.invoicerecord.model.entity;

import java.io.Serializable;
import java.util.List;

public class InvoiceListResponse implements Serializable {

    private String error_message;
    private DataBean data;
    private int error_code;

    public int getErrorCode() {
        return error_code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<InvoicesBean> invoices;

        public List<InvoicesBean> getInvoices() {
            return invoices;
        }


        public static class InvoicesBean implements Serializable {

            private int invoiceId;
            private double fee;
            private int state;
            /**
             * The adapter passes this to SimpleDateFormat.format, which reads it as milliseconds
             * since the epoch.
             */
            private long completeTime;

            public int getInvoiceId() {
                return invoiceId;
            }

            public double getFee() {
                return fee;
            }

            public long getCompleteTime() {
                return completeTime;
            }
        }
    }
}
