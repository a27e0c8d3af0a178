/*
 * Request body that names the plate to remove by user_id and plate_id, with a string timestamp;
 * the field names also serve as the JSON keys when serialized.
 */
package com.dravirix.ihome.network.model.carplate.deletecar;

public class DeleteCarPlateRequest {

    private int user_id;
    /**
     * A String here, unlike the int user_id, so the id goes out as a JSON string such as "7"
     * rather than as a number.
     */
    private String plate_id;
    private String timestamp;

    public DeleteCarPlateRequest(int user_id, String plate_id, String timestamp) {
        this.user_id = user_id;
        this.plate_id = plate_id;
        this.timestamp = timestamp;
    }

    public String getPlate_id() {
        return plate_id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setPlate_id(String plate_id) {
        this.plate_id = plate_id;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
