/*
 * Requests one page of a user's order list, carrying user_id, page_num and a caller-supplied
 * timestamp string. page_num has no range check, so 0 or a negative value is passed on as given.
 */
package com.dravirix.ihome.network.model.order;

public class OrderManagerListRequest {

    private int user_id;
    private int page_num;
    private String timestamp;

    public OrderManagerListRequest(int user_id, int page_num, String timestamp) {
        this.user_id = user_id;
        this.page_num = page_num;
        this.timestamp = timestamp;
    }

    public int getPage_num() {
        return page_num;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
