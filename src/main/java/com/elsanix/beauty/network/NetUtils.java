/*
 * Wraps the inherited HTTP sender so that each response reaches the caller as a parsed BaseBean or
 * as an error string. Each send overload forwards to the matching superclass call, swapping the
 * caller's NetBack for an HttpBack built by getBack. That adapter parses the body into BaseBean.
 * When isSuccess holds it passes the bean to onSuccess; otherwise it reports failure with the
 * server's error message, or with the raw body when parsing fails.
 */
package com.elsanix.beauty.network;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.network.MUtilsHttpUtils;
import com.lidroid.mutils.utils.Log;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.elsanix.beauty.beans.BaseBean;

public class NetUtils extends MUtilsHttpUtils {
	
	private static NetUtils netUtils;

	/**
	 * Lazily builds the shared instance with a 30000 connection timeout on the first call and
	 * returns that same instance afterwards.
	 */
	public static NetUtils getNetUtils() {
		if (netUtils == null) {
			netUtils = new NetUtils(30000);
		}
		return netUtils;
	}
	
	public NetUtils(int connTimeout) {
		// GET is passed as the default method for the overloads that take no explicit method.
		super(connTimeout, 100L, HttpRequest.HttpMethod.GET,true);
	}

	/**
	 * @param string
	 * @param params
	 * @param netBack
	 */
	public <T> HttpHandler<String> send(String string, RequestParams params,
			final NetBack netBack) {
		return super.send(string, params, getBack(netBack));
	}

	public <T> HttpHandler<String> send(boolean isCache, String string,
			RequestParams params, final NetBack netBack) {
		return super.send(isCache, string, params, getBack(netBack));
	}

	/**
	 * @param string
	 * @param params
	 * @param method
	 * @param netBack
	 */
	public <T> HttpHandler<String> send(String string, RequestParams params,
			HttpRequest.HttpMethod method, final NetBack netBack) {
		return super.send(string, params, method, getBack(netBack));
	}

	public <T> HttpHandler<String> send(boolean isCache, String string,
			RequestParams params, HttpRequest.HttpMethod method,
			final NetBack netBack) {
		return super.send(isCache, string, params, method, getBack(netBack));
	}

	private HttpBack getBack(final NetBack netBack) {
		HttpBack httpBack = new HttpBack() {

			@Override
			public void onFailure(String paramString) {
				netBack.onFailure(paramString);
			}

			@Override
			public void onSuccess(String paramString) {
				Log.e(paramString);
				BaseBean baseBean;
				// A body that fastjson cannot map onto BaseBean throws here, and is treated the
				// same as a null result.
				try {
					baseBean = JSONObject.parseObject(paramString,
							BaseBean.class);
				} catch (RuntimeException e) {
					baseBean = null;
				}
				// For an empty or unparseable body, the raw response text goes to onFailure, so
				// the caller still receives something to show or log.
				if (baseBean == null) {
					netBack.onFailure(paramString);
					return;
				}
				if (baseBean.isSuccess()) {
					// 解析为基类后交给回调
					netBack.onSuccess(baseBean);
				} else {
					// Parsed but not successful: only the server's error message is forwarded, not
					// the raw body.
					netBack.onFailure(baseBean.getErrorMsg());
				}
			}
		};
		return httpBack;
	}

	/**
	 * Caller-side callback for every send overload; each HttpBack callback above ends in exactly
	 * one of these two calls.
	 */
	public interface NetBack {
		void onSuccess(BaseBean baseBean);

		void onFailure(String paramString);
	}
}
