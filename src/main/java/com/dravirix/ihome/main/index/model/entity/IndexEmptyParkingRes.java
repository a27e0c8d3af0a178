/*
 * Response for the empty-parking query: an error code and message that wrap a DataBean, whose list
 * of ParklotsBean entries describes one parking lot each. Only isEmptyData has a setter, so the
 * other fields are filled by whatever converter builds the object from the reply.
 */
package com.dravirix.ihome.main.index.model.entity;

import java.io.Serializable;
import java.util.List;

public class IndexEmptyParkingRes implements Serializable {

  private int error_code;
  private String error_message;
  private DataBean data;

  /**
   * Raw code from the payload; this class does not say which values mean success.
   */
  public int getErrorCode() {
    return error_code;
  }

  public DataBean getData() {
    return data;
  }

  public static class DataBean implements Serializable {

    private List<ParklotsBean> parklots;

    /**
     * Null when the payload has no parklots key, so callers must check before iterating.
     */
    public List<ParklotsBean> getParklots() {
      return parklots;
    }

    public static class ParklotsBean implements Serializable {

      private int id;
      private int total_amount;
      private int reservable_amount;
      private double parking_fee;
      /**
       * Returned as a raw int; its values are not interpreted here.
       */
      private int show;
      private int left_amount;
      private String name;
      private int type;
      private String address;
      private double lat;
      private double lng;
      private double reserve_fee;
      /**
       * A second coordinate pair, independent of lat/lng; nothing in this class ties the two pairs
       * together.
       */
      private double navi_lat;
      private double navi_lng;
      /**
       * A String, so any unit or formatting comes as received.
       */
      private String distance;

      /**
       * The only field with a setter, so code outside can mark an entry after the response has
       * been read.
       */
      private boolean isEmptyData;

      public void setEmptyData(boolean emptyData) {
        isEmptyData = emptyData;
      }

      public boolean isEmptyData() {
        return isEmptyData;
      }

      public int getShow() {
        return show;
      }

      public int getLeftAmount() {
        return left_amount;
      }

      public int getId() {
        return id;
      }

      public String getName() {
        return name;
      }

      public int getType() {
        return type;
      }

      public String getAddress() {
        return address;
      }

      public double getLat() {
        return lat;
      }

      public double getLng() {
        return lng;
      }


      public double getNaviLat() {
        return navi_lat;
      }

      public double getNaviLng() {
        return navi_lng;
      }

      public String getDistance() {
        return distance;
      }

      public int getTotalAmount() {
        return total_amount;
      }

      public int getReservableAmount() {
        return reservable_amount;
      }

      public double getParkingFee() {
        return parking_fee;
      }

    }
  }
}
