/*
 * Builds the VIP purchase screen from two independent requests that prepareData starts together.
 * One request fills a rotating ad banner whose items open their URL in WebUI. The other sets the
 * title, shows the remark HTML in the WebView and replaces the default price. The pay button
 * forwards whatever VipPrice holds at tap time to VideoVipPayUI. Leaving the screen goes to HomeUI
 * instead of just closing.
 */
package com.elsanix.beauty.ui.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.banner.BannerUtils;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.VipAdsBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.WebUI;
import com.elsanix.beauty.ui.home.HomeUI;

import java.util.List;

/**
 * 开通VIP
 * 
 */
@ContentView(R.layout.video_open_vip)
public class VideoOpenVipUI extends BaseUI {

	/** 显示广告的 ViewPager */
	@ViewInject(R.id.vp_banner)
	private ViewPager vp_banner;
	/** 显示当前vp位置 */
	@ViewInject(R.id.rg_banner)
	private RadioGroup rg_banner;
	/** 显示每个条目名称 */
	@ViewInject(R.id.tv_banner)
	private TextView tv_banner;

	/* 标题 */
	@ViewInject(R.id.iv_video_open_vip_title)
	private TextView iv_video_open_vip_title;
	/* WebView */
	@ViewInject(R.id.wv_video_open_vip)
	private WebView wv_video_open_vip;

	private BitmapUtils bitmapUtils;

	/* 标题栏 */
	@ViewInject(R.id.rl_title)
	private RelativeLayout rl_title;
	
	/**
	 * This default is what the pay screen receives until the info request succeeds, and after that
	 * it holds the server's value, which is null if the response has no VipPrice key.
	 */
	private String VipPrice = "198.00";

	@Override
	protected void back() {
		// Back starts HomeUI and then finishes, so the user lands on the home screen whatever
		// opened this one.
		Intent intent = new Intent(this, HomeUI.class);
		startActivity(intent);
		finish();

	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void setControlBasis() {
		setTitle("开通VIP");
		initBitmapUtils();
		// JavaScript is enabled, and wide viewport plus overview mode make the page fit the screen
		// width. SINGLE_COLUMN makes the remark HTML reflow into one column.
		wv_video_open_vip.setVerticalScrollbarOverlay(true);
		WebSettings settings = wv_video_open_vip.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	}

	@Override
	protected void prepareData() {
		// 公告图片
		getAd();
		// 备注
		getRemak();

	}

	/**
	 * 支付按钮的点击方法
	 * 
	 * @param v
	 */
	@OnClick(R.id.tv_video_open_vip_pay)
	private void payOnClick(View v) {
		Intent intent = new Intent(getActivity(), VideoVipPayUI.class);
		// The price is read when the button is tapped, so a tap before the info response arrives
		// passes "198.00".
		intent.putExtra("VipPrice", VipPrice);
		this.startActivity(intent);
	}

	/**
	 * 请求广告图片
	 */
	private void getAd() {
		Utils.getUtils().showProgressDialog(getActivity(), null);

		RequestParams params = new RequestParams();

		params.addBodyParameter("c", application.getC());

		String url = getResources().getString(R.string.service_host_address)
				.concat(getResources().getString(R.string.getVipAds));
		NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				// The data field is parsed as an array of VipAdsBean, and the same list feeds both
				// the banner and the click handler that indexes it.
				final List<VipAdsBean> list = JSONObject.parseArray(
						baseBean.getData(), VipAdsBean.class);

				BannerUtils<VipAdsBean> bannerUtils = new BannerUtils<>();
				bannerUtils.setActivity(getActivity());
				bannerUtils.setViewPager(vp_banner);
				bannerUtils.setRadioGroup(rg_banner);
				bannerUtils.setTextView(tv_banner);
				// All views, data and drawables are configured before info and start are called.
				bannerUtils.setList(list);
				bannerUtils.setDrawable(R.drawable.dian);
				bannerUtils.setDefaultImg(R.drawable.banner);
				bannerUtils
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								Intent intent = new Intent(getActivity(),
										WebUI.class);
								// position indexes the captured ad list, and the extra asks WebUI
								// for the single-column layout.
								intent.putExtra("url", list.get(position)
										.getUrl());
								intent.putExtra("SINGLE_COLUMN", "SINGLE_COLUMN");
								startActivity(intent);
							}
						});
				bannerUtils.info();
				bannerUtils.start();
				Utils.getUtils().dismissDialog();
			}

			@Override
			public void onFailure(String msg) {
				VideoOpenVipUI.this.makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	/**
	 * 标题备注
	 */
	private void getRemak() {
		Utils.getUtils().showProgressDialog(getActivity(), null);

		RequestParams params = new RequestParams();
		params.addBodyParameter("c", application.getC());
		String url = getResources().getString(R.string.service_host_address)
				.concat(getResources().getString(R.string.getVipInfo));
		NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {

			@SuppressWarnings("deprecation")
			@Override
			public void onSuccess(BaseBean baseBean) {
				// Title, Remark and VipPrice come from one JSON object in the data field, and
				// fastjson returns null for any missing key.
				JSONObject obj = JSONObject.parseObject(baseBean.getData());

				String Title = obj.getString("Title");
				String Remark = obj.getString("Remark");
				VipPrice = obj.getString("VipPrice");

				iv_video_open_vip_title.setText(Title);
				// 向网页中的 <img> 标签下的src属性所对应的url地址 进行拼接
				String host = getResources().getString(
						R.string.service_host_address);
				// 判断备注是否为null
				String oldContent = Remark;
				// A null remark leaves this empty, so the WebView loads a blank page instead of
				// failing.
				String newContent = "";
				if (oldContent != null) {
					// The page is loaded with no base URL, so root-relative image paths are
					// rewritten to absolute ones. For example, src="/a.jpg" becomes src="Ha.jpg"
					// with host H; the leading slash is dropped, so the host string has to supply
					// the separator.
					newContent = oldContent.replace("src=\"/",
							"src=\"" + host);
				}
				wv_video_open_vip
						.loadDataWithBaseURL(null, newContent, "text/html",
								"utf-8", null);
				Utils.getUtils().dismissDialog();

			}

			@Override
			public void onFailure(String msg) {
				VideoOpenVipUI.this.makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	/**
	 * The same drawable is used as both the loading placeholder and the failure placeholder.
	 */
	public void initBitmapUtils() {
		bitmapUtils = new BitmapUtils();
		bitmapUtils
				.configDefaultLoadingImage(R.drawable.video_open_vip_top);
		bitmapUtils
				.configDefaultLoadFailedImage(R.drawable.video_open_vip_top);
	}
}
