/*
 * Wraps the invoiceable amount in the shared envelope; invoiceAmount is a double, so round it
 * before showing it as money.
 */
package com.dravirix.ihome.network.model.invoice.query;

import com.dravirix.ihome.network.model.base.Response;

/**
 * Answer to the invoice-amount request.
 */
public class InvoiceQueryResponse extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private double invoiceAmount;

        public double getInvoiceAmount() {
            return invoiceAmount;
        }
    }
}
