/*
 * Lists the lot's unpublished spaces, each known only by its id, under the shared envelope. The
 * list is null when the answer leaves it out and empty when there are none.
 */
package com.dravirix.ihome.network.model.park.parkleft;

import com.dravirix.ihome.network.model.base.Response;

import java.util.List;

/**
 * The lot manager's spaces that are not published yet, in the older answer form.
 */
public class ParkingLeftResponse extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<UnPublishParkingBean> unPublishParking;

        public List<UnPublishParkingBean> getUnPublishParking() {
            return unPublishParking;
        }

        public static class UnPublishParkingBean {

            private int id;

            public int getId() {
                return id;
            }
        }
    }
}
