/*
 * Models the reply to a car-plate query: an error code and message beside a data object whose list
 * holds plate entries, each with an int id, a plate number string and a boolean flag. All fields
 * start at Java defaults, so data and plates stay null, and the numbers stay 0, until something
 * sets them.
 */
package com.dravirix.ihome.network.model.carplate.querycar;

import java.util.List;

public class QueryCarPlateResponse {

    private DataBean data;
    private int error_code;
    private String error_message;

    public DataBean getData() {
        return data;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_message() {
        return error_message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public static class DataBean {
        private List<PlatesBean> plates;

        /**
         * Returns the list exactly as stored, so callers must handle null when no list was set.
         */
        public List<PlatesBean> getPlates() {
            return plates;
        }

        public void setPlates(List<PlatesBean> plates) {
            this.plates = plates;
        }

        public static class PlatesBean {
            private int plateId;
            private String number;
            private boolean isSelecct;

            public String getNumber() {
                return number;
            }

            public int getPlateId() {
                return plateId;
            }

            /**
             * Reads the isSelecct field, which is false until setSelecct(true) is called.
             */
            public boolean isSelecct() {
                return isSelecct;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setPlateId(int plateId) {
                this.plateId = plateId;
            }

            public void setSelecct(boolean selecct) {
                isSelecct = selecct;
            }
        }
    }
}
