/*
 * Request body for the home-message query, carrying a user id and a send time.
 */
package com.dravirix.ihome.main.index.model.entity;

import java.io.Serializable;

public class IndexMessageReq implements Serializable{
  private int user_id;
  private long timestamp;

  public IndexMessageReq(int user_id, long timestamp) {
    this.user_id = user_id;
    this.timestamp = timestamp;
  }
}
