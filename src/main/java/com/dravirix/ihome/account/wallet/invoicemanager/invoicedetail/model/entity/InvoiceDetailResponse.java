/*
 * Response payload for the detail call: an error code and message wrapping a DataBean with the
 * invoice's fields. Only the code and the data are exposed. The bean has getters only for the
 * fields the detail screen reads; state, type, content, completeTime and the id have none.
 */
package com.dravirix.ihome.account.wallet.invoicemanager.invoicedetail.model.entity;

import java.io.Serializable;

public class InvoiceDetailResponse implements Serializable {

  private int error_code;
  private String error_message;
  private DataBean data;

  public int getErrorCode() {
    return error_code;
  }

  public DataBean getData() {
    return data;
  }

  public static class DataBean implements Serializable {

    private int invoiceId;
    private String title;
    private String filePath;
    private int state;
    private String taxpayerId;
    /**
     * Shown by the detail screen with two decimals followed by a fixed suffix.
     */
    private double fee;
    /**
     * Epoch milliseconds, which SimpleDateFormat.format accepts directly as a Number.
     */
    private long applyTime;
    private long completeTime;
    private String email;
    private int type;
    private String content;

    public String getEmail() {
      return email;
    }

    public String getTitle() {
      return title;
    }

    public String getTaxpayerId() {
      return taxpayerId;
    }

    public double getFee() {
      return fee;
    }

    public long getApplyTime() {
      return applyTime;
    }

    public String getFilePath() {
      return filePath;
    }

  }

}
