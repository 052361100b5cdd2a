/*
 * Sets up a WebView for the mall pages and bridges it to Java. init applies settings, loads the
 * page, and installs a URL client, a JavaScript object exposed as "Android", and a chrome client
 * for file picking. A singleton keeps the most recent Context in a static field, which both
 * clients cast to Activity to finish it or to launch an image chooser. The upload callback is
 * stored in mUploadMessage so the chooser's result can be handed back to the page.
 */
package com.elsanix.beauty.ui.mall.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.mutils.utils.Log;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * html交互工具
 */
@SuppressLint("JavascriptInterface")
public class Java4HtmlUtils {

	private static Java4HtmlUtils instance;
	/**
	 * Holds the page's pending upload callback between the chooser launch and its result, which
	 * comes back with request code 1.
	 */
	public ValueCallback<Uri> mUploadMessage;// 相册数据

	public static Context context;

	/**
	 * Each call replaces the static context, so later callbacks act on the last caller. It must be
	 * an Activity, or the casts in the clients throw ClassCastException.
	 */
	public static Java4HtmlUtils getInstance(Context context) {
		Java4HtmlUtils.context = context;
		if (instance == null) {
			instance = new Java4HtmlUtils();
		}
		return instance;
	}

	/**
	 * 初始化
	 *
	 * @param wv
	 * @param url
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void init(WebView wv, String url) {
		WebSettings webSettings = wv.getSettings();
		webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
		webSettings.setUseWideViewPort(true);

		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		// Needed for the "Android" bridge; the page calls these methods as
		// window.Android.name(...).
		webSettings.setJavaScriptEnabled(true);

		wv.setBackgroundColor(0); // 设置背景色
		wv.loadUrl(url); // 加载需要显示的网页
		
		// Every link the page follows goes through HelloWebViewClient, which keeps the navigation
		// away from the WebView.
		wv.setWebViewClient(new HelloWebViewClient()); // 跳转不到其他的网页
		wv.addJavascriptInterface(new Object() {
			// On API 17 and above, only methods annotated with @JavascriptInterface can be called
			// from the page.
			@JavascriptInterface
			public void preferences() {

			}

			@JavascriptInterface
			public void alertShow() {

			}

			/**
			 * @param url
			 * @param pram json参数
			 * @param name 回调
			 */
			@JavascriptInterface
			public void getcllist(String url, String pram, String name) {
				// The page passes request parameters as a JSON object string; a malformed string
				// yields an empty or partial map.
				HashMap<String, String> paramas = toHashMap(pram);
				System.out.println("----------->" + name);
				System.out.println("----------->" + url);
				System.out.println("----------->" + paramas);

			}

			@JavascriptInterface
			public void camera(String string, String name, String b) {

			}

			@JavascriptInterface
			public void tell(String string, String name, String b) {
			}

			@JavascriptInterface
			public void album(String string, String name, String b) {
			}

			@JavascriptInterface
			public void roupedProduct() {
			}

			@JavascriptInterface
			public void sms(String string, String name, String b) {
			}
		}, "Android");

		wv.setWebChromeClient(new myWebChromeClient());
	}

	/**
	 * 字符串转化json对象
	 * 
	 * @param json
	 * @return
	 */
	private static HashMap<String, String> toHashMap(String json) {
		// Returns every key with its value as a string, e.g. {"id":5} gives id→"5". If parsing
		// fails partway, the entries gathered so far are returned.
		HashMap<String, String> data = new HashMap<String, String>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			Iterator<String> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = String.valueOf(it.next());
				String value = jsonObject.getString(key);
				data.put(key, value);
			}
			return data;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
			Log.e("url----------->" + url);
			// A URL containing the marker "hahaha" closes the hosting Activity.
			if (url.indexOf("hahaha") != -1) {
				((Activity) context).finish();
			}
			// Returning true means the WebView never loads the requested URL itself.
			return true;
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Stops loading any page whose certificate check fails.
			handler.cancel();
		}
	}

	protected class myWebChromeClient extends WebChromeClient {
		// 未公开的方法, 不能加@Override
		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

			// Kept so the chosen image can later be delivered to the page through this callback.
			mUploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			// Only image content is offered, whatever acceptType the page asked for.
			i.setType("image/*");
			((Activity) context).startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);

		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg) {

			mUploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("image/*");
			((Activity) context).startActivityForResult(Intent.createChooser(i, "File Chooser"), 1);

		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

			// The capture argument is ignored; this overload behaves like the two-argument one.
			openFileChooser(uploadMsg, acceptType);
		}
	}

}
