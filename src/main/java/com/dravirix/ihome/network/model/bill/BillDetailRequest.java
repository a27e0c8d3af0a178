/*
 * Request body that asks for one bill's detail by serial number and type, with a string timestamp;
 * when it is serialized, the snake_case field names become the JSON keys exactly as written.
 */
package com.dravirix.ihome.network.model.bill;

public class BillDetailRequest {

    /**
     * With Gson's default settings a null value here is left out of the JSON rather than sent as
     * null.
     */
    private String serial_number;
    private int type;
    private String timestamp;

    public BillDetailRequest(String serial_number, int type, String timestamp) {
        this.serial_number = serial_number;
        this.type = type;
        this.timestamp = timestamp;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }
}
