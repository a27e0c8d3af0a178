/*
 * Parses the personal-centre data under the shared envelope. The numbers read 0 and the strings
 * null when the answer leaves them out; reservePeriod arrives as a finished string and avatarPath
 * as given.
 */
package com.dravirix.ihome.network.model.signin;

import com.dravirix.ihome.network.model.base.Response;

/**
 * Answer to the user-info request: type, coupons, current reservation period and avatar.
 */
public class UserTypeResponse extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int userType;
        private int couponCount;
        private String reservePeriod;
        private String avatarPath;

        public int getUserType() {
            return userType;
        }

        public int getCouponCount() {
            return couponCount;
        }

        public String getReservePeriod() {
            return reservePeriod;
        }

        public String getAvatarPath() {
            return avatarPath;
        }
    }
}
