/*
 * Shows the current user's merchant onboarding state. On setup it fetches the user's merchant
 * record and switches the layout on its is_adopt value. The value "3" shows an embedded H5 page;
 * "0", "1" and "2" show the step layout with a failed, pending or completed title and matching
 * step styling. The H5 page and the failure popup both lead to ReViewTwoUI, the application form,
 * and close this screen. The enter button on a completed review opens MyIsMerchants.
 */
package com.elsanix.beauty.ui.mall.myvip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.MerchantsBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.pop.PopReviewUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.mall.utils.Url;

/**
 * 商家入驻
 */
@ContentView(R.layout.review)
public class ReviewUI extends BaseUI implements View.OnClickListener {

	@ViewInject(R.id.wv_review)
	private WebView wv_review;
	@ViewInject(R.id.ll_review)
	private LinearLayout ll_review;
	@ViewInject(R.id.tv_review_enter)
	private TextView tv_review_enter;
	@ViewInject(R.id.iv_review_step_2)
	private ImageView iv_review_step_2;
	@ViewInject(R.id.iv_review_bottom)
	private ImageView iv_review_bottom;
	@ViewInject(R.id.rl_review_step_2)
	private RelativeLayout rl_review_step_2;
	@ViewInject(R.id.tv_review_step_3)
	private TextView tv_review_step_3;
	@ViewInject(R.id.rl_review_step_3)
	private RelativeLayout rl_review_step_3;
	private PopReviewUtils popReviewUtils;

	@Override
	protected void back() {
		finish();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void prepareData() {
		// JavaScript is enabled for the H5 page loaded in the "3" case.
		wv_review.getSettings().setJavaScriptEnabled(true);
		wv_review.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.indexOf("hahaha") != -1)
					finish();
				if (url.indexOf("hyhy") != -1) {
					Intent intent = new Intent(getActivity(), ReViewTwoUI.class);
					startActivity(intent);
					finish();
				}
				return true;
			}
		});
	}

	@Override
	protected void setControlBasis() {
		getBuiness();
		// The popup is anchored to the step-2 image and uses this activity as its click listener,
		// so a click in it runs onClick below. The "0" branch of the response handler shows it.
		popReviewUtils = new PopReviewUtils(iv_review_step_2, getActivity(), R.layout.pop_review_defeat);
		popReviewUtils.setOnClickListener(this);
	}

	private void getBuiness() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("userid", application.getMallUserBean().getUserid());
		NetUtils.getNetUtils().send(Url.BUSINESS_BUSINESS, params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				MerchantsBean merchantsBean = JSONObject.parseObject(baseBean.getData(), MerchantsBean.class);
				// A value outside "0" to "3" leaves the layout as inflated; only the progress
				// dialog is dismissed.
				if ("3".equals(merchantsBean.getIs_adopt())) {
					wv_review.setVisibility(View.VISIBLE);
					ll_review.setVisibility(View.GONE);
					wv_review.loadUrl("http://api.example:8080/themes/H5/%E5%95%86%E5%AE%B6%E5%85%A5%E9%A9%BB.html");
				} else if ("0".equals(merchantsBean.getIs_adopt())) {
					setTitle("审核失败");
					ll_review.setVisibility(View.VISIBLE);
					wv_review.setVisibility(View.GONE);
					// In the failure case the server's reason is placed in the popup before it is
					// shown, and step 2 is greyed.
					popReviewUtils.setSeason(merchantsBean.getReason());
					popReviewUtils.showAtLocation();
					rl_review_step_2.setBackgroundResource(R.drawable.state_gray);
				} else if ("1".equals(merchantsBean.getIs_adopt())) {
					setTitle("审核中");
					ll_review.setVisibility(View.VISIBLE);
					wv_review.setVisibility(View.GONE);
				} else if ("2".equals(merchantsBean.getIs_adopt())) {
					setTitle("审核完成");
					ll_review.setVisibility(View.VISIBLE);
					wv_review.setVisibility(View.GONE);
					// The completed case reveals the step images and the enter button, restyles
					// step 3 as passed with a top drawable, and turns both later steps green.
					iv_review_step_2.setVisibility(View.VISIBLE);
					iv_review_bottom.setVisibility(View.VISIBLE);
					tv_review_enter.setVisibility(View.VISIBLE);
					tv_review_step_3.setText("审核通过");
					tv_review_step_3.setCompoundDrawablePadding(Utils.getUtils().getDimen(R.dimen.dm010));
					tv_review_step_3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.state_pass, 0, 0);
					rl_review_step_2.setBackgroundResource(R.drawable.state_green);
					rl_review_step_3.setBackgroundResource(R.drawable.state_green);
				}
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	@OnClick(R.id.tv_review_enter)
	private void enter(View v) {
		// Unlike the popup and H5 paths, this keeps ReviewUI on the back stack.
		startActivity(new Intent(this, MyIsMerchants.class));
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getActivity(), ReViewTwoUI.class);
		startActivity(intent);
		finish();
	}
}
