/*
 * Shows the order confirmation screen for goods taken from the shared cart instance, sums their
 * price, and reloads the user's default shipping address each time the screen resumes.
 * setControlBasis picks the goods by the "type" intent extra, fills the adapter, and writes the
 * subtotal and a total that includes a flat shipping fee of 8. Pressing buy sends the goods, that
 * fee, the user id and the address id to the cart submit endpoint. On success a pay popup appears,
 * and its pay button opens PaySuccessUI. The address bean filled in getDefaultAddress is the state
 * that submitOrder depends on.
 */
package com.elsanix.beauty.ui.mall.shoppingcar;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.ConfirmOrderAdapter;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.ShopBean;
import com.elsanix.beauty.beans.ShopChildBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.pop.PopPayMallUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.mall.bean.ManageAddressBean;
import com.elsanix.beauty.ui.mall.myvip.ManageAddress;
import com.elsanix.beauty.ui.mall.utils.Url;

import java.text.DecimalFormat;
import java.util.ArrayList;

@ContentView(R.layout.confirm_order)
public class ConfirmOrderUI extends BaseUI implements View.OnClickListener {

	@ViewInject(R.id.mlv_confirm_order)
	private MyListView mlv_confirm_order;
	@ViewInject(R.id.tv_confirm_order_address)
	private TextView tv_confirm_order_address;
	@ViewInject(R.id.tv_confirm_order_total)
	private TextView tv_confirm_order_total;
	@ViewInject(R.id.ll_confim_order_address)
	private LinearLayout ll_confim_order_address;
	@ViewInject(R.id.tv_confirm_order_adds)
	private TextView tv_confirm_order_adds;
	@ViewInject(R.id.tv_confirm_order_name)
	private TextView tv_confirm_order_name;
	@ViewInject(R.id.tv_confirm_order_phone)
	private TextView tv_confirm_order_phone;
	@ViewInject(R.id.tv_cofirm_order_price_1)
	private TextView tv_cofirm_order_price_1;
	@ViewInject(R.id.tv_cofirm_order_price_2)
	private TextView tv_cofirm_order_price_2;

	/**
	 * The "0.00" pattern yields exactly two decimals, which the subtotal split below relies on.
	 */
	private DecimalFormat df;
	/**
	 * Goods of this order: either the checked cart goods or the single buy-now shop; also the
	 * payload serialized in submitOrder.
	 */
	private ArrayList<ShopBean> list;
	private ConfirmOrderAdapter<ShopBean> confirmOrderAdapter;
	private PopPayMallUtils popPayMallUtils;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("确认订单");
		df = new DecimalFormat("0.00");
		// The popup is anchored to the list view, and this activity receives its clicks through
		// onClick.
		popPayMallUtils = new PopPayMallUtils(mlv_confirm_order, getActivity(), R.layout.pop_pay_mall);
		popPayMallUtils.setOnClickListener(this);
		// A missing extra defaults to 0, so the checked cart goods are used unless the caller
		// passes a non-zero type.
		if (getIntent().getIntExtra("type", 0) == 0) {
			list = ShopCarUtils.getInstance().getCheck();
		} else {
			list = ShopCarUtils.getInstance().getBuy();
		}
		confirmOrderAdapter = new ConfirmOrderAdapter<ShopBean>();
		confirmOrderAdapter.setList(list);

		// Sums quantity × unit price over every good of every shop; both are strings parsed here,
		// so a non-numeric value throws. For example, 2 × "3.50" plus 1 × "10" gives 17.0.
		for (int i = 0; i < list.size(); i++) {
			ArrayList<ShopChildBean> shopProCart = list.get(i).getGoodslist();
			for (int j = 0; j < shopProCart.size(); j++) {
				ShopChildBean shopChildBean = shopProCart.get(j);
				int num = Integer.parseInt(shopChildBean.getQuantity());
				double price = Double.parseDouble(shopChildBean.getPrice());
				this.price += num * price;
			}
		}
		// Splits the formatted sum into a whole part with its point and the two cents: 17.0
		// formats as "17.00", giving "￥ 17." and "00".
		String format = df.format(this.price);
		tv_cofirm_order_price_1.setText("￥ " + format.substring(0, format.length() - 2));
		tv_cofirm_order_price_2.setText(format.substring(format.length() - 2));
		// Adds the same flat shipping fee of 8 that submitOrder sends, so a subtotal of 17.00
		// shows a total of 25.00.
		tv_confirm_order_total.setText("合计：￥" + df.format(this.price + 8));
		mlv_confirm_order.setAdapter(confirmOrderAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning from the address screen reloads the default address.
		getDefaultAddress();
	}

	@Override
	protected void prepareData() {

	}

	@OnClick(R.id.tv_confirm_order_buy)
	private void confirm(View view) {
		submitOrder();
	}

	/**
	 * Running subtotal that only setControlBasis adds to; it starts at 0.0.
	 */
	private Double price = 0.0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Pay button in the popup; here it only opens the success screen.
		case R.id.tv_pop_pay_mall_pay:
			Intent intentPay = new Intent(getActivity(), PaySuccessUI.class);
			startActivity(intentPay);
			break;
		default:
			break;
		}
	}

	/**
	 * Last address received; stays null until the first successful response.
	 */
	ManageAddressBean manageAddressBean;

	/**
	 * Requests the user's address with type "1". It shows a progress dialog that both callbacks
	 * dismiss.
	 */
	private void getDefaultAddress() {
		Utils.getUtils().showProgressDialog(getActivity(), null);

		RequestParams params = new RequestParams();
		params.addQueryStringParameter("userid", application.getMallUserBean().getUserid());
		params.addQueryStringParameter("type", "1");
		NetUtils.getNetUtils().send(Url.ADDRESS_ADDRESS, params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				manageAddressBean = JSONObject.parseObject(baseBean.getData(), ManageAddressBean.class);
				// No addr_id means there is no default address. The detail block is hidden and the
				// prompt text, which also opens the address screen, is shown instead.
				if (manageAddressBean.getAddr_id() == null) {
					//为空
					ll_confim_order_address.setVisibility(View.GONE);
					tv_confirm_order_address.setVisibility(View.VISIBLE);
				} else {
					//不为空
					ll_confim_order_address.setVisibility(View.VISIBLE);
					tv_confirm_order_address.setVisibility(View.GONE);
					tv_confirm_order_adds.setText("收货地址：" + manageAddressBean.getRegion_name() + manageAddressBean.getAddress());
					tv_confirm_order_name.setText("收货人：" + manageAddressBean.getConsignee());
					tv_confirm_order_phone.setText(manageAddressBean.getPhone_mob());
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

	private void submitOrder() {
		// manageAddressBean is set only after a successful address response. A response without
		// addr_id still sets it, so the id is checked too.
		if (manageAddressBean == null || manageAddressBean.getAddr_id() == null) {
			makeText("获取地址信息失败");
		} else {
			// The whole goods list, with shop and goods fields, is sent as a single JSON query
			// parameter.
			String json = JSONArray.toJSONString(list);
			Log.e("--------->" + json);
			Utils.getUtils().showProgressDialog(getActivity(), null);
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("list", json);
			params.addQueryStringParameter("shippingfee", "8");
			params.addQueryStringParameter("userid", application.getMallUserBean().getUserid());
			params.addQueryStringParameter("addrid", manageAddressBean.getAddr_id());
			NetUtils.getNetUtils().send(Url.CART_SUBMIT, params, new NetUtils.NetBack() {

				@Override
				public void onSuccess(BaseBean baseBean) {
					Utils.getUtils().dismissDialog();
					// The pay popup appears only after a successful submit.
					popPayMallUtils.showAtLocation();
					System.out.println("-----------> " + baseBean.getData());
				}

				@Override
				public void onFailure(String error) {
					makeText(error);
					Utils.getUtils().dismissDialog();
				}
			});
		}
	}

	/**
	 * Both the address block and the empty-address prompt open the address manager; the new choice
	 * is read back in onResume.
	 */
	@OnClick({ R.id.ll_confim_order_click, R.id.tv_confirm_order_address })
	private void toChangeAddress(View view) {
		Intent intentBillMall = new Intent(getActivity(), ManageAddress.class);
		startActivity(intentBillMall);
	}

}
