/*
 * Request payload holding an invoice id and the client's current time in milliseconds; it has no
 * getters and no setters.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.invoicedetail.model.entity;

import java.io.Serializable;

public class InvoiceDetailRequest implements Serializable {

  private int invoice_id;
  private long timestamp;

  public InvoiceDetailRequest(int invoiceId, long timestamp) {
    this.invoice_id = invoiceId;
    this.timestamp = timestamp;
  }

}
