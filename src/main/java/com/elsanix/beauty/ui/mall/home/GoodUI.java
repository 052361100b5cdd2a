/*
 * Runs the product detail screen. It requests the goods details and the evaluations for the
 * "goods_id" passed in the launching intent, then fills the views from the parsed beans. Two beans
 * are kept in step: addCarSpecBean holds the add-to-cart request parameters, and shopBean is a
 * one-store, one-item order used for direct purchase. The buy and cart buttons record goodType and
 * request the specs, which either opens the spec popup or continues at once. Clicks in the popups
 * come back to onClick, and the title bar's opacity follows the scroll position.
 */
package com.elsanix.beauty.ui.mall.home;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.ShopBean;
import com.elsanix.beauty.beans.ShopChildBean;
import com.elsanix.beauty.beans.Spec;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.pop.GoodPopUtils;
import com.elsanix.beauty.pop.PopPhoneUtils;
import com.elsanix.beauty.pop.PopShareUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.mall.MallTabUI;
import com.elsanix.beauty.ui.mall.adapter.GoodInstrumentAdapter;
import com.elsanix.beauty.ui.mall.adapter.ReplayAdapter;
import com.elsanix.beauty.ui.mall.bean.AddCarSpecBean;
import com.elsanix.beauty.ui.mall.bean.CommentBean;
import com.elsanix.beauty.ui.mall.bean.EvaluateBean;
import com.elsanix.beauty.ui.mall.bean.GoodBean;
import com.elsanix.beauty.ui.mall.enums.EnumTAB;
import com.elsanix.beauty.ui.mall.home.search.MallUI;
import com.elsanix.beauty.ui.mall.shoppingcar.ConfirmOrderUI;
import com.elsanix.beauty.ui.mall.shoppingcar.ShopCarUtils;
import com.elsanix.beauty.ui.mall.utils.Url;
import com.elsanix.beauty.views.ObservableScrollView;
import com.elsanix.beauty.views.ObservableScrollViewCallbacks;
import com.elsanix.beauty.views.ScrollState;
import com.elsanix.beauty.views.ScrollUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情UI
 * 
 */
@ContentView(R.layout.good)
public class GoodUI extends BaseUI implements RadioGroup.OnCheckedChangeListener, ObservableScrollViewCallbacks, View.OnClickListener {

	/**
	 * Scroll distance in pixels over which the title bar goes from transparent to opaque. It is
	 * read from a dimension resource in setControlBasis and used as the divisor in
	 * onScrollChanged.
	 */
	private int mParallaxImageHeight;

	@ViewInject(R.id.rl_title)
	private RelativeLayout rl_title;

	@ViewInject(R.id.osv_good)
	private ObservableScrollView osv_good;

	@ViewInject(R.id.iv_good_top)
	private ImageView iv_good_top;
	@ViewInject(R.id.tv_good_name)
	private TextView tv_good_name;
	@ViewInject(R.id.tv_good_price)
	private TextView tv_good_price;
	@ViewInject(R.id.tv_good_stock)
	private TextView tv_good_stock;
	@ViewInject(R.id.tv_good_address)
	private TextView tv_good_address;
	@ViewInject(R.id.tv_good_mall_name)
	private TextView tv_good_mall_name;
	@ViewInject(R.id.tv_good_phoneNo)
	private TextView tv_good_phoneNo;
	@ViewInject(R.id.tv_good_mall_name_1)
	private TextView tv_good_mall_name_1;
	@ViewInject(R.id.tv_good_mall_certification)
	private TextView tv_good_mall_certification;
	@ViewInject(R.id.tv_good_collect)
	private TextView tv_good_collect;
	@ViewInject(R.id.iv_good_mall_logo)
	private ImageView iv_good_mall_logo;

	@ViewInject(R.id.rg_good)
	private RadioGroup rg_good;
	@ViewInject(R.id.ll_good_detial)
	private LinearLayout ll_good_detial;
	@ViewInject(R.id.ll_good_replay)
	private LinearLayout ll_good_replay;

	@ViewInject(R.id.wv_good_detial)
	private WebView wv_good_detial;

	@ViewInject(R.id.rb_good_replay)
	private RadioButton rb_good_replay;
	@ViewInject(R.id.rb_good_average)
	private RatingBar rb_good_average;
	@ViewInject(R.id.tv_good_average)
	private TextView tv_good_average;
	@ViewInject(R.id.tv_good_all)
	private TextView tv_good_all;
	@ViewInject(R.id.tv_good_shaidan)
	private TextView tv_good_shaidan;

	@ViewInject(R.id.mlv_good_instrument)
	private MyListView mlv_good_instrument;
	/**
	 * A list view, despite its name, that shows the comment list through replayAdapter.
	 */
	@ViewInject(R.id.tv_good_replay)
	private MyListView tv_good_replay;

	/**
	 * Share popup, anchored to the title bar.
	 */
	private PopShareUtils popShareUtils;
	/**
	 * Spec and quantity popup. It holds the spec list from getSpec and the chosen count, and its
	 * clicks are handled in onClick.
	 */
	private GoodPopUtils goodPopUtils;
	/**
	 * Phone popup. It keeps the store phone set from the details response, which the dial action
	 * and ReplayUI read back.
	 */
	private PopPhoneUtils popPhoneUtils;

	private GoodInstrumentAdapter<Object> goodInstrumentAdapter;
	private ReplayAdapter<CommentBean> replayAdapter;

	/**
	 * Loader for the large product image, with the video_info drawable as both loading and failed
	 * placeholder.
	 */
	private BitmapUtils bitmapUtils;
	/**
	 * Loader for the store logo, with the banner drawable as placeholder.
	 */
	private BitmapUtils mallBitmapUtils;

	/**
	 * Records which button started the spec flow, so that the shared callbacks know whether to add
	 * to the cart or go to the order confirmation.
	 */
	public enum GoodType {
		BUY, CAR
	}

	/**
	 * Set by buy or addCar before getSpec is called. Until one of them runs it is null, and any
	 * null value takes the buy (else) branches.
	 */
	private GoodType goodType;

	/**
	 * Parameters for the add-to-cart request. They are filled from the details response, then
	 * updated by the spec and quantity choices.
	 */
	private AddCarSpecBean addCarSpecBean;

	/**
	 * Order handed to ShopCarUtils for direct purchase. Once the details load, its goods list
	 * holds exactly one item, and every spec and quantity update writes to index 0.
	 */
	private ShopBean shopBean;

	/**
	 * Stays empty until the details response arrives. It is sent to MallUI and ReplayUI as
	 * "storeid".
	 */
	private String storeId = "";
	/**
	 * Collect flag forwarded to ReplayUI. It is replaced by the details item_id, where "0" means
	 * not collected, and set to "1" after a successful collect.
	 */
	private String isCollect = "1";// 收藏标示;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		// The single store entry starts checked, so that the order built from it counts as
		// selected.
		shopBean = new ShopBean();
		shopBean.setCheck(true);

		addCarSpecBean = new AddCarSpecBean();

		// Each popup is anchored to a different view and uses its own layout.
		popShareUtils = new PopShareUtils(rl_title, getActivity(), R.layout.pop_share_3);
		goodPopUtils = new GoodPopUtils(iv_good_top, getActivity(), R.layout.pop_good);
		popPhoneUtils = new PopPhoneUtils(osv_good, getActivity(), R.layout.pop__phone);

		bitmapUtils = getBitmapUtils(R.drawable.video_info);
		mallBitmapUtils = getBitmapUtils(R.drawable.banner);

		// The resource is converted to whole pixels for the fade calculation.
		mParallaxImageHeight = getResources().getDimensionPixelSize(R.dimen.dm410);

		// setFlags replaces all paint flags, so anti-aliasing is switched back on in the next
		// line.
		tv_good_phoneNo.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		tv_good_phoneNo.getPaint().setAntiAlias(true);
		// 设置事件监听;
		rg_good.setOnCheckedChangeListener(this);
		osv_good.setScrollViewCallbacks(this);
		// This activity handles the popup clicks; see onClick.
		popPhoneUtils.setOnClickListener(this);
		goodPopUtils.setOnClickListener(this);
	}

	@Override
	protected void prepareData() {
		// The adapters are attached before the requests start, so the evaluation callback can hand
		// its comments straight to replayAdapter.
		goodInstrumentAdapter = new GoodInstrumentAdapter<Object>();
		mlv_good_instrument.setAdapter(goodInstrumentAdapter);
		replayAdapter = new ReplayAdapter<CommentBean>();
		tv_good_replay.setAdapter(replayAdapter);

		getDood();
		evaluate();// 评价数据；

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Toggles between the HTML detail pane and the comments pane. Exactly one of them is
		// visible.
		switch (checkedId) {
		case R.id.rb_good_detial:
			ll_good_replay.setVisibility(View.GONE);
			ll_good_detial.setVisibility(View.VISIBLE);
			break;
		case R.id.rb_good_replay:
			ll_good_replay.setVisibility(View.VISIBLE);
			ll_good_detial.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@OnClick(R.id.title_text_right)
	private void toShopCar(View view) {
		Intent intent = new Intent(getActivity(), MallTabUI.class);
		startActivity(intent);
		// Starts the tab activity, then selects the TAB3 tab through the static accessor of
		// MallTabUI.
		MallTabUI.getTabUI().setCurrentTabByTag(EnumTAB.TAB3);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Reapplies the title opacity for the restored scroll offset, so the bar matches the
		// content without waiting for a scroll.
		onScrollChanged(osv_good.getCurrentScrollY(), false, false);
	}

	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
		int baseColor = getResources().getColor(R.color.primary);
		// Opacity is scroll offset divided by the fade height, capped at 1. For example, with a
		// height of 400 px, scrollY 100 gives 0.25, and scrollY 600 gives 1, a fully opaque bar.
		float alpha = Math.min(1, (float) scrollY / mParallaxImageHeight);
		rl_title.setBackgroundColor(ScrollUtils.getColorWithAlpha(alpha, baseColor));
	}

	@Override
	public void onDownMotionEvent() {
	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
	}

	@OnClick(R.id.iv_good_share)
	private void share(View view) {
		popShareUtils.showAtLocation();
	}

	@OnClick(R.id.tv_good_buy)
	private void buy(View view) {
		// The type must be set before getSpec, because its callback and the popup confirm both
		// read it.
		goodType = GoodType.BUY;
		getSpec();
	}

	@OnClick(R.id.tv_good_car)
	private void addCar(View view) {
		// Same order as buy: record CAR, then request the specs.
		goodType = GoodType.CAR;
		getSpec();
	}

	@OnClick(R.id.tv_good_more)
	private void moreReplay(View view) {
		// 更多评论
		Intent intent = new Intent(getActivity(), ReplayUI.class);
		// Passes on the goods id, the tab title including the comment count, the store phone and
		// id, the collect flag and both beans.
		intent.putExtra("goods_id", getIntent().getStringExtra("goods_id"));
		intent.putExtra("title", rb_good_replay.getText().toString().trim());
		// 参数
		intent.putExtra("phone", popPhoneUtils.getPhone());
		intent.putExtra("storeid", storeId);
		intent.putExtra("iscollect", isCollect);
		intent.putExtra("shop", shopBean);
		intent.putExtra("car", addCarSpecBean);
		startActivity(intent);
	}

	/**
	 * 获取商品详情
	 */
	private void getDood() {
		// Loads the goods details for the intent's goods id and this user, then copies the fields
		// into the views, both beans and the phone popup.
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryStringParameter("goodsid", getIntent().getStringExtra("goods_id"));
		// 用户id
		requestParams.addQueryStringParameter("userid", application.getMallUserBean().getUserid());
		NetUtils.getNetUtils().send(Url.GOODS_GOODS, requestParams, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();

				GoodBean goodBean = JSONObject.parseObject(baseBean.getData(), GoodBean.class);

				storeId = goodBean.getStore_id();

				// The user id comes from the application's mall user and is later sent as "userid"
				// by addCar.
				addCarSpecBean.setUser_id(application.getMallUserBean().getUserid());
				// 隐藏评论；
				ll_good_replay.setVisibility(View.GONE);
				ll_good_detial.setVisibility(View.VISIBLE);

				addCarSpecBean.setImg(goodBean.getDefault_image());
				addCarSpecBean.setGoodid(goodBean.getGoods_id());
				addCarSpecBean.setGoodsname(goodBean.getGoods_name());
				addCarSpecBean.setStoreid(goodBean.getStore_id());
				addCarSpecBean.setStorename(goodBean.getStore_name());

				// JavaScript is enabled for the HTML description. Single-column layout, together
				// with wide viewport and overview mode, fits the page to the view width. A null
				// base URL means relative links have no origin to resolve against.
				wv_good_detial.getSettings().setJavaScriptEnabled(true);
				WebSettings setting = wv_good_detial.getSettings();
				setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				setting.setUseWideViewPort(true);
				setting.setLoadWithOverviewMode(true);
				wv_good_detial.loadDataWithBaseURL(null, goodBean.getDescription(), "text/html", "utf-8", null);

				// Quantity starts at 1 until the popup's add or subtract buttons change it.
				addCarSpecBean.setQuantity("1");
				// The item_id field acts as the collect flag, where "0" means not collected.
				isCollect = goodBean.getItem_id();
				addCarSpecBean.setPrice(goodBean.getPrice());

				// Reuses the store-info object from shopBean, fills in the store id and name, and
				// sets it back as the store.
				ShopBean.ShopInfo shopInfo = shopBean.getShopInfoClass();
				shopInfo.setStore_id(goodBean.getStore_id());
				shopInfo.setStore_name(goodBean.getStore_name());
				shopBean.setStore(shopInfo);

				// Builds the one-item goods list, checked and with quantity 1. Spec choices later
				// overwrite its spec and price at index 0.
				ArrayList<ShopChildBean> shopProCart = new ArrayList<ShopChildBean>();
				ShopChildBean shopChildBean = new ShopChildBean();
				shopChildBean.setBrand(goodBean.getBrand());
				shopChildBean.setCheck(true);
				shopChildBean.setGoods_id(goodBean.getGoods_id());
				shopChildBean.setGoods_image(goodBean.getDefault_image());
				shopChildBean.setGoods_name(goodBean.getGoods_name());
				shopChildBean.setPrice(goodBean.getPrice());
				shopChildBean.setQuantity("1");
				shopProCart.add(shopChildBean);
				shopBean.setGoodslist(shopProCart);

				bitmapUtils.display(iv_good_top, goodBean.getDefault_image());
				tv_good_name.setText(goodBean.getGoods_name());
				tv_good_price.setText("￥ " + goodBean.getPrice());
				tv_good_stock.setText("库存：" + goodBean.getStock());
				tv_good_address.setText("发货地：" + goodBean.getAddress());
				tv_good_phoneNo.setText(goodBean.getTel());
				tv_good_mall_name.setText(goodBean.getStore_name() + "客户：");
				tv_good_mall_name_1.setText(goodBean.getStore_name());

				popPhoneUtils.setPhone(goodBean.getTel());

				String certification = goodBean.getCertification(); // 认证店铺
				// Only the value "0" hides the certified badge. INVISIBLE keeps its space in the
				// layout, and any other value, including null, shows it.
				if ("0".equals(certification)) {
					tv_good_mall_certification.setVisibility(View.INVISIBLE);
				} else {
					tv_good_mall_certification.setVisibility(View.VISIBLE);
				}
				String collect = goodBean.getItem_id();
				// Once the item is collected, the button is made unclickable so the collect
				// request cannot be sent again. For "0", clickability is left as it is.
				if ("0".equals(collect)) {// 未收藏
					tv_good_collect.setText("收藏");
				} else {// 已收藏
					tv_good_collect.setText("已收藏");
					tv_good_collect.setClickable(false);
				}
				// The store logo uses the second loader, so it gets the banner placeholder.
				mallBitmapUtils.display(iv_good_mall_logo, goodBean.getStore_logo());

				System.out.println("-----------> " + baseBean.getData());
			}

			@Override
			public void onFailure(String error) {
				makeText(error);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	/**
	 * 获取评价;
	 */
	private void evaluate() {
		// Loads the rating summary and comments for the goods id, independent of getDood.
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryStringParameter("goodsid", getIntent().getStringExtra("goods_id"));
		NetUtils.getNetUtils().send(Url.GOODS_EVALUATE, requestParams, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();

				EvaluateBean evaluateBean = JSONObject.parseObject(baseBean.getData(), EvaluateBean.class);
				// The labels and comment list are updated only when an average is present.
				// Otherwise only the rating is reset to 0, and the labels keep their current text.
				if (evaluateBean != null && evaluateBean.getAverage() != null) {
					// The average string is parsed to a float for the rating bar, and the same
					// string is shown with the 分 suffix.
					rb_good_average.setRating(Float.parseFloat(evaluateBean.getAverage()));
					tv_good_average.setText(evaluateBean.getAverage() + "分");
					tv_good_all.setText("全部（" + evaluateBean.getPinglun() + "）");
					// The comment count also goes into the tab text, which moreReplay later
					// forwards as the title.
					rb_good_replay.setText("评价（" + evaluateBean.getPinglun() + "）");
					tv_good_shaidan.setText("晒单（" + evaluateBean.getShaidan() + "）");

					replayAdapter.setList(evaluateBean.getComment());
				} else {
					rb_good_average.setRating(0);
				}

				System.out.println("-----------> " + baseBean.getData());
			}

			@Override
			public void onFailure(String error) {
				makeText(error);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	/**
	 * Builds a loader that shows the given drawable both while loading and when loading fails.
	 */
	public BitmapUtils getBitmapUtils(int resId) {
		BitmapUtils bu = new BitmapUtils();
		bu.configDefaultLoadingImage(resId);
		bu.configDefaultLoadFailedImage(resId);
		return bu;
	}

	@OnClick(R.id.ll_good_phone)
	private void callPhone(View view) {
		// Both the phone row and the store button open the same phone popup.
		popPhoneUtils.showAtLocation();
	}

	@OnClick(R.id.tv_good_mall)
	private void callPhone2(View view) {
		popPhoneUtils.showAtLocation();
	}

	@Override
	public void onClick(View v) {
		// Dispatches clicks from the phone popup and the spec popup.
		switch (v.getId()) {
		// popPhoneUtils
		case R.id.tv_pop_phone_confirm:
			// ACTION_DIAL opens the dialer with the number filled in. It does not place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			Uri data = Uri.parse("tel:" + popPhoneUtils.getPhone());
			intent.setData(data);
			startActivity(intent);
			break;

		// 商品规格;
		case R.id.rb_pop_good_spec_1:
			addCarSpecBean.setSpec1(goodPopUtils.getData().get(0).getSpec_1());
			addCarSpecBean.setSpec2(goodPopUtils.getData().get(0).getSpec_2());
			addCarSpecBean.setPrice(goodPopUtils.getData().get(0).getPrice());

			shopBean.getGoodslist().get(0).setSpec_1(goodPopUtils.getData().get(0).getSpec_1());
			shopBean.getGoodslist().get(0).setSpec_2(goodPopUtils.getData().get(0).getSpec_2());
			shopBean.getGoodslist().get(0).setPrice(goodPopUtils.getData().get(0).getPrice());

			goodPopUtils.setBaseData(goodPopUtils.getData().get(0));
			break;
		case R.id.rb_pop_good_spec_2:
			addCarSpecBean.setSpec1(goodPopUtils.getData().get(1).getSpec_1());
			addCarSpecBean.setSpec2(goodPopUtils.getData().get(1).getSpec_2());
			addCarSpecBean.setPrice(goodPopUtils.getData().get(1).getPrice());

			shopBean.getGoodslist().get(0).setSpec_1(goodPopUtils.getData().get(1).getSpec_1());
			shopBean.getGoodslist().get(0).setSpec_2(goodPopUtils.getData().get(1).getSpec_2());
			shopBean.getGoodslist().get(0).setPrice(goodPopUtils.getData().get(1).getPrice());

			goodPopUtils.setBaseData(goodPopUtils.getData().get(1));
			break;
		case R.id.rb_pop_good_spec_3:
			addCarSpecBean.setSpec1(goodPopUtils.getData().get(2).getSpec_1());
			addCarSpecBean.setSpec2(goodPopUtils.getData().get(2).getSpec_2());
			addCarSpecBean.setPrice(goodPopUtils.getData().get(2).getPrice());

			shopBean.getGoodslist().get(0).setSpec_1(goodPopUtils.getData().get(2).getSpec_1());
			shopBean.getGoodslist().get(0).setSpec_2(goodPopUtils.getData().get(2).getSpec_2());
			shopBean.getGoodslist().get(0).setPrice(goodPopUtils.getData().get(2).getPrice());

			goodPopUtils.setBaseData(goodPopUtils.getData().get(2));
			break;
		case R.id.rb_pop_good_spec_4:
			addCarSpecBean.setSpec1(goodPopUtils.getData().get(3).getSpec_1());
			addCarSpecBean.setSpec2(goodPopUtils.getData().get(3).getSpec_2());
			addCarSpecBean.setPrice(goodPopUtils.getData().get(3).getPrice());

			shopBean.getGoodslist().get(0).setSpec_1(goodPopUtils.getData().get(3).getSpec_1());
			shopBean.getGoodslist().get(0).setSpec_2(goodPopUtils.getData().get(3).getSpec_2());
			shopBean.getGoodslist().get(0).setPrice(goodPopUtils.getData().get(3).getPrice());

			goodPopUtils.setBaseData(goodPopUtils.getData().get(3));
			break;

		// Add and subtract share one branch. It copies the popup's current count into both beans
		// as a string.
		case R.id.iv_pop_good_sub:
		case R.id.iv_pop_good_add:
			addCarSpecBean.setQuantity(String.valueOf(goodPopUtils.getNum()));
			shopBean.getGoodslist().get(0).setQuantity(String.valueOf(goodPopUtils.getNum()));
			break;

		// Confirm closes the popup, then either posts the cart request or hands shopBean to
		// ShopCarUtils and opens the order confirmation with type 2.
		case R.id.tv_pop_good_confirm:
			goodPopUtils.dismiss();
			if (goodType == GoodType.CAR) {
				addCar();
			} else {// 购买
				ShopCarUtils.getInstance().setBuy(shopBean);
				Intent intentConfirm = new Intent(getActivity(), ConfirmOrderUI.class);
				intentConfirm.putExtra("type", 2);
				startActivity(intentConfirm);
			}
			break;

		default:
			break;
		}
	}

	@OnClick(R.id.ll_mall_top)
	private void toMall(View view) {
		Intent intent = new Intent(getActivity(), MallUI.class);
		// If the details have not loaded yet, storeId is still the empty string.
		intent.putExtra("storeid", storeId);
		startActivity(intent);
	}

	@OnClick(R.id.tv_mall_go)
	private void toMall2(View view) {
		Intent intent = new Intent(getActivity(), MallUI.class);
		intent.putExtra("storeid", storeId);
		startActivity(intent);
	}

	@OnClick(R.id.tv_good_collect)
	private void collect(View view) {
		// Sends a collect request for this goods item, with type set to 商品. On success it sets the
		// flag and disables the button, as the details callback does for items that are already
		// collected.
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryStringParameter("userid", application.getMallUserBean().getUserid());
		requestParams.addQueryStringParameter("type", "商品");
		requestParams.addQueryStringParameter("goodsid", getIntent().getStringExtra("goods_id"));
		NetUtils.getNetUtils().send(Url.STORE_COLLECT, requestParams, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();

				makeText("收藏成功");
				isCollect = "1";
				tv_good_collect.setText("已收藏");
				tv_good_collect.setClickable(false);

				System.out.println("-----------> " + baseBean.getData());
			}

			@Override
			public void onFailure(String error) {
				makeText(error);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	/**
	 * 是否有规格；
	 */
	private void getSpec() {
		// Asks whether the goods have specs. If the response reports success, the spec list goes
		// to the popup, the first spec is preselected in the popup and both beans, and the popup
		// is shown. With an empty list, the popup opens without a preselected spec. If the
		// response does not report success, the popup is skipped and the flow continues with the
		// current beans, which hold no spec and the price from the details.
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryStringParameter("goodsid", getIntent().getStringExtra("goods_id"));
		NetUtils.getNetUtils().send(Url.GOODS_SPEC, requestParams, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();

				if (baseBean.isSuccess()) {
					List<Spec> spec = JSONArray.parseArray(baseBean.getData(), Spec.class);
					goodPopUtils.setData(spec);
					// 默认选中第一个规格；
					if (spec.size() >= 1) {
						goodPopUtils.setBaseData(spec.get(0));

						addCarSpecBean.setSpec1(spec.get(0).getSpec_1());
						addCarSpecBean.setSpec2(spec.get(0).getSpec_2());
						addCarSpecBean.setPrice(spec.get(0).getPrice());

						shopBean.getGoodslist().get(0).setSpec_1(spec.get(0).getSpec_1());
						shopBean.getGoodslist().get(0).setSpec_2(spec.get(0).getSpec_2());
						shopBean.getGoodslist().get(0).setPrice(spec.get(0).getPrice());
					}
					goodPopUtils.showAtLocation();
				} else {
					// This branching matches the popup confirm in onClick.
					if (goodType == GoodType.CAR) {
						addCar();
					} else {
						ShopCarUtils.getInstance().setBuy(shopBean);
						Intent intentConfirm = new Intent(getActivity(), ConfirmOrderUI.class);
						intentConfirm.putExtra("type", 2);
						startActivity(intentConfirm);
					}
				}

				System.out.println("-----------> " + baseBean.getData());
			}

			@Override
			public void onFailure(String error) {
				makeText(error);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	private void addCar() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = new RequestParams();
		// Every parameter is taken from addCarSpecBean, so the request carries whatever the
		// details, spec and quantity steps last wrote there.
		requestParams.addQueryStringParameter("goodsid", addCarSpecBean.getGoodid());
		requestParams.addQueryStringParameter("userid", addCarSpecBean.getUser_id());
		requestParams.addQueryStringParameter("storeid", addCarSpecBean.getStoreid());
		requestParams.addQueryStringParameter("quantity", addCarSpecBean.getQuantity());
		// spec1 and spec2 are sent only when spec1 is non-empty. Goods without a chosen spec send
		// neither.
		if (!TextUtils.isEmpty(addCarSpecBean.getSpec1())) {
			requestParams.addQueryStringParameter("spec1", addCarSpecBean.getSpec1());
			requestParams.addQueryStringParameter("spec2", addCarSpecBean.getSpec2());
		}
		requestParams.addQueryStringParameter("price", addCarSpecBean.getPrice());
		requestParams.addQueryStringParameter("goodsname", addCarSpecBean.getGoodsname());
		requestParams.addQueryStringParameter("image", addCarSpecBean.getImg());
		requestParams.addQueryStringParameter("storename", addCarSpecBean.getStorename());

		// A successful add only shows a toast. The screen and beans stay unchanged, so confirming
		// again sends the same parameters.
		NetUtils.getNetUtils().send(Url.CART_ADD, requestParams, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				makeText("添加购物车成功");
			}

			@Override
			public void onFailure(String error) {
				makeText(error);
				Utils.getUtils().dismissDialog();
			}
		});
	}

}
