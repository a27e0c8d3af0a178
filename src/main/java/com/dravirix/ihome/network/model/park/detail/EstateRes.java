/*
 * Holds one estate's details under the shared envelope as one DataBean, with a list of picture
 * paths and a list of share windows. Every field comes from the parsed answer, since there are no
 * setters. DataBean and SharesBean are Serializable, so the estate can be written with Java
 * serialization, which needs every nested type to stay Serializable.
 */
package com.dravirix.ihome.network.model.park.detail;

import com.dravirix.ihome.network.model.base.Response;

import java.io.Serializable;
import java.util.List;

/**
 * One estate's details (older answer form, errcode 1 = success): its name, place, fees, counts of
 * spaces, pictures and the windows in which its spaces are shared (start and end in
 * milliseconds). x is the longitude, y the latitude; parkingX/parkingY is the car park's entrance,
 * 0 when unknown.
 */
public class EstateRes extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int estateId;
        private String name;
        private String address;
        private String introduction;
        private String feeInfo;
        private int type;
        private int parkingType;
        /**
         * parkingAmount and amount are two separate counts of spaces; nothing here derives one
         * from the other or checks that one bounds the other.
         */
        private int parkingAmount;
        private int amount;
        /**
         * The lowest unit price and the deposit are floats and are held only approximately; format
         * them rather than compare them exactly.
         */
        private float minUnitPrice;
        private float guaranteeFee;
        private double x;
        private double y;
        /**
         * As primitive doubles, parkingX and parkingY read 0 when the answer leaves them out, so
         * test for 0 before using them as a position.
         */
        private double parkingX;
        private double parkingY;
        /**
         * imglist and shares are null, not empty, when the answer leaves them out.
         */
        private List<String> imglist;
        private List<SharesBean> shares;

        public int getEstateId() {
            return estateId;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getFeeInfo() {
            return feeInfo;
        }

        public int getType() {
            return type;
        }

        public int getParkingType() {
            return parkingType;
        }

        public int getParkingAmount() {
            return parkingAmount;
        }

        public int getAmount() {
            return amount;
        }

        public float getGuaranteeFee() {
            return guaranteeFee;
        }

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }

        public double getParkingX() {
            return parkingX;
        }

        public double getParkingY() {
            return parkingY;
        }

        public List<String> getImglist() {
            return imglist;
        }

        public float getMinUnitPrice() {
            return minUnitPrice;
        }

        public List<SharesBean> getShares() {
            return shares;
        }

        public static class SharesBean implements Serializable {

            private long startTime;
            private long endTime;

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }
        }
    }
}
