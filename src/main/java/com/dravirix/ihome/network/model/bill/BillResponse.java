/*
 * Adds to the Response envelope a data block that holds one page of bills. The server's fields
 * have getters only, except updateTime, which can be overwritten after parsing. The two flags
 * after them hold list state that the app sets itself.
 */
package com.dravirix.ihome.network.model.bill;

import com.dravirix.ihome.network.model.base.Response;

import java.util.List;

/**
 * Answer to the bill request: one page of bills.
 */
public class BillResponse extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BillsBean> bills;

        public List<BillsBean> getBills() {
            return bills;
        }

        /**
         * childViewVisiable and rightVisiable are the list's own flags, not sent by the server; a bill
         * shows its row unless it is the empty list's placeholder.
         */
        public static class BillsBean {
            private String serialNumber;
            private int type;
            private long updateTime;
            private double account;
            /**
             * Initialised to true, so a bill whose flag was never changed shows its row.
             */
            private boolean childViewVisiable = true;
            /**
             * Left false until set, which is Java's default for a boolean field.
             */
            private boolean rightVisiable;

            public String getSerialNumber() {
                return serialNumber;
            }

            public int getType() {
                return type;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            /**
             * The only server field with a setter, so a bill's time can be replaced after it has
             * been parsed.
             */
            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public double getAccount() {
                return account;
            }

            public boolean isChildViewVisiable() {
                return childViewVisiable;
            }

            public void setChildViewVisiable(boolean childViewVisiable) {
                this.childViewVisiable = childViewVisiable;
            }

            public boolean isRightVisiable() {
                return rightVisiable;
            }

            public void setRightVisiable(boolean rightVisiable) {
                this.rightVisiable = rightVisiable;
            }
        }
    }
}
