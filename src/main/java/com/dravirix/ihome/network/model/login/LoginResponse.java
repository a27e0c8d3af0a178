/*
 * Nests the logged-in user inside data under the shared envelope, so callers reach it through
 * getData().getUser(). The id, type and token come only from the parsed answer, and getUser
 * returns null when the answer has no user.
 */
package com.dravirix.ihome.network.model.login;

import com.dravirix.ihome.network.model.base.Response;

/**
 * Answer to the login: the user found or created for the phone.
 */
public class LoginResponse extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            private int id;
            private int type;
            private String token;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getToken() {
                return token;
            }
        }
    }
}
