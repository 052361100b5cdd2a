// Plain stand-in for the Alipay SDK's PayTask. No payment happens: pay() returns at once with the SDK-style
// result string of an unpaid order, "resultStatus={6001};memo={用户取消};result={}".
// Test hook: a test may set PayTask.answerStatus (default "6001") to "9000" to get a paid answer,
// "resultStatus={9000};memo={};result={<orderInfo>}" (any other status gives memo={支付失败}); only tests set
// it, and they should reset it to "6001" afterwards.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** Set only by tests: the resultStatus pay() answers ("6001" cancelled, "9000" paid). */
    public static volatile String answerStatus = "6001";

    public PayTask(Activity activity) {}

    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status = answerStatus;
        boolean paid = "9000".equals(status);
        String memo = paid ? "" : "6001".equals(status) ? "用户取消" : "支付失败";
        String result = paid && orderInfo != null ? orderInfo : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}
