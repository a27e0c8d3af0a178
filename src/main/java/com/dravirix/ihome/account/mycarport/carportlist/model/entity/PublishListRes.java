/*
 * Holds a publish-list reply: an error code, a message and a list of parking locations. Each
 * location carries its lot name, location number, state and the entries published for it. Both
 * levels also hold isEdit and isCheck flags with setters, which PublishOwnerAdapter reads to show
 * the selection box and whether it is ticked.
 */
package com.dravirix.ihome.account.mycarport.carportlist.model.entity;

import java.io.Serializable;
import java.util.List;

public class PublishListRes implements Serializable {

    private int error_code;
    private String error_message;
    private List<DataBean> data;

    public int getErrorCode() {
        return error_code;
    }

    /**
     * Returns null when no list was ever set, since the field has no initial value.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int parklocId;
        private int parklotId;
        /**
         * parklotName can be null; PublishOwnerAdapter then shows only parklocNumber.
         */
        private String parklotName;
        private String parklocNumber;
        /**
         * isEdit and isCheck are plain booleans defaulting to false, so a new bean starts out of
         * edit mode and unselected.
         */
        private boolean isEdit;
        private boolean isCheck;
        private List<PublishListBean> publishList;
        private int state;

        public int getParklotId() {
            return parklotId;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public boolean isEdit() {
            return isEdit;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public int getParklocId() {
            return parklocId;
        }

        public String getParklotName() {
            return parklotName;
        }

        public String getParklocNumber() {
            return parklocNumber;
        }

        public List<PublishListBean> getPublishList() {
            return publishList;
        }

        /**
         * One published entry under a location, with its mode, time range, day-of-week string and
         * state, plus its own edit and selection flags that are independent of the parent
         * location's.
         */
        public static class PublishListBean implements Serializable {

            private String parklocNumber;
            private int publishId;
            private int mode;
            private long startTime;
            private long endTime;
            private String dayOfWeek;
            private boolean isEdit;
            private boolean isCheck;
            private int state;

            public String getParklocNumber() {
                return parklocNumber;
            }

            public void setEdit(boolean edit) {
                isEdit = edit;
            }

            public int getState() {
                return state;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public boolean isEdit() {
                return isEdit;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public int getPublishId() {
                return publishId;
            }

            public int getMode() {
                return mode;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getDayOfWeek() {
                return dayOfWeek;
            }
        }
    }
}
