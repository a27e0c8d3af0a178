/*
 * Plain data holder for a server reply about parking-space applications: an outer envelope carries
 * an error code, an error message and a DataBean, which in turn holds a list of entries, each with
 * an apply id, district name, estate name and status. The classes have no logic; callers fill them
 * through the setters and read the nested objects back through the getters.
 */
package com.dravirix.ihome.network.model.park.publish;

import java.io.Serializable;
import java.util.List;

public class ApplyStatusReq implements Serializable {

    /**
     * Stays null until setData is called, so readers must check it before reaching the list.
     */
    private DataBean data;
    private int errcode;
    private String errmsg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * Also Serializable because serializing the outer object serializes this referenced instance
     * too; a non-serializable nested type would make that fail with NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private List<ApplyParkingStatusListBean> ApplyParkingStatusList;

        public List<ApplyParkingStatusListBean> getApplyParkingStatusList() {
            return ApplyParkingStatusList;
        }

        public void setApplyParkingStatusList(List<ApplyParkingStatusListBean> ApplyParkingStatusList) {
            this.ApplyParkingStatusList = ApplyParkingStatusList;
        }

        public static class ApplyParkingStatusListBean implements Serializable {

            private int applyId;
            private String districtName;
            private String estateName;
            private int status;

            public int getApplyId() {
                return applyId;
            }

            public void setApplyId(int applyId) {
                this.applyId = applyId;
            }

            public String getDistrictName() {
                return districtName;
            }

            public void setDistrictName(String districtName) {
                this.districtName = districtName;
            }

            public String getEstateName() {
                return estateName;
            }

            public void setEstateName(String estateName) {
                this.estateName = estateName;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
