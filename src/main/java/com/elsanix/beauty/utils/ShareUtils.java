/*
 * Wraps the Umeng social SDK. init registers app keys for WeChat, Sina Weibo and QQ in
 * PlatformConfig. share sends a titled link with an image to one platform and reports the outcome
 * through an optional ShareResult. onActivityResult passes an activity's results on to UMShareAPI
 * for the given context. All calls go through the one instance returned by getInstance.
 */
package com.elsanix.beauty.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elsanix.beauty.R;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 三方平台分享登录
 * 
 */
public class ShareUtils {

	private static ShareUtils shareUtils;
	private static final String WX_ID = "WX_APP_ID_PLACEHOLDER";
	private static final String WX_SECRET = "WX_APP_SECRET_PLACEHOLDER";

	private static final String SINA_KEY = "SINA_APP_KEY_PLACEHOLDER";
	private static final String SINA_SECRET = "SINA_APP_SECRET_PLACEHOLDER";

	private static final String QQ_ID = "QQ_APP_ID_PLACEHOLDER";
	private static final String QQ_SECRET = "QQ_APP_KEY_PLACEHOLDER";

	private static final String FOLLOW = "美业直聘";

	private ShareUtils() {

	}

	/**
	 * Created on the first call and kept in a static field. The constructor is private, so this is
	 * the only way to get an instance.
	 */
	public static ShareUtils getInstance() {
		if (shareUtils == null) {
			shareUtils = new ShareUtils();
		}
		return shareUtils;
	}

	/**
	 * 初始化授权
	 */
	public void init() {
		PlatformConfig.setWeixin(WX_ID, WX_SECRET);
		PlatformConfig.setSinaWeibo(SINA_KEY, SINA_SECRET);
		PlatformConfig.setQQZone(QQ_ID, QQ_SECRET);
	}

	/**
	 * 
	 * @param context
	 *            上下文
	 * @param type
	 *            分享类型
	 * @param title
	 *            标题
	 * @param content
	 *            内容
	 * @param url
	 *            网络图片链接
	 * @param shareUrl
	 *            分享链接
	 * @param result
	 *            结果回调
	 */
	public void share(Context context, SHARE_MEDIA type, String title, String content, String url, String shareUrl,
			final ShareResult result) {
		// url is the picture shown with the post, while shareUrl is the link the post points to.
		UMImage image = new UMImage(context, url);

		// The cast requires the caller to pass an Activity. Any other Context, such as the
		// application context, throws ClassCastException here.
		new ShareAction((Activity) context).setPlatform(type).setCallback(new UMShareListener() {

			@Override
			public void onResult(SHARE_MEDIA platform) {
				// Each SDK callback checks for a null ShareResult, so callers may pass null to
				// ignore the outcome.
				if (result != null) {
					result.success(platform);
				}
			}

			@Override
			public void onError(SHARE_MEDIA platform, Throwable t) {
				if (result != null) {
					result.fail(platform);
				}
			}

			@Override
			public void onCancel(SHARE_MEDIA platform) {
				if (result != null) {
					result.cancel(platform);
				}
			}
		}).withText(content).withTitle(title).withFollow(FOLLOW).withTargetUrl(shareUrl)
				.withMedia(image).share();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, Context context) {
		UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Receives the share outcome: onResult maps to success, onError to fail and onCancel to
	 * cancel. The Throwable from onError is not passed on.
	 */
	public interface ShareResult {
		public void success(SHARE_MEDIA share_MEDIA);

		public void cancel(SHARE_MEDIA share_MEDIA);

		public void fail(SHARE_MEDIA share_MEDIA);
	}
}
