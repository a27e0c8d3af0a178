/*
 * Wraps the map that the payment SDK returns and reads its status and result strings once, at
 * construction. A null map leaves both fields null, and the memo entry is never read.
 */
package com.dravirix.ihome.pay.alipay;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 的返回：resultStatus（"9000" 为成功）、result、memo
 */
public class PayResult {
    private final Map<String, String> rawResult;
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
        parse();
    }

    /**
     * Public and repeatable: the map is kept by reference, so calling it again rereads that same
     * map.
     */
    public void parse() {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
