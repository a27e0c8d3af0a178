/*
 * Request body that pairs a numeric user id with a plate number and a string timestamp; user_id,
 * plate_num and timestamp are the wire keys, so renaming a field changes the request.
 */
package com.dravirix.ihome.network.model.carplate.addcar;

public class AddCarPlateRequest {

    private int user_id;
    private String plate_num;
    private String timestamp;

    /**
     * The three values are stored exactly as given, with no checks on empty or null input.
     */
    public AddCarPlateRequest(int user_id, String plate_num, String timestamp) {
        this.user_id = user_id;
        this.plate_num = plate_num;
        this.timestamp = timestamp;
    }

    public String getPlate_num() {
        return plate_num;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setPlate_num(String plate_num) {
        this.plate_num = plate_num;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
