// Plain stand-in for the WeChat SDK's WXAPIFactory. No WeChat app exists, so the IWXAPI it makes answers every
// PayReq at once as a payment the user did not complete: sendReq starts the calling app's
// "<context package>.wxapi.WXPayEntryActivity" with the response in extras (errCode, errStr, prepayId, type),
// and handleIntent reads them back into a PayResp for handler.onResp. Other requests are refused (false).
// Test hook: the errCode answered is -2 (user cancelled) unless a test sets WXAPIFactory.answerErrCode
// (0 = paid, -1 = failed); only tests set it, and they should reset it to -2 afterwards.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    /** Set only by tests: errCode the stand-in answers to a PayReq (-2 cancelled, 0 paid, -1 failed). */
    public static volatile int answerErrCode = -2;

    static final String EXTRA_ERR_CODE = "wxstub.errCode", EXTRA_ERR_STR = "wxstub.errStr",
            EXTRA_PREPAY_ID = "wxstub.prepayId", EXTRA_TYPE = "wxstub.type";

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
            int code = answerErrCode;
            String pkg = context.getPackageName();
            Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity")
                    .putExtra(EXTRA_ERR_CODE, code)
                    .putExtra(EXTRA_ERR_STR, code == 0 ? null : code == -2 ? "用户取消" : "支付失败")
                    .putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId)
                    .putExtra(EXTRA_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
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
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)
                    || intent.getIntExtra(EXTRA_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) return false;
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -2);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            if (handler != null) handler.onResp(resp);
            return true;
        }
    }
}
