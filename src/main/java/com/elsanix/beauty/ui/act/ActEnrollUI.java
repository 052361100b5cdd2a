/*
 * Shows an activity's details for the "eid" passed in, and leads either to the enrollment payment
 * screen or to a course introduction web page. prepareData creates the image loader and starts
 * getEnrollInfo. On success, that request fills enrollInfoBean and the title, memo, logo and main
 * image. Both buttons depend on enrollInfoBean: while it is null they only toast 活动已结束. That
 * covers the request still loading or having failed, as well as an ended activity.
 */
package com.elsanix.beauty.ui.act;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.EnrollInfoBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.WebUI;

// 活动详情页面
@ContentView(R.layout.act_enroll)
public class ActEnrollUI extends BaseUI {
	@ViewInject(R.id.rl_title)
	private RelativeLayout rl_title;

	// 标题
	@ViewInject(R.id.tv_enroll_title)
	private TextView tv_enroll_title;
	// 简述
	@ViewInject(R.id.tv_enroll_memo)
	private TextView tv_enroll_memo;
	// Logo
	@ViewInject(R.id.iv_enroll_logo)
	private ImageView iv_enroll_logo;
	// 主图
	@ViewInject(R.id.iv_enroll_img)
	private ImageView iv_enroll_img;

	/**
	 * Created in prepareData before the request starts, so it exists when onSuccess displays the
	 * images.
	 */
	private BitmapUtils bitmapUtils;
	private String eid;

	/**
	 * Null until getEnrollInfo succeeds; both click handlers treat null as an ended activity.
	 */
	EnrollInfoBean enrollInfoBean;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		/**
		 * 设置标题栏颜色
		 */
		setTitle("");
		rl_title.setBackgroundColor(Color.rgb(10, 11, 29));
	}

	@Override
	protected void prepareData() {
		bitmapUtils = new BitmapUtils(this);
		// Supplied by the caller; sent as "eid" in the detail request and forwarded to the next
		// screens.
		eid = getIntent().getStringExtra("eid");
		getEnrollInfo();
	}

	@OnClick(R.id.tv_enroll_submit)
	private void submitOnClick(View v) {
		if (enrollInfoBean == null) {
			makeText("活动已结束");
		} else {
			// Passes eid, this screen's own "name" extra and the bean's price; ActEnrollPayUI
			// parses that price as a number.
			Intent intent = new Intent(getActivity(), ActEnrollPayUI.class);
			intent.putExtra("eid", eid);
			intent.putExtra("name", getIntent().getStringExtra("name"));
			intent.putExtra("price", enrollInfoBean.getActEnrollPrice());
			startActivity(intent);
		}
	}

	@OnClick(R.id.tv_enroll_courseinfo)
	private void courseInfoOnClick(View v) {
		if (enrollInfoBean == null) {
			makeText("活动已结束");
		} else {
			Intent intent = new Intent(getActivity(), WebUI.class);
			intent.putExtra("eid", eid);
			intent.putExtra("price", enrollInfoBean.getActEnrollPrice());
			intent.putExtra("title", "课程介绍");
			// The URL is the host plus the CourseInfo path with c and actid=eid appended as a
			// query string, without encoding.
			String url = getResources().getString(R.string.service_host_address).concat(
					getString(R.string.CourseInfo).concat("?c=" + application.getC() + "&actid=" + eid));
			intent.putExtra("url", url);
			Log.e(url);
			startActivity(intent);
		}
	}

	/**
	 * 活动详情
	 */
	private void getEnrollInfo() {
		// The dialog is dismissed in both callbacks.
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("c", application.getC());
		params.addBodyParameter("eid", eid);
		String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.getEnrollInfo));
		NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {

			public void onSuccess(BaseBean baseBean) {
				// The data is parsed into the bean before the views are filled; the logo and image
				// fields are passed to bitmapUtils as image sources.
				enrollInfoBean = JSONObject.parseObject(baseBean.getData(), EnrollInfoBean.class);
				Utils.getUtils().dismissDialog();
				tv_enroll_title.setText(enrollInfoBean.getActEnrollTitle());
				tv_enroll_memo.setText(enrollInfoBean.getActEnrollMemo());
				bitmapUtils.display(iv_enroll_logo, enrollInfoBean.getActEnrollLogo());
				bitmapUtils.display(iv_enroll_img, enrollInfoBean.getActEnrollImg());
			}

			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});

	}
}
