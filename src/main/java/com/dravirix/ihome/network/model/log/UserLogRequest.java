/*
 * Bundles one log entry for a user: user_id, content, source_ip, source_model, an int type and a
 * timestamp string. The constructor sets all six fields, and each has its own setter for later
 * changes. Nothing is validated, so nulls and any int value pass through unchanged.
 */
package com.dravirix.ihome.network.model.log;

public class UserLogRequest {

    private int user_id;
    private String content;
    private String source_ip;
    private String source_model;
    /**
     * type is a bare int with no defined values here, so 0 or a negative number is accepted like
     * any other.
     */
    private int type;
    private String timestamp;

    public UserLogRequest(int user_id, String content, String source_ip, String source_model, int type, String timestamp) {
        this.user_id = user_id;
        this.content = content;
        this.source_ip = source_ip;
        this.source_model = source_model;
        this.type = type;
        this.timestamp = timestamp;
    }

    public String getContent() {
        return content;
    }

    public String getSource_ip() {
        return source_ip;
    }

    public String getSource_model() {
        return source_model;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSource_ip(String source_ip) {
        this.source_ip = source_ip;
    }

    public void setSource_model(String source_model) {
        this.source_model = source_model;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
