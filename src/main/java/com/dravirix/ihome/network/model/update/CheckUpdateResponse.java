/*
 * Parses pgyer's answer, which has its own code field, rather than the shared Response. Build is
 * nested at the top level, not inside DataBean, and each build gives its key, version name and
 * version number.
 */
package com.dravirix.ihome.network.model.update;

import java.util.List;

/**
 * The builds published on pgyer, newest first (pgyer's own envelope: code 0 is success).
 */
public class CheckUpdateResponse {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Build> list;

        public List<Build> getList() {
            return list;
        }
    }

    public static class Build {
        private String appKey;
        private String appVersion;
        /**
         * appVersionNo is the integer to compare; appVersion is only text.
         */
        private int appVersionNo;

        public String getAppKey() {
            return appKey;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public int getAppVersionNo() {
            return appVersionNo;
        }
    }
}
