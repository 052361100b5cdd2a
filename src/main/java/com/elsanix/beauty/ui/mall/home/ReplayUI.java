/*
 * Product detail screen that lists a goods item's evaluations and offers call, collect,
 * add-to-cart and buy actions. Intent extras seed the title, phone, collect state and the two
 * order beans in setControlBasis, and prepareData then loads the evaluations. Add-to-cart and buy
 * each record goodType and fetch specs, which fill the spec popup and preset both beans from the
 * first spec. Later popup clicks in onClick keep addCarSpecBean and the first entry of shopBean in
 * step, and confirm either posts the cart request or hands shopBean to the order screen.
 */
package com.elsanix.beauty.ui.mall.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.ShopBean;
import com.elsanix.beauty.beans.Spec;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.pop.GoodPopUtils;
import com.elsanix.beauty.pop.PopPhoneUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.mall.MallTabUI;
import com.elsanix.beauty.ui.mall.adapter.ReplayAdapter;
import com.elsanix.beauty.ui.mall.bean.AddCarSpecBean;
import com.elsanix.beauty.ui.mall.bean.CommentBean;
import com.elsanix.beauty.ui.mall.bean.EvaluateBean;
import com.elsanix.beauty.ui.mall.enums.EnumTAB;
import com.elsanix.beauty.ui.mall.home.search.MallUI;
import com.elsanix.beauty.ui.mall.shoppingcar.ConfirmOrderUI;
import com.elsanix.beauty.ui.mall.shoppingcar.ShopCarUtils;
import com.elsanix.beauty.ui.mall.utils.Url;

import java.util.List;

/**
 * 晒单
 */
@ContentView(R.layout.replay)
public class ReplayUI extends BaseUI implements View.OnClickListener {
	/**
	 * Shows the evaluation comments and also anchors the phone popup.
	 */
	@ViewInject(R.id.lv_replay)
	private ListView lv_replay;
	@ViewInject(R.id.tv_replay_right)
	private TextView tv_replay_right;
	/**
	 * Collect label and button, and the anchor for the spec popup.
	 */
	@ViewInject(R.id.tv_good_collect)
	private TextView tv_good_collect;
	private PopPhoneUtils popPhoneUtils;
	private ReplayAdapter<CommentBean> replayAdapter;
	private GoodPopUtils goodPopUtils;
	/**
	 * Set by the add-to-cart or buy click before specs are fetched, then read on popup confirm to
	 * choose the cart or buy route; it stays null until one of those clicks.
	 */
	private GoodUI.GoodType goodType;
	/**
	 * Taken from the "shop" extra; the spec and quantity handlers overwrite fields of its first
	 * goods entry, and the buy route passes it on.
	 */
	private ShopBean shopBean;
	/**
	 * Taken from the "car" extra; its fields become the query parameters of the cart request.
	 */
	private AddCarSpecBean addCarSpecBean;

	@Override
	protected void back() {
		finish();
	}

	/**
	 * A null "shop" or "car" extra leaves the matching bean null, and the spec, quantity and
	 * confirm handlers dereference both.
	 */
	@Override
	protected void setControlBasis() {
		popPhoneUtils = new PopPhoneUtils(lv_replay, getActivity(),
				R.layout.pop__phone);
		goodPopUtils = new GoodPopUtils(tv_good_collect, getActivity(),
				R.layout.pop_good);
		tv_replay_right.setText(getIntent().getStringExtra("title"));
		popPhoneUtils.setPhone(getIntent().getStringExtra("phone"));
		shopBean = (ShopBean) getIntent().getSerializableExtra("shop");
		addCarSpecBean=(AddCarSpecBean) getIntent().getSerializableExtra("car");
		String isCollect = getIntent().getStringExtra("iscollect");
		// Only the exact string "0" counts as not collected; any other value, including a missing
		// extra, shows the collected label and disables the click.
		if ("0".equals(isCollect)) {
			tv_good_collect.setText("收藏");
		} else {
			tv_good_collect.setText("已收藏");
			tv_good_collect.setClickable(false);
		}
		// Starts empty and is filled by the evaluation request.
		replayAdapter = new ReplayAdapter<CommentBean>();
		lv_replay.setAdapter(replayAdapter);
		// Clicks in both popups are routed to this activity's onClick.
		popPhoneUtils.setOnClickListener(this);
		goodPopUtils.setOnClickListener(this);
	}

	@Override
	protected void prepareData() {
		evaluate();
	}

	@OnClick(R.id.tv_good_serve)
	private void callPhone2(View v) {
		popPhoneUtils.showAtLocation();
	}

	/**
	 * Shows a progress dialog and requests evaluations for the goods_id extra; the dialog is
	 * dismissed on both success and failure.
	 */
	private void evaluate() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("goodsid",
				getIntent().getStringExtra("goods_id"));
		NetUtils.getNetUtils().send(Url.GOODS_EVALUATE, params,
				new NetUtils.NetBack() {

					@Override
					public void onSuccess(BaseBean baseBean) {
						Utils.getUtils().dismissDialog();
						// The response data is parsed as an EvaluateBean, and its comment list
						// replaces the adapter's contents.
						EvaluateBean evaluateBean = JSONObject.parseObject(
								baseBean.getData(), EvaluateBean.class);
						replayAdapter.setList(evaluateBean.getComment());
						System.out.println("-----------> "
								+ baseBean.getData());
					}

					@Override
					public void onFailure(String msg) {
						makeText(msg);
						Utils.getUtils().dismissDialog();
					}
				});
	}

	/**
	 * Posts a collect request with the logged-in mall user's id, a fixed goods type and the
	 * goods_id extra.
	 */
	@OnClick(R.id.tv_good_collect)
	private void collect(View v) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("userid", application.getMallUserBean()
				.getUserid());
		params.addQueryStringParameter("type", "商品");// 类型：商品
		params.addQueryStringParameter("goodsid",
				getIntent().getStringExtra("goods_id"));
		NetUtils.getNetUtils().send(Url.STORE_COLLECT, params,
				new NetUtils.NetBack() {

					@Override
					public void onSuccess(BaseBean baseBean) {
						Utils.getUtils().dismissDialog();
						makeText("收藏成功");
						// The label is switched only after the server succeeds, so a failure
						// leaves it clickable for a retry.
						tv_good_collect.setText("已收藏");
						tv_good_collect.setClickable(false);
						System.out.println("-----------> "
								+ baseBean.getData());
					}

					@Override
					public void onFailure(String msg) {
						makeText(msg);
						Utils.getUtils().dismissDialog();
					}
				});
	}

	/**
	 * Handles clicks from the phone popup and the spec popup.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_pop_phone_confirm:
			// ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			Uri data = Uri.parse("tel:" + popPhoneUtils.getPhone());
			intent.setData(data);
			startActivity(intent);
			break;
		// Spec buttons 1 to 4 map to list indexes 0 to 3; the third button, for example, copies
		// spec_1, spec_2 and price from index 2 into both beans, so the cart and buy routes see
		// the same choice. The list must hold at least that many entries.
		case R.id.rb_pop_good_spec_1:
			addCarSpecBean.setSpec1(goodPopUtils.getData().get(0).getSpec_1());
			addCarSpecBean.setSpec2(goodPopUtils.getData().get(0).getSpec_2());
			addCarSpecBean.setPrice(goodPopUtils.getData().get(0).getPrice());
			shopBean.getGoodslist().get(0).setSpec_1(goodPopUtils.getData().get(0).getSpec_1());
			shopBean.getGoodslist().get(0).setSpec_2(goodPopUtils.getData().get(0).getSpec_2());
			shopBean.getGoodslist().get(0).setPrice(goodPopUtils.getData().get(0).getPrice());
			// Refreshes the popup's displayed base data to the chosen spec.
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
		// Minus and plus share one case: both read the popup's current count and store it as a
		// string in both beans.
		case R.id.iv_pop_good_sub:
		case R.id.iv_pop_good_add:
			addCarSpecBean.setQuantity(String.valueOf(goodPopUtils.getNum()));
			shopBean.getGoodslist().get(0).setQuantity(String.valueOf(goodPopUtils.getNum()));
			break;
		// The popup is closed first; CAR posts to the cart, and any other goodType, including
		// null, takes the buy route.
		case R.id.tv_pop_good_confirm:
			goodPopUtils.dismiss();
			if (goodType==GoodUI.GoodType.CAR) {
				addCar();
			} else {
				// The order screen is started with type 2, marked as buy, after shopBean is handed
				// to the shared cart helper.
				ShopCarUtils.getInstance().setBuy(shopBean);
				Intent intent1 = new Intent(getActivity(), ConfirmOrderUI.class);
				intent1.putExtra("type", 2);// 购买
				startActivity(intent1);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Sends every addCarSpecBean field as a query parameter, so the spec, price and quantity are
	 * whatever the popup last wrote there. Success only shows a toast.
	 */
	private void addCar() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("goodsid", addCarSpecBean.getGoodid());
		params.addQueryStringParameter("userid", addCarSpecBean.getUser_id());
		params.addQueryStringParameter("storeid", addCarSpecBean.getStoreid());
		params.addQueryStringParameter("quantity", addCarSpecBean.getQuantity());
		params.addQueryStringParameter("spec1", addCarSpecBean.getSpec1());
		params.addQueryStringParameter("spec2", addCarSpecBean.getSpec2());
		params.addQueryStringParameter("price", addCarSpecBean.getPrice());
		params.addQueryStringParameter("goodsname", addCarSpecBean.getGoodsname());
		NetUtils.getNetUtils().send(Url.CART_ADD, params,
				new NetUtils.NetBack() {

					@Override
					public void onSuccess(BaseBean baseBean) {
						Utils.getUtils().dismissDialog();
						makeText("添加购物车成功");
					}

					@Override
					public void onFailure(String msg) {
						makeText(msg);
						Utils.getUtils().dismissDialog();
					}
				});
	}

	/**
	 * Bound to the add-to-cart button; it differs from the request method above only by its View
	 * parameter.
	 */
	@OnClick(R.id.tv_good_addcar)
	private void addCar(View v) {
		goodType = GoodUI.GoodType.CAR;
		getSpec();
	}

	@OnClick(R.id.tv_good_buy)
	private void buy(View v) {
		goodType = GoodUI.GoodType.BUY;
		getSpec();
	}

	/**
	 * Opens the store's mall page, passing on the storeid extra.
	 */
	@OnClick(R.id.tv_good_tab1)
	private void toMall2(View v) {
		Intent intent = new Intent(getActivity(), MallUI.class);
		intent.putExtra("storeid", getIntent().getStringExtra("storeid"));
		startActivity(intent);
	}

	/**
	 * Fetches the goods specs and gives the full list to the popup before showing it.
	 */
	private void getSpec() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("goodsid",
				getIntent().getStringExtra("goods_id"));
		NetUtils.getNetUtils().send(Url.GOODS_SPEC, params,
				new NetUtils.NetBack() {

					@Override
					public void onSuccess(BaseBean baseBean) {
						Utils.getUtils().dismissDialog();
						List<Spec> list = JSONArray.parseArray(
								baseBean.getData(), Spec.class);
						goodPopUtils.setData(list);
						// A non-empty list makes spec 0 the default in the popup and in both
						// beans, so confirming without picking uses it; an empty list still opens
						// the popup and leaves the beans' earlier values.
						if (list.size()>=1) {
							goodPopUtils.setBaseData(list.get(0));
							addCarSpecBean.setSpec1(list.get(0).getSpec_1());
							addCarSpecBean.setSpec2(list.get(0).getSpec_2());
							addCarSpecBean.setPrice(list.get(0).getPrice());
							shopBean.getGoodslist().get(0).setSpec_1(list.get(0).getSpec_1());
							shopBean.getGoodslist().get(0).setSpec_2(list.get(0).getSpec_2());
							shopBean.getGoodslist().get(0).setPrice(list.get(0).getPrice());
						}
						goodPopUtils.showAtLocation();
						System.out.println("-----------> "
								+ baseBean.getData());
					}

					@Override
					public void onFailure(String msg) {
						makeText(msg);
						Utils.getUtils().dismissDialog();
					}
				});
	}

	@OnClick(R.id.fl_top_left)
	private void backClick(View v) {
		back();
	}

	/**
	 * Starts the tab activity, then selects the third tab through its static accessor right after
	 * the start call.
	 */
	@OnClick(R.id.fl_top_right)
	private void toShopCar(View v) {
		Intent intent = new Intent(getActivity(), MallTabUI.class);
		startActivity(intent);
		MallTabUI.getTabUI().setCurrentTabByTag(EnumTAB.TAB3);
	}
}
