/*
 * Asks for the details of one order, with user_id and order_id naming the order and timestamp
 * holding a caller-supplied string. Each field has a getter and setter, and no value is checked.
 */
package com.dravirix.ihome.network.model.order;

public class OrderInfoRequest {

    private int user_id;
    private int order_id;
    private String timestamp;

    public OrderInfoRequest(int user_id, int order_id, String timestamp) {
        this.user_id = user_id;
        this.order_id = order_id;
        this.timestamp = timestamp;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
