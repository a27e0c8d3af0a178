/*
 * Server reply for a user's usual address: an envelope with error_code and error_message around
 * one DataBean holding a name, a parking-lot id, a type and a usual id. Nothing is computed here;
 * values come in through the setters and are read back through the getters.
 */
package com.dravirix.ihome.network.model.park.seacher;

public class UsualAddressResponse {

    /**
     * A single object rather than a list, and null until setData is called.
     */
    private DataBean data;
    /**
     * Defaults to 0 when never set.
     */
    private int error_code;
    private String error_message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public static class DataBean {

        private String name;
        private int parklotId;
        private int type;
        private int usualId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getParklotId() {
            return parklotId;
        }

        public void setParklotId(int parklotId) {
            this.parklotId = parklotId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUsualId() {
            return usualId;
        }

        public void setUsualId(int usualId) {
            this.usualId = usualId;
        }
    }
}
