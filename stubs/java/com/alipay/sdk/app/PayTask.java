/*
 * Stand-in for Alipay's payment SDK (com.alipay.sdk.app.PayTask): the real SDK needs the Alipay
 * app or its servers, neither of which is reachable here. payV2 answers unpaid, with resultStatus
 * "6002" (network error, the payment never happened). Only a test's own call of
 * setNextResultStatusForTest can make one payV2 answer otherwise.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** The answer here: Alipay can't be reached, so nothing was paid. */
    public static final String RESULT_STATUS_UNREACHABLE = "6002";

    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * Returns the map Alipay's result parsers read: "resultStatus", "result" and "memo". "9000"
     * would mean paid; here it is "6002" unless a test set the next answer.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus;
            nextResultStatus = null;
        }
        Map<String, String> result = new HashMap<String, String>();
        if (status == null) {
            result.put("resultStatus", RESULT_STATUS_UNREACHABLE);
            result.put("result", "");
            result.put("memo", "支付宝不可用，未支付");
        } else {
            result.put("resultStatus", status);
            result.put("result", "");
            result.put("memo", "");
        }
        return result;
    }

    /**
     * For tests only: the next payV2 call (just one) answers with this resultStatus, e.g. "9000".
     * The app never calls this.
     */
    public static synchronized void setNextResultStatusForTest(String resultStatus) {
        nextResultStatus = resultStatus;
    }
}
