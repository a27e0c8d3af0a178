/*
 * Models the problem-list response: an error code, a message, and a data object holding the list
 * of selectable problems. Each problem also carries a client-side checked flag. The feedback
 * screen toggles that flag and reads it when gathering the selected ids.
 */
package com.dravirix.ihome.account.feedback.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 问题列表
 */

public class ProblemListRes implements Serializable {

    private DataBean data;
    /**
     * FeedbackActivity treats a list as loaded only when this is 2000 and the HTTP status is 200.
     */
    private int error_code;
    private String error_message;

    public int getErrorCode() {
        return error_code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private List<ProblemsBean> problems;

        public List<ProblemsBean> getProblems() {
            return problems;
        }

        public static class ProblemsBean implements Serializable {

            private String proIntro;
            private long createTime;
            private int id;
            private int state;
            /**
             * setChecked flips this when the user taps a problem. onCommitClicked sends the ids of
             * the problems where it is true.
             */
            private boolean isCheck;

            public void setChecked(boolean checked) {
                isCheck = checked;
            }

            public boolean isChecked() {
                return isCheck;
            }

            public int getId() {
                return id;
            }

            public String getProIntro() {
                return proIntro;
            }
        }
    }
}
