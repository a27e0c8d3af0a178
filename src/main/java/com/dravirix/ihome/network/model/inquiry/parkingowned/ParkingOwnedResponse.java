/*
 * Maps the owned-spaces answer onto the shared Response envelope as estates, each with its list of
 * spaces. No code here sets these fields; they come only from the parsed answer, so any list is
 * null when the server leaves it out.
 */
package com.dravirix.ihome.network.model.inquiry.parkingowned;

import com.dravirix.ihome.network.model.base.Response;

import java.util.List;

/**
 * The user's spaces in the older answer form, grouped by estate.
 */
public class ParkingOwnedResponse extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<EstateBean> estate;

        public List<EstateBean> getEstate() {
            return estate;
        }

        public static class EstateBean {

            private int id;

            private List<ParkingListBean> parkingList;

            public int getId() {
                return id;
            }

            public List<ParkingListBean> getParkingList() {
                return parkingList;
            }

            public static class ParkingListBean {

                /**
                 * This id belongs to the space; the estate's id is EstateBean.getId.
                 */
                private int id;

                private String parkingName;

                public int getId() {
                    return id;
                }

                public String getParkingName() {
                    return parkingName;
                }
            }
        }
    }
}
