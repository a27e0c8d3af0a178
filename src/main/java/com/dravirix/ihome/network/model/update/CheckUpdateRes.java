/*
 * Holds the newest version under the shared envelope. versionCode is the integer to compare with
 * the installed build's number; versionName, description and url are shown or opened as given.
 */
package com.dravirix.ihome.network.model.update;

import com.dravirix.ihome.network.model.base.Response;

/**
 * The newest version of the app: its number, name, what is new and where to get it.
 */
public class CheckUpdateRes extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int versionCode;
        private String versionName;
        private String description;
        private String url;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getDescription() {
            return description;
        }

        public String getUrl() {
            return url;
        }
    }
}
