/*
 * Lock-list response: an error code and a list of DataBean rows, one per lock. Callers can read
 * only the error code and the list, because error_message has no getter here.
 */
package com.dravirix.ihome.account.connectlock.model;

import java.io.Serializable;
import java.util.List;

public class ManagerLockListRes implements Serializable {

    private int error_code;
    private String error_message;
    private List<DataBean> data;

    public int getErrorCode() {
        return error_code;
    }


    public List<DataBean> getData() {
        return data;
    }



    public static class DataBean implements Serializable{

        private int lockId;
        private String btPwd;
        private int parklotId;
        private String parklotName;
        private int parklocId;
        private String parklocNumber;
        private Object shareList;

        private String btName;
        /**
         * Selection state that lives only on the client: the list screen flips it through
         * setSelect, and the adapter reads it to choose each row's check image.
         */
        private boolean isSelect;


        public void setSelect(boolean select) {
            isSelect = select;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public int getLockId() {
            return lockId;
        }



        public String getParklocNumber() {
            return parklocNumber;
        }
    }
}
