// Plain stand-in for the WeChat SDK's WXAPIFactory. No WeChat app exists, so the IWXAPI it makes answers every
// PayReq at once as a payment the user did not complete: sendReq starts the calling app's
// "<context package>.wxapi.WXPayEntryActivity" with the response's errCode in an extra, and handleIntent
// reads it back into a PayResp for handler.onResp. Other requests are refused (false).
// Test hook: the errCode answered is -2 (user cancelled) unless a test sets WXAPIFactory.answerErrCode
// (0 = paid, -1 = failed); only tests set it, and they should reset it to -2 afterwards.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    /** Set only by tests: errCode the stand-in answers to a PayReq (-2 cancelled, 0 paid, -1 failed). */
    public static volatile int answerErrCode = -2;

    static final String EXTRA_ERR_CODE = "wxstub.errCode";

    private WXAPIFactory() {}

    public static IWXAPI createWXAPI(Context context, String appId) { return new Api(context); }

    private static final class Api implements IWXAPI {
        private final Context context;

        Api(Context context) { this.context = context; }

        @Override
        public boolean registerApp(String appId) { return true; }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq) || context == null) return false;
            String pkg = context.getPackageName();
            Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity")
                    .putExtra(EXTRA_ERR_CODE, answerErrCode);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (RuntimeException e) {
                return false;
            }
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) return false;
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -2);
            if (handler != null) handler.onResp(resp);
            return true;
        }
    }
}
