/*
 * Models a response that holds an error code, an error message and a data part, and the data part
 * holds two lists. lockList entries each carry their own shareList of start and end times, and
 * accessList entries stand beside them. Every level is a plain getter and setter bean with the
 * implicit no-argument constructor, so it is filled one field at a time. Nothing is validated or
 * defaulted, so unset lists stay null and unset numbers stay 0. No step here ties reading data to
 * error_code.
 */
package com.dravirix.ihome.network.model.lock;

import java.util.List;

public class UserLockResponse {

    /**
     * data is null until setData is called, so an object with only the error fields set has no
     * lists to read.
     */
    private DataBean data;
    /**
     * error_code is an int, so a value that was never set reads as 0 and cannot be told apart from
     * an explicit 0.
     */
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

    /**
     * Both getters return the same list reference that was set, so a change made to a returned
     * list also changes this bean.
     */
    public static class DataBean {
        private List<LockListBean> lockList;
        private List<AccessListBean> accessList;

        public List<LockListBean> getLockList() {
            return lockList;
        }

        public List<AccessListBean> getAccessList() {
            return accessList;
        }

        public void setLockList(List<LockListBean> lockList) {
            this.lockList = lockList;
        }

        public void setAccessList(List<AccessListBean> accessList) {
            this.accessList = accessList;
        }

        /**
         * One lock entry pairs lockId with parklocId and parklocNumber, and parklotId with
         * parklotName, and also carries the btName and btPwd strings.
         */
        public static class LockListBean {
            private int lockId;
            private int parklocId;
            private String parklocNumber;
            private int parklotId;
            private String parklotName;
            /**
             * shareList can be null or empty, and each element is a ShareListBean with its own
             * time window.
             */
            private List<ShareListBean> shareList;
            private String btName;
            /**
             * btName and btPwd are kept exactly as given, null included, and no step here checks
             * or changes them.
             */
            private String btPwd;
            
            public String getBtName() {
                return btName;
            }

            public String getBtPwd() {
                return btPwd;
            }

            public void setBtName(String btName) {
                this.btName = btName;
            }

            public void setBtPwd(String btPwd) {
                this.btPwd = btPwd;
            }

            public int getLockId() {
                return lockId;
            }

            public int getParklocId() {
                return parklocId;
            }

            public String getParklocNumber() {
                return parklocNumber;
            }

            public int getParklotId() {
                return parklotId;
            }

            public String getParklotName() {
                return parklotName;
            }

            public List<ShareListBean> getShareList() {
                return shareList;
            }

            public void setLockId(int lockId) {
                this.lockId = lockId;
            }

            public void setParklocId(int parklocId) {
                this.parklocId = parklocId;
            }

            public void setParklocNumber(String parklocNumber) {
                this.parklocNumber = parklocNumber;
            }

            public void setParklotId(int parklotId) {
                this.parklotId = parklotId;
            }

            public void setParklotName(String parklotName) {
                this.parklotName = parklotName;
            }

            public void setShareList(List<ShareListBean> shareList) {
                this.shareList = shareList;
            }

            /**
             * startTime and endTime are plain longs, and nothing checks that start comes before
             * end, so a pair such as 100 and 50 is stored as is.
             */
            public static class ShareListBean {
                private long endTime;
                private int shareId;
                private long startTime;

                public long getEndTime() {
                    return endTime;
                }

                public int getShareId() {
                    return shareId;
                }

                public long getStartTime() {
                    return startTime;
                }

                public void setEndTime(long endTime) {
                    this.endTime = endTime;
                }

                public void setShareId(int shareId) {
                    this.shareId = shareId;
                }

                public void setStartTime(long startTime) {
                    this.startTime = startTime;
                }
            }
        }

        /**
         * Holds the same btName and btPwd pair as LockListBean, but keyed by id and name, with an
         * int state that is not given a meaning here.
         */
        public static class AccessListBean {
            private int id;
            private String name;
            private int state;
            private String btName;
            private String btPwd;
            
            public String getBtName() {
                return btName;
            }

            public String getBtPwd() {
                return btPwd;
            }

            public void setBtName(String btName) {
                this.btName = btName;
            }

            public void setBtPwd(String btPwd) {
                this.btPwd = btPwd;
            }
            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getState() {
                return state;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
