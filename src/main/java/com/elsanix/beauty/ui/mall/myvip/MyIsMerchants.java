/*
 * Merchant shop dashboard: fetches the shop's summary by user id once in prepareData and fills in
 * today's income, today's order count, the user name and the portrait. The income is split into a
 * whole part and a two-digit fraction shown in separate text views. Each order-status tile opens
 * its own list screen, and the back-to-mall button opens MallTabUI and selects its first tab.
 * bitmapUtils, built in setControlBasis, is used by the success callback.
 */
package com.elsanix.beauty.ui.mall.myvip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.MerchantsBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.mall.MallTabUI;
import com.elsanix.beauty.ui.mall.enums.EnumTAB;
import com.elsanix.beauty.ui.mall.utils.Url;

import java.text.DecimalFormat;

/**
 * 我的店（商家）
 */
@ContentView(R.layout.vip_myismerchants)
public class MyIsMerchants extends BaseUI {

	@ViewInject(R.id.back)
	private ImageView back; // 返回
	@ViewInject(R.id.tv_vip_merchants_dfh)
	private LinearLayout tv_vip_merchants_dfh;
	@ViewInject(R.id.tv_vip_merchants_dsh)
	private LinearLayout tv_vip_merchants_dsh;
	@ViewInject(R.id.tv_vip_merchants_tksh)
	private LinearLayout tv_vip_merchants_tksh;
	@ViewInject(R.id.tv_vip_merchants_complete)
	private LinearLayout tv_vip_merchants_complete;
	@ViewInject(R.id.iv_vip_icon_merchants)
	private ImageView iv_vip_icon_merchants;
	@ViewInject(R.id.tv_vip_icon)
	private TextView tv_vip_icon;
	@ViewInject(R.id.tv_vip_myismerchants_price_1)
	private TextView tv_vip_myismerchants_price_1;
	@ViewInject(R.id.tv_vip_myismerchants_price_2)
	private TextView tv_vip_myismerchants_price_2;
	@ViewInject(R.id.ll_vip_merchants_dfh)
	private LinearLayout ll_vip_merchants_dfh;
	@ViewInject(R.id.tv_vip_mismerchants_order)
	private TextView tv_vip_mismerchants_order;
	/**
	 * A fixed two-decimal pattern; the split in the success callback relies on the text always
	 * ending in two digits.
	 */
	private DecimalFormat df;
	private BitmapUtils bitmapUtils;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("我的店铺");
		// A loader that shows mall_vip_icon while the portrait loads and when it fails.
		bitmapUtils = getBitmapUtils();
	}

	@Override
	protected void prepareData() {
		df = new DecimalFormat("0.00");
		getBuiness();
	}

	@OnClick(R.id.tv_vip_merchants_dfh)
	protected void merchantsDfh(View view) {
		Intent intent = new Intent(getActivity(), ToBeShipped.class);
		startActivity(intent);
	}

	/**
	 * This view is separate from tv_vip_merchants_dfh despite the shared dfh suffix, and it opens
	 * PendingPayment, not ToBeShipped.
	 */
	@OnClick(R.id.ll_vip_merchants_dfh)
	protected void tvmerchantsDfh(View view) {
		Intent intent = new Intent(getActivity(), PendingPayment.class);
		startActivity(intent);
	}

	@OnClick(R.id.tv_vip_merchants_dsh)
	protected void merchantsDsh(View view) {
		Intent intent = new Intent(getActivity(), ReceiptOfGoods.class);
		startActivity(intent);
	}

	@OnClick(R.id.tv_vip_merchants_tksh)
	protected void merchantsTksh(View view) {
		Intent intent = new Intent(getActivity(), RefundAudit.class);
		startActivity(intent);
	}

	@OnClick(R.id.tv_vip_merchants_complete)
	protected void merchantsComplete(View view) {
		Intent intent = new Intent(getActivity(), Complete.class);
		startActivity(intent);
	}

	/**
	 * 得到商家信息
	 */
	private void getBuiness() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryStringParameter("userid", application.getMallUserBean().getUserid());

		NetUtils.getNetUtils().send(Url.BUSINESS_BUSINESS, requestParams, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBeans) {
				Utils.getUtils().dismissDialog();
				MerchantsBean merchantsBean = JSONObject.parseObject(baseBeans.getData(), MerchantsBean.class);
				String incomeday = merchantsBean.getIncomeday();
				// An empty or missing income falls back to "0.00" so the split below still has two
				// decimal digits to take.
				if (!TextUtils.isEmpty(incomeday)) {
					// Parsing and formatting turns the value into two decimals, e.g. "12.5"
					// becomes "12.50".
					incomeday = df.format(Double.parseDouble(incomeday));
				} else {
					incomeday = "0.00";
				}

				// Splits off the last two characters: "12.50" shows "12." in the first view and
				// "50" in the second.
				tv_vip_myismerchants_price_1.setText(incomeday.substring(0, incomeday.length() - 2));
				tv_vip_myismerchants_price_2.setText(incomeday.substring(incomeday.length() - 2));

				tv_vip_mismerchants_order.setText(merchantsBean.getOrderday());
				tv_vip_icon.setText(merchantsBean.getUser_name());
				// The portrait URL loads asynchronously into the icon, with the configured default
				// image shown until it arrives.
				bitmapUtils.display(iv_vip_icon_merchants, merchantsBean.getPortrait());
			}

			@Override
			public void onFailure(String errmsg) {
				makeText(errmsg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	/**
	 * 加载网络图片
	 * 
	 * @return
	 */
	public BitmapUtils getBitmapUtils() {
		BitmapUtils bitmapUtils = new BitmapUtils();
		bitmapUtils.configDefaultLoadingImage(R.drawable.mall_vip_icon);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.mall_vip_icon);
		return bitmapUtils;
	}

	@OnClick(R.id.tv_vip_myismerchants_backmall)
	private void backMall(View v) {
		Intent intent = new Intent(getActivity(), MallTabUI.class);
		startActivity(intent);
		// Selects TAB1 through the MallTabUI instance returned by getTabUI, right after the
		// activity is started.
		MallTabUI.getTabUI().setCurrentTabByTag(EnumTAB.TAB1);
	}
}
