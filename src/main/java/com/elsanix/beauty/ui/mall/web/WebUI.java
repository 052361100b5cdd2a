/*
 * Shows a web page inside this screen: once the base screen sets up its controls, the web view and
 * the intent's "url" extra go to Java4HtmlUtils.
 */
package com.elsanix.beauty.ui.mall.web;

import android.webkit.WebView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.mall.utils.Java4HtmlUtils;

@ContentView(R.layout.web_mall)
public class WebUI extends BaseUI {
	// 公共控件
	@ViewInject(R.id.wv_web_mall)
	private WebView wv_web_mall;
	@Override
	protected void back() {
		finish();
	}
	@Override
	protected void setControlBasis() {
		// The page address comes only from the "url" extra.
		Java4HtmlUtils.getInstance(this).init(wv_web_mall, getIntent().getStringExtra("url"));
	}
	@Override
	protected void prepareData() {
		
	}

}
