/*
 * Pairs a display label with a long value: toString returns only showTime, so anything that
 * renders the bean as text shows the label, while getBackTime returns the paired number.
 */
package com.dravirix.ihome.account.mycarport.publishcarport.model;

import java.io.Serializable;

/**
 * 发布车位时间选择实体类
 */

public class PublishTimeBean implements Serializable {
    private String showTime;
    private long backTime;

    public PublishTimeBean(String showTime, long backTime) {
        this.showTime = showTime;
        this.backTime = backTime;
    }

    public long getBackTime() {
        return backTime;
    }

    @Override
    public String toString() {
        return showTime;
    }
}
