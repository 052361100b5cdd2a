/*
 * Shows the mall member page. Each time the screen resumes, it fetches the user's profile from the
 * server, shows the portrait and nickname, and stores the result back in the application. Clicks
 * on the injected rows and buttons each open another screen. The four order-status buttons open
 * the order list with a tab index, and the merchant entry picks its target from the user type
 * loaded by the last successful fetch. The profile is shared through the mallUserBean field and
 * the application's copy, and both are replaced on each success.
 */
package com.elsanix.beauty.ui.mall.myvip;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.mall.bean.MallUserBean;
import com.elsanix.beauty.ui.mall.utils.Url;

/**
 * 我的个人信息
 */
@ContentView(R.layout.mall_vip)
public class MyVipUI extends BaseUI {
	@ViewInject(R.id.iv_vip_icon)
	private ImageView iv_vip_icon;// 头像
	@ViewInject(R.id.rb_mall_vip_daifukuan)
	private RadioButton rb_mall_vip_daifukuan;// 待付款
	@ViewInject(R.id.rb_mall_vip_daishouhuo)
	private RadioButton rb_mall_vip_daishouhuo; // 待收货
	@ViewInject(R.id.rb_mall_vip_daipingjia)
	private RadioButton rb_mall_vip_daipingjia;// 待评价
	@ViewInject(R.id.rb_mall_vip_tuikuan)
	private RadioButton rb_mall_vip_tuikuan;// 退货/售后
	@ViewInject(R.id.tv_mall_vip_name)
	private TextView tv_mall_vip_name;// 昵称
	@ViewInject(R.id.vip_merchants_settled)
	private LinearLayout vip_merchants_settled; // 入驻商家入住
	@ViewInject(R.id.ll_mall_vip_order)
	private LinearLayout ll_mall_vip_order;// 我的订单
	@ViewInject(R.id.ll_vip_People_details)
	private LinearLayout ll_vip_People_details;// 个人信息
	@ViewInject(R.id.ll_vip_mycollection)
	private LinearLayout ll_vip_mycollection;// 我的收藏
	@ViewInject(R.id.ll_myBought_goods)
	private LinearLayout ll_myBought_goods;// 我新购买的商品
	@ViewInject(R.id.ll_maga_address)
	private LinearLayout ll_maga_address;// 管理收货地址
	private BitmapUtils bitmapUtils;
	/**
	 * Null until the first successful profile fetch, and settled reads it to choose the merchant
	 * screen.
	 */
	private MallUserBean mallUserBean;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("个人信息");
		// Must be set before any fetch succeeds, because the success callback displays the
		// portrait through it.
		bitmapUtils = getBitmapUtils();
	}

	@Override
	protected void prepareData() {

	}

	// 资料修改
	@OnClick(R.id.ll_vip_People_details)
	protected void vipInfo(View v) {
		startActivity(new Intent(MyVipUI.this, VipInfo.class));
	}

	// 查看全部订单
	@OnClick(R.id.ll_mall_vip_order)
	protected void vipOrder(View v) {
		// No index extra is sent here, unlike the four status buttons below.
		startActivity(new Intent(MyVipUI.this, MyOrderUI.class));
	}

	// 待收货
	@OnClick(R.id.rb_mall_vip_daishouhuo)
	protected void vipShouKuan(View v) {
		Intent intent = new Intent(MyVipUI.this, MyOrderUI.class);
		// MyOrderUI receives 2 for awaiting receipt. The four status buttons send 1 to 4, so these
		// numbers must match what MyOrderUI reads.
		intent.putExtra("index", 2);
		startActivity(intent);
	}

	// 待付款
	@OnClick(R.id.rb_mall_vip_daifukuan)
	protected void vipFukuan(View v) {
		Intent intent = new Intent(MyVipUI.this, MyOrderUI.class);
		intent.putExtra("index", 1);
		startActivity(intent);
	}

	// 待评价
	@OnClick(R.id.rb_mall_vip_daipingjia)
	protected void vipPingJIa(View v) {
		Intent intent = new Intent(MyVipUI.this, MyOrderUI.class);
		intent.putExtra("index", 3);
		startActivity(intent);
	}

	// 退货退款
	@OnClick(R.id.rb_mall_vip_tuikuan)
	protected void vipTuiKuan(View v) {
		Intent intent = new Intent(MyVipUI.this, MyOrderUI.class);
		intent.putExtra("index", 4);
		startActivity(intent);
	}

	// 我的收藏
	@OnClick(R.id.ll_vip_mycollection)
	protected void ll_vip_mycollection(View v) {
		startActivity(new Intent(MyVipUI.this, MyCollection.class));
	}

	// 我买到的宝贝
	@OnClick(R.id.ll_myBought_goods)
	protected void ll_myBought_goods(View v) {
		startActivity(new Intent(MyVipUI.this, MyBoughtGoods.class));
	}

	// 管理收货地址
	@OnClick(R.id.ll_maga_address)
	protected void ll_maga_address(View v) {
		startActivity(new Intent(MyVipUI.this, ManageAddress.class));
	}

	// 商家入驻
	@OnClick(R.id.vip_merchants_settled)
	protected void settled(View v) {
		// Type "1" opens the merchant's own screen. Any other type, or a profile not yet loaded,
		// opens the review screen, so a tap before the first fetch returns goes to ReviewUI.
		if (mallUserBean != null && "1".equals(mallUserBean.getType())) {
			startActivity(new Intent(MyVipUI.this, MyIsMerchants.class));
		} else {
			startActivity(new Intent(MyVipUI.this, ReviewUI.class));
		}
	}

	// 帮助及意见反馈
	@OnClick(R.id.jianyiOrFankui)
	protected void jianyiOrFankui(View v) {
		startActivity(new Intent(MyVipUI.this, HelpAndFeedBack.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching on every resume refreshes the name and portrait after returning from any screen
		// opened here.
		getInfo();
	}

	private void getInfo() {
		// The dialog is dismissed in both callbacks, so every response closes it.
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = new RequestParams();
		// The user id comes from the bean already stored in the application, which must be
		// non-null here or this call throws.
		requestParams.addQueryStringParameter("userid", application
				.getMallUserBean().getUserid());
		NetUtils.getNetUtils().send(Url.MY_PERSONAL, requestParams,
				new NetUtils.NetBack() {
					@Override
					public void onSuccess(BaseBean baseBean) {
						Utils.getUtils().dismissDialog();
						// The response data is parsed into a new bean that replaces the field.
						mallUserBean = JSONObject.parseObject(
								baseBean.getData(), MallUserBean.class);
						bitmapUtils.display(iv_vip_icon,
								mallUserBean.getPortrait());
						tv_mall_vip_name.setText(mallUserBean.getNickname());
						// Storing it back makes the refreshed profile, including the user id used
						// by the next fetch, available to other screens.
						application.setMallUserBean(mallUserBean);
						System.out.println("-----------> " + baseBean.getData());
					}

					@Override
					public void onFailure(String msg) {
						// The server or network message is shown as is before the dialog closes,
						// and any previously loaded profile stays in place.
						makeText(msg);
						Utils.getUtils().dismissDialog();
					}
				});
	}

	public BitmapUtils getBitmapUtils() {
		BitmapUtils utils = new BitmapUtils();
		// The same drawable is shown while loading and on failure, so a missing or broken portrait
		// URL still leaves the default icon in view.
		utils.configDefaultLoadingImage(R.drawable.mall_vip_icon);
		utils.configDefaultLoadFailedImage(R.drawable.mall_vip_icon);
		return utils;
	}

}
