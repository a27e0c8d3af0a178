/*
 * Returns the sent code inside data. getData is null whenever the answer has no data object, so
 * check the status before reading the code.
 */
package com.dravirix.ihome.network.model.sms;

import com.dravirix.ihome.network.model.base.Response;

/**
 * Answer to the SMS code request: the code sent, which the app compares with the one typed; 2004 asks for the picture captcha first.
 */
public class SecurityCodeResponse extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
