/*
 * Bundles the five values sent when creating a carport: user id, area id, parking-lot name,
 * contact phone and a long timestamp. One constructor sets all of them, and each can be changed
 * through its own setter.
 */
package com.dravirix.ihome.network.model.carport;

public class CreateCarportReq {
    private int user_id;

    private int area_id;

    private String parklot_name;

    private String contact_phone;

    private long timestamp;

    /**
     * Arguments are positional: user_id and area_id are both int, and parklot_name and
     * contact_phone are both String, so swapping either pair still compiles but sends wrong
     * values.
     */
    public CreateCarportReq(int user_id, int area_id, String parklot_name, String contact_phone, long timestamp) {
        this.user_id = user_id;
        this.area_id = area_id;
        this.parklot_name = parklot_name;
        this.contact_phone = contact_phone;
        this.timestamp = timestamp;
    }

    public int getArea_id() {
        return area_id;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getParklot_name() {
        return parklot_name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public void setParklot_name(String parklot_name) {
        this.parklot_name = parklot_name;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
