/*
 * Holds the list reply: an error code, a message and a list of DataBean entries, each with an id,
 * name, begin and end times, intro, file path and href. Only the error code, the data list, and
 * each entry's name, file path and href are read through getters.
 */
package com.dravirix.ihome.account.actioncenter.model.entity;

import java.io.Serializable;
import java.util.List;

public class ActionCenterRes implements Serializable {

    private int error_code;
    private String error_message;
    private List<DataBean> data;

    public int getErrorCode() {
        return error_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable{

        private int id;
        private String name;
        private long beginTime;
        private long endTime;
        private String intro;
        private String filePath;
        private String href;

        public String getName() {
            return name;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getHref() {
            return href;
        }
    }
}
