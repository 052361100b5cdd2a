/*
 * Shows the products chosen for an invite exchange, collects a name, phone and address, and
 * submits the exchange request. prepareData reads eid, the total and the product list from the
 * starting intent, fills the list and the total, and builds the success pop-up. exchangeOnClick
 * validates the form and turns each product into an ExchangeJsonBean. It sends the serialized
 * array as "content" together with the contact fields. On success it shows the pop-up, and tapping
 * rl_pop_sucess closes the screen. The title bar's right button opens HomeUI, and the rules link
 * opens a web page.
 */
package com.elsanix.beauty.ui.act;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.ActExeangeAdapter;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.ExchangeJsonBean;
import com.elsanix.beauty.beans.ExchangeProductsBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.pop.PopExchangeSucess;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.WebUI;
import com.elsanix.beauty.ui.home.HomeUI;

import java.util.ArrayList;
import java.util.List;

// 邀请好友 兑换
@ContentView(R.layout.act_invite_exchage)
public class ActInviteExchageUI extends BaseUI {
	@ViewInject(R.id.rl_title)
	private RelativeLayout rl_title;

	// 兑换
	@ViewInject(R.id.btn_exchange)
	private Button btn_exchange;

	// 列表
	@ViewInject(R.id.mlv_act_cheange)
	private MyListView mlv_act_cheange;

	/**
	 * Taken from the "json" intent extra; exchangeOnClick iterates it, so it must be non-null by
	 * the time the user submits.
	 */
	List<ExchangeProductsBean> list;

	private ActExeangeAdapter<ExchangeProductsBean> actExeangeAdapter;

	@ViewInject(R.id.et_exchange_name)
	private EditText et_exchange_name;
	@ViewInject(R.id.et_exchange_phone)
	private EditText et_exchange_phone;
	@ViewInject(R.id.et_exchange_addr)
	private EditText et_exchange_addr;
	@ViewInject(R.id.tv_exchange_price)
	private TextView tv_exchange_price;
	/**
	 * Used both in the rules page query and as the "eid" body parameter of the exchange request.
	 */
	private String eid;
	@ViewInject(R.id.ll_right)
	private LinearLayout ll_right;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		/**
		 * 设置标题栏颜色
		 */
		setTitle("我的兑换");
		// Shows the back-home icon on the right of the title bar; ll_right's click opens HomeUI.
		rightVisible(R.drawable.backhome);
		rl_title.setBackgroundColor(Color.rgb(248, 72, 32));
	}

	@Override
	protected void prepareData() {
		eid = getIntent().getStringExtra("eid");
		// Defaults to 0 when the extra is missing, which shows as "0.0".
		double totalPrice = getIntent().getDoubleExtra("totalPrice", 0);
		tv_exchange_price.setText(String.valueOf(totalPrice));
		// Unchecked cast of the serializable extra to a product list.
		list = (List<ExchangeProductsBean>) getIntent().getSerializableExtra(
				"json");
		actExeangeAdapter = new ActExeangeAdapter<ExchangeProductsBean>();
		mlv_act_cheange.setAdapter(actExeangeAdapter);
		actExeangeAdapter.setList(list);
		// Anchored to the exchange button; the field is declared at the end of the class and is
		// used in the request's onSuccess.
		popExchangeSucess = new PopExchangeSucess(btn_exchange, this,
				R.layout.pop_exchange_sucess);
		ll_right.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Starts HomeUI without finishing this screen.
				Intent intent = new Intent(ActInviteExchageUI.this, HomeUI.class);
				
				startActivity(intent);
			}
		});
	}

	@OnClick(R.id.tv_exchange_rule)
	private void ruleOnClick(View v) {
		Intent intent = new Intent(getActivity(), WebUI.class);
		intent.putExtra("title", "活动规则");
		String url = getResources().getString(R.string.service_host_address).concat(
				getString(R.string.InviteRules).concat("?c=" + application.getC() + "&actid=" + eid));
		intent.putExtra("url", url);
		startActivity(intent);
	}

	@OnClick(R.id.btn_exchange)
	private void exchangeOnClick(View v) {
		String name = et_exchange_name.getText().toString();
		String phone = et_exchange_phone.getText().toString();
		String address = et_exchange_addr.getText().toString();
		// Name, phone and address are checked in that order; only the first empty one is reported.
		if (TextUtils.isEmpty(name)) {
			makeText("请输入姓名");
		} else if (TextUtils.isEmpty(phone)) {
			makeText("请输入电话");
		} else if (TextUtils.isEmpty(address)) {
			makeText("请输入地址");
		} else {
			// "{\"pid\":\"123456\",\"num\":\"3\",\"score\":\"3\"}"
			List<ExchangeJsonBean> listJson = new ArrayList<ExchangeJsonBean>();
			for (int i = 0; i < list.size(); i++) {
				ExchangeJsonBean exchangeJsonBean = new ExchangeJsonBean();
				// Each product becomes one entry: num as text, pid from getpId, and score taken
				// from the product price.
				exchangeJsonBean.setNum(String.valueOf(list.get(i).getNum()));
				exchangeJsonBean.setPid(list.get(i).getpId());
				exchangeJsonBean.setScore(list.get(i).getProPrice());
				listJson.add(exchangeJsonBean);
			}
			// One JSON array with an object per product, sent as the "content" parameter.
			final String content = JSON.toJSONString(listJson);
			Log.e("json=" + content);
			Utils.getUtils().showProgressDialog(getActivity(), null);
			RequestParams params = new RequestParams();
			params.addBodyParameter("c", application.getC());
			params.addBodyParameter("eid", eid);
			params.addBodyParameter("content", content);
			params.addBodyParameter("name", name);
			params.addBodyParameter("phone", phone);
			params.addBodyParameter("address", address);
			String url = getResources().getString(R.string.service_host_address)
					.concat(getString(R.string.addActivityInviteExchangeLog));
			NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {

				public void onSuccess(BaseBean baseBean) {
					// The listener is attached right after showing; only a click on rl_pop_sucess
					// ends the screen, and other ids are ignored.
					popExchangeSucess.showAtLocation();
					popExchangeSucess
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View view) {
									switch (view.getId()) {
									case R.id.rl_pop_sucess:
										finish();
										break;
									default:
										break;
									}
								}
							});
					Utils.getUtils().dismissDialog();
				}

				public void onFailure(String msg) {
					// On failure the server message is toasted and the form stays as entered, so
					// the user can retry.
					makeText(msg);
					Utils.getUtils().dismissDialog();
				}
			});
		}
	}

	private PopExchangeSucess popExchangeSucess;

}
