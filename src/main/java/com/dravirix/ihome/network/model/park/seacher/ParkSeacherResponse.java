/*
 * Reads the parking lots a search returns, each with name, id, address and type, under the shared
 * envelope. A lot can also be built by hand with the four-argument constructor.
 */
package com.dravirix.ihome.network.model.park.seacher;

import com.dravirix.ihome.network.model.base.Response;

import java.util.List;

/**
 * Answer to a parking-lot search.
 */
public class ParkSeacherResponse extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ParklotsBean> parklots;

        public List<ParklotsBean> getParklots() {
            return parklots;
        }

        public static class ParklotsBean {
            private String name;
            private int id;
            private String address;
            private int type;

            /**
             * Declaring the four-argument constructor removes Java's default one, so this
             * no-argument constructor is kept explicitly; deleting it leaves only the
             * four-argument form.
             */
            public ParklotsBean() {
            }

            public ParklotsBean(String name, int id, String address, int type) {
                this.name = name;
                this.id = id;
                this.address = address;
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }

            public String getAddress() {
                return address;
            }

            public int getType() {
                return type;
            }
        }
    }
}
