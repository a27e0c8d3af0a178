/*
 * Request body for the nearby empty-parking query: a map-center point, a location point, a search
 * radius and a timestamp, all set once in the constructor with no getters.
 */
package com.dravirix.ihome.main.index.model.entity;

import java.io.Serializable;

public class IndexEmptyParkingReq implements Serializable {

  private long timestamp;
  private MapBean map;
  private LocateBean locate;
  private int radius;

  /**
   * Takes its arguments in a different order than the fields are declared; radius is a plain int.
   */
  public IndexEmptyParkingReq(MapBean map, LocateBean locate,int radius, long timestamp) {
    this.map = map;
    this.locate = locate;
    this.radius = radius;
    this.timestamp = timestamp;
  }

  /**
   * MapBean and LocateBean have the same lat/lng shape; only the field they sit in, map or locate,
   * tells them apart.
   */
  public static class MapBean implements Serializable{

    private double lat;
    private double lng;

    public MapBean(double lat, double lng) {
      this.lat = lat;
      this.lng = lng;
    }
  }

  public static class LocateBean implements Serializable{

    private double lat;
    private double lng;

    public LocateBean(double lat, double lng) {
      this.lat = lat;
      this.lng = lng;
    }
  }
}
