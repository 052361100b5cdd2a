/*
 * Sends requests to the chat server and turns each answer into a BaseChatBean before the caller
 * sees it. A transport failure is passed straight on. A body is logged and parsed. A body that
 * doesn't parse reaches onFailure as the raw body, and a parsed answer goes to onSuccess or
 * onFailure by its success flag.
 */
package com.my.chat.network;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.network.MUtilsHttpUtils;
import com.lidroid.mutils.utils.Log;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.my.chat.beans.BaseChatBean;

/**
 * The chat module's requests to the chat server; answers are read into BaseChatBean.
 */
public class NetChatUtils extends MUtilsHttpUtils {

	private static NetChatUtils netUtils;

	public static NetChatUtils getNetUtils() {
		if (netUtils == null) {
			// Built lazily on first use with a connection timeout of 30000, and shared by every
			// screen afterwards.
			netUtils = new NetChatUtils(30000);
		}
		return netUtils;
	}

	public NetChatUtils(int connTimeout) {
		super(connTimeout, 100L, HttpRequest.HttpMethod.GET, true);
	}

	/**
	 * An answer flagged unsuccessful reaches onFailure with the server's message.
	 */
	public HttpHandler<String> send(String url, RequestParams params, final NetBack netBack) {
		return super.send(url, params, new HttpBack() {

			@Override
			public void onFailure(String msg) {
				netBack.onFailure(msg);
			}

			@Override
			public void onSuccess(String body) {
				Log.e(body);
				BaseChatBean baseBean;
				try {
					baseBean = JSONObject.parseObject(body, BaseChatBean.class);
				} catch (RuntimeException e) {
					// A parse exception becomes null, so the check below handles both a bad body
					// and a null parse with one failure path.
					baseBean = null;
				}
				if (baseBean == null) {
					netBack.onFailure(body);
					return;
				}
				if (baseBean.isSuccess()) {
					netBack.onSuccess(baseBean);
				} else {
					// The server's errorMsg is passed on as given and may be null if the answer
					// has none.
					netBack.onFailure(baseBean.getErrorMsg());
				}
			}
		});
	}

	public interface NetBack {
		void onSuccess(BaseChatBean baseBean);

		void onFailure(String msg);
	}
}
