// Stand-in for the Alipay SDK (com.alipay.sdk:alipaysdk-android), which no registry serves: a billing stand-in.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay's pay call. No payment can be made here, so every order answers unpaid (resultStatus
 * 6001, cancelled by the user) unless a test's own call to {@link #setNextAnswerPaid()} has set
 * the next answer to paid (9000).
 */
public class PayTask {
    private static boolean nextAnswerPaid;

    public PayTask(Activity activity) {
    }

    /** For a test: the next payV2 call answers paid; the ones after it answer unpaid again. */
    public static synchronized void setNextAnswerPaid() {
        nextAnswerPaid = true;
    }

    private static synchronized boolean takePaid() {
        boolean paid = nextAnswerPaid;
        nextAnswerPaid = false;
        return paid;
    }

    /** Runs on a worker thread, as the real call blocks until the payment ends. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // No payment screen opens and orderInfo isn't checked; Alipay's payV2 shows its cashier
        // and waits for the user.
        Map<String, String> result = new HashMap<>();
        if (takePaid()) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "payment cancelled");
        }
        return result;
    }
}
