/*
 * Response for the home-message query: an error code and message that wrap a DataBean. It
 * describes one order with its times and state, plus a list of AccessListBean entries, each
 * holding an id, a name and a btName/btPwd pair. Every field is private with no setter, so it is
 * filled by the converter.
 */
package com.dravirix.ihome.main.index.model.entity;

import java.io.Serializable;
import java.util.List;

public class IndexMessageRes implements Serializable {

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

    private int orderId;
    /**
     * Times are plain longs returned without conversion, so their unit is whatever the payload
     * uses.
     */
    private long startTime;
    private long stopTime;
    private int state;
    private long realStartTime;
    private List<AccessListBean> accessList;

    public int getOrderId() {
      return orderId;
    }

    public long getStartTime() {
      return startTime;
    }

    public long getStopTime() {
      return stopTime;
    }

    public int getState() {
      return state;
    }

    /**
     * Null if the payload has no accessList, so callers must check before iterating.
     */
    public List<AccessListBean> getAccessList() {
      return accessList;
    }

    public static class AccessListBean implements Serializable {

      private int id;
      private String name;
      private String btName;
      private String btPwd;

      public int getId() {
        return id;
      }

      public String getName() {
        return name;
      }

      public String getBtName() {
        return btName;
      }

      /**
       * Returned as a plain String exactly as received.
       */
      public String getBtPwd() {
        return btPwd;
      }
    }
  }
}
