/*
 * Holds the single timestamp value sent as the body of the problem-list request.
 */
package com.dravirix.ihome.account.feedback.model.entity;

import java.io.Serializable;

/**
 * 问题列表
 */

public class ProblemListReq implements Serializable {

    private String timestamp;

    public ProblemListReq(String timestamp) {
        this.timestamp = timestamp;
    }
}
