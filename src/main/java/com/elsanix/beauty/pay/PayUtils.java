/*
 * Starts Alipay or WeChat Pay for the activity given to newInstance. alipayPay builds the order
 * string and runs the blocking Alipay call on a new thread. It then posts the raw answer to the
 * caller's handler under SDK_PAY_FLAG, where Result can read its status. wxPayTest fills a WeChat
 * PayReq around a prepay id, signs it with md5 and hands it to the WeChat app.
 */
package com.elsanix.beauty.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.elsanix.beauty.pay.wxpay.Constants;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * Starts a payment: Alipay answers through the handler (what 1, the raw result as obj), WeChat
 * through WXPayEntryActivity.
 */
public class PayUtils {

	/**
	 * The what of the message alipayPay posts, which the handler checks to tell the payment answer
	 * apart from its other messages.
	 */
	public static final int SDK_PAY_FLAG = 1;

	private Activity activity;

	public static PayUtils newInstance(Activity activity) {
		PayUtils payUtils = new PayUtils();
		payUtils.activity = activity;
		return payUtils;
	}

	public void alipayPay(String orderNo, String subject, String price, final Handler handler) {
		// Each value is wrapped in double quotes; for example, order 42, subject A and price 9.90
		// give out_trade_no="42"&subject="A"&total_fee="9.90".
		final String orderInfo = "out_trade_no=\"" + orderNo + "\"&subject=\"" + subject + "\"&total_fee=\"" + price + "\"";
		// The payment call blocks, so it runs off the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = new PayTask(activity).pay(orderInfo, true);
				// Message.obtain ties the message to the handler, so the answer is handled on the
				// handler's own thread rather than this worker thread.
				handler.sendMessage(Message.obtain(handler, SDK_PAY_FLAG, result));
			}
		}).start();
	}

	public void wxPayTest(String prepayId) {
		IWXAPI api = WXAPIFactory.createWXAPI(activity, Constants.APP_ID);
		api.registerApp(Constants.APP_ID);
		PayReq req = new PayReq();
		req.appId = Constants.APP_ID;
		req.partnerId = Constants.MCH_ID;
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		// A random UUID with its four dashes removed gives 32 hex characters.
		req.nonceStr = UUID.randomUUID().toString().replace("-", "");
		// The timestamp is in seconds, hence the division of the milliseconds by 1000.
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		// Signed fields in key order, then the merchant key, as WeChat Pay checks them.
		req.sign = md5("appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue + "&partnerid="
				+ req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp + "&key=" + Constants.API_KEY);
		api.sendReq(req);
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			// %032X pads with leading zeros and upper-cases the hex, so the signature is always 32
			// characters long.
			return String.format("%032X", new BigInteger(1, digest));
		} catch (Exception e) {
			// Java platforms must provide MD5 and UTF-8, so a failure here is rethrown unchecked
			// rather than returned.
			throw new IllegalStateException(e);
		}
	}
}
