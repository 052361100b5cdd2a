/*
 * Shows the gift area's main screen: a header with the user's avatar, name, points and a banner
 * carousel, above a paged list of products that can be exchanged for points. prepareData builds
 * the header and requests the banners and product page 1. onResume refetches the user's top info,
 * so the points shown update each time the screen returns. The exchange button multiplies each
 * selected quantity by its price and then prompts for a choice, refetches user info, shows the
 * not-enough-points popup, or opens ActInviteExchageUI. The record button passes the cached
 * ActUserBean on to ActInviteLogUI.
 */
package com.elsanix.beauty.ui.act;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.banner.BannerUtils;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.ActInviteAdapter;
import com.elsanix.beauty.beans.ActUserBean;
import com.elsanix.beauty.beans.BannerImgBean;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.ExchangeProductsBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.pop.PopIntnot;
import com.elsanix.beauty.pop.PopShare;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.WebUI;
import com.elsanix.beauty.ui.home.HomeUI;
import com.elsanix.beauty.utils.ShareUtils;
import com.elsanix.beauty.views.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的礼品区 活动界面
 * 
 */
@ContentView(R.layout.act_invite)
public class ActInviteUI extends BaseUI implements XListView.IXListViewListener {

	@ViewInject(R.id.rl_title)
	private RelativeLayout rl_title; // 标题
	@ViewInject(R.id.iv_act_invite_img)
	private CircleImageView iv_act_invite_img; // 头像
	@ViewInject(R.id.tv_act_invite_name)
	private TextView tv_act_invite_name; // 昵称
	@ViewInject(R.id.tv_act_invite_currentprice)
	private TextView tv_act_invite_currentprice; // 可用积分
	@ViewInject(R.id.mlv_act_invite)
	private XListView mlv_act_invite; // 兑换产品列表
	@ViewInject(R.id.ll_right)
	private LinearLayout ll_right;  // 首页

	/**
	 * Set only by getTopInfo's success callback, so it is null until the first response arrives
	 * and is replaced on every refresh.
	 */
	private ActUserBean actUserBean;
	private ActInviteAdapter<ExchangeProductsBean> actInviteAdapter;// 兑换产品适配
	private PopShare popShare;
	/**
	 * Popup shown when the selected products cost more points than the user has available.
	 */
	private PopIntnot popIntnot;
	private BitmapUtils bitmapUtils;

	private String eid;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("我的礼品区");
		// Shows the home icon in the title bar, and ll_right's click handler opens HomeUI.
		rightVisible(R.drawable.backhome);
		rl_title.setBackgroundColor(Color.rgb(248, 72, 32));
	}

	@Override
	protected void prepareData() {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.act_invite_head, null);
		mlv_act_invite.addHeaderView(view);
		// Binds this activity's avatar, name, points and button fields and click methods from the
		// header, so the header must be inflated and injected before anything uses them.
		ViewUtils.inject(getActivity(), view);

		bitmapUtils = new BitmapUtils(this);
		bitmapUtils.configDefaultLoadingImage(R.drawable.ico_user_edge);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.ico_user_edge);
		eid = getIntent().getStringExtra("eid");

		actInviteAdapter = new ActInviteAdapter<ExchangeProductsBean>();
		mlv_act_invite.setAdapter(actInviteAdapter);
		// The adapter is given the same eid that the product requests use.
		actInviteAdapter.setEid(eid);
		mlv_act_invite.setXListViewListener(this);

		getBannerList();  // 条格广告
		// Page 1 is requested here, and later pages come through onLoad.
		getInviteExchangeProducts(1);  // 条目加载

		popIntnot = new PopIntnot(iv_act_invite_img, this, R.layout.pop_int_not);

		popShare = new PopShare(iv_act_invite_img, this, R.layout.pop_share);
		popShare.setRed();

		InviteOnClick inviteOnClick = new InviteOnClick();
		inviteOnClick.setActivity(getActivity());
		inviteOnClick.setEid(eid);

		popShare.setOnClickListener(inviteOnClick.onClick);
		ll_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActInviteUI.this, HomeUI.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Also runs right after the first prepareData, so the header is filled on start and
		// refreshed whenever the user comes back, for example from an exchange.
		getTopInfo();
	}

	@OnClick(R.id.tv_act_invite_share)
	private void inviteOnClick(View view) {
		popShare.showAtLocation();
	}

	@OnClick(R.id.tv_act_invite_log)
	private void inviteLogOnClick(View view) {
		Intent intent = new Intent(getActivity(), ActInviteLogUI.class);
		// The cached bean may still be null if getTopInfo has not succeeded, and ActInviteLogUI
		// then shows only a network toast.
		intent.putExtra("actUserBean", actUserBean);
		intent.putExtra("eid", eid);
		startActivity(intent);
	}

	@OnClick(R.id.tv_act_invite_exchage)
	private void exchageOnClick(View view) {
		List<ExchangeProductsBean> list = actInviteAdapter.getList();
		List<ExchangeProductsBean> json = new ArrayList<ExchangeProductsBean>();
		double num = 0;
		double price = 0.0;
		// Only items with a non-zero quantity count. For example, quantity 2 at price "15" and
		// quantity 1 at price "10" give 40, and both items go into the list passed on.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getNum() != 0) {
				num = list.get(i).getNum();
				// The product price is a string, parsed with Double.valueOf, which throws
				// NumberFormatException for non-numeric text.
				double currentPrice = Double.valueOf(list.get(i).getProPrice());
				price = price + num * currentPrice;
				json.add(list.get(i));
			}
		}
		// A total of 0 means nothing was selected, or only items priced at 0, and the user is
		// asked to pick a product.
		if (price == 0) {
			makeText("请选择要兑换产品");
		} else if (actUserBean == null) {
			// With no user info yet, the info is fetched instead of continuing, and the user has
			// to tap exchange again.
			getTopInfo();
		} else if (price > Double.valueOf(actUserBean.getmCurrentPrice())) {
			popIntnot.showAtLocation();
		} else {
			Intent intent = new Intent(getActivity(), ActInviteExchageUI.class);
			intent.putExtra("eid", eid);
			// The selected beans travel as a Serializable ArrayList, along with the double total
			// under "totalPrice".
			intent.putExtra("json", (Serializable) json);
			intent.putExtra("totalPrice", price);
			startActivity(intent);
		}
	}

	private void getTopInfo() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("c", application.getC());
		params.addBodyParameter("eid", eid);
		String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.getTopInfo));
		NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				// The data field is parsed as a single JSON object into the bean that the header
				// and exchange check read.
				actUserBean = JSONObject.parseObject(baseBean.getData(), ActUserBean.class);
				Utils.getUtils().dismissDialog();

				bitmapUtils.display(iv_act_invite_img, actUserBean.getuImg());
				tv_act_invite_name.setText(actUserBean.getuName());
				tv_act_invite_currentprice.setText("可用积分:" + actUserBean.getmCurrentPrice());
				Log.e("actUserBean" + actUserBean.toString());
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	private void getBannerList() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("c", application.getC());
		String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.getBannerList));
		NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				final List<BannerImgBean> list = JSONArray.parseArray(baseBean.getData(), BannerImgBean.class);
				// 轮播图
				ViewPager vp_home_xlv_head = (ViewPager) findViewById(R.id.vp_home_xlv_head);
				RadioGroup rg_home_xlv_head = (RadioGroup) findViewById(R.id.vg_home_xlv_head);

				BannerUtils<BannerImgBean> bannerUtils = new BannerUtils<BannerImgBean>();
				bannerUtils.setActivity(ActInviteUI.this);
				bannerUtils.setViewPager(vp_home_xlv_head);
				bannerUtils.setRadioGroup(rg_home_xlv_head);
				bannerUtils.setList(list);
				bannerUtils.setDrawable(R.drawable.sl_dian);
				bannerUtils.setDefaultImg(R.drawable.act_item_top);
				// 轮播图监听
				bannerUtils.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent intent = new Intent(getActivity(), WebUI.class);
						// The final list from the response maps the tapped position to the URL
						// that WebUI opens.
						intent.putExtra("url", list.get(position).getUrl());
						intent.putExtra("SINGLE_COLUMN", "SINGLE_COLUMN");
						startActivity(intent);
					}
				});
				bannerUtils.info();
				bannerUtils.start();
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	private void getInviteExchangeProducts(final int pageindex) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("c", application.getC());
		params.addBodyParameter("eid", eid);
		params.addBodyParameter("pageindex", String.valueOf(pageindex));
		// The endpoint is the host string resource followed by the exchange-products path
		// resource.
		String url = getResources().getString(R.string.service_host_address)
				.concat(getString(R.string.getInviteExchangeProducts));
		NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				List<ExchangeProductsBean> list = JSONArray.parseArray(baseBean.getData(),
						ExchangeProductsBean.class);
				// Page 1 replaces the product list and any other page appends to it, so quantities
				// on earlier items are lost only on a page-1 reload.
				if (pageindex == 1) {
					actInviteAdapter.setList(list);
				} else {
					actInviteAdapter.addList(list);
				}
				Utils.getUtils().dismissDialog();
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	@Override
	public void onLoad(int page) {
		// The XListView supplies the page to load, and the request decides between replacing and
		// appending.
		getInviteExchangeProducts(page);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs after the superclass handling so that ShareUtils receives results coming back from
		// the share popup's flow.
		ShareUtils.getInstance().onActivityResult(requestCode, resultCode, data, this);
	}
}
