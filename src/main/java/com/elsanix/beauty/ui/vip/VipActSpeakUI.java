/*
 * Shows the activity description page in a WebView with JavaScript enabled, loaded from the
 * service host with application.getC() and a utype flag. Here utype is "1" for BOOS and "0" for
 * any other type, which differs from the "2"/"1" coding sent by the sign-in requests in this
 * package.
 */
package com.elsanix.beauty.ui.vip;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.enums.UserType;
import com.elsanix.beauty.ui.BaseUI;

/**
 * 活动说明
 * 
 */
@ContentView(R.layout.vip_speak)
public class VipActSpeakUI extends BaseUI {

	@ViewInject(R.id.wv_vip_speak)
	private WebView wv_vip_speak;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("活跃度说明");
	}

	@Override
	protected void prepareData() {

		wv_vip_speak.loadUrl(getResources().getString(R.string.service_host_address) + "Share/ActivityDescription.aspx?c=" + application.getC()
				+ "&utype=" + ((application.getUserType() == UserType.BOOS) ? "1" : "0"));
		wv_vip_speak.setVerticalScrollbarOverlay(true);
		WebSettings setting = wv_vip_speak.getSettings();
		setting.setJavaScriptEnabled(true);
	}
}
