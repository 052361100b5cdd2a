/*
 * Checkout screen for buying the video VIP membership: it shows the current account and the price
 * from the "VipPrice" extra, lets the radio group choose WeChat or Alipay, and on submit asks the
 * server to create an order. The server reply is routed by paytype. For Alipay, the order number
 * goes to PayUtils together with mHandler, which later receives the SDK result and opens
 * VideoVipPayResultUI. For WeChat, the prepay id and an EnumWX.VIDEO marker are stored in static
 * fields of WXPayEntryActivity before the payment call, so that activity can read them.
 */
package com.elsanix.beauty.ui.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.MyApplication;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.UserBean;
import com.elsanix.beauty.enums.EnumWX;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.pay.PayUtils;
import com.elsanix.beauty.pay.alipay.Result;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.wxapi.WXPayEntryActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 收银台
 * 
 */
@ContentView(R.layout.video_vip_pay)
public class VideoVipPayUI extends BaseUI implements RadioGroup.OnCheckedChangeListener {
	
	@ViewInject(R.id.tv_video_vip_pay_account)
	private TextView tv_video_vip_pay_account;//当前账号
	@ViewInject(R.id.tv_video_vip_pay_price)
	private TextView tv_video_vip_pay_price;//价格
	@ViewInject(R.id.tv_video_vip_pay_submit)
	private TextView tv_video_vip_pay_submit;//支付总价
	@ViewInject(R.id.rg_video_vip_pay)
	private RadioGroup rg_video_vip_pay;//支付方式

	/**
	 * Filled from the server reply just before an Alipay payment starts, and forwarded by mHandler
	 * to the result screen on success.
	 */
	private String orderNo,orderContent;
	
	/**
	 * Values sent as the paytype body parameter; paytype only ever holds one of these two
	 * instances, which is why the reply handler can compare them with ==.
	 */
	private final String WX_PAY="1",ALI_PAY ="0";
	/**
	 * WeChat is the default until the radio group reports another choice.
	 */
	private String paytype=WX_PAY;
	
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("收银台");
		tv_video_vip_pay_account.setText("当前账号："+application.getUserBean().getUserno());
		// The price extra is shown as given, in yuan; getOrderNo converts the same string to
		// cents.
		tv_video_vip_pay_price.setText(getIntent().getStringExtra("VipPrice")+"元");
		tv_video_vip_pay_submit.setText("立即付款:"+getIntent().getStringExtra("VipPrice")+"元");
	}

	@Override
	protected void prepareData() {
		rg_video_vip_pay.setOnCheckedChangeListener(this);
	}
	
	// 支付宝支付结果消息
	private static final int SDK_PAY_FLAG = 1;
	@SuppressLint("SimpleDateFormat")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				Result resultObj = new Result((String) msg.obj);
				String resultStatus = resultObj.resultStatus;
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(getActivity(), "支付成功", 0).show();
					// Success passes the order number, channel, content and a local timestamp to
					// the result screen, then closes this checkout.
					Intent intent = new Intent(getActivity(),VideoVipPayResultUI.class);
					intent.putExtra("orderNo", orderNo);
					intent.putExtra("orderType", "支付宝");
					intent.putExtra("orderContent",orderContent);
					intent.putExtra("orderTime", new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(new Date()));
					getActivity().startActivity(intent);
					getActivity().finish();
					
					//支付成功后，普通用户升级成会员用户
					UserBean userBean=MyApplication.getInstance().getUserBean();
					// The flag is set on the shared UserBean and stored back, so code reading the
					// application's user sees the member state.
					userBean.setMVIP("1");
					MyApplication.getInstance().setUserBean(userBean);
					
				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(getActivity(), "支付结果确认中", 0).show();
					} else {
						Toast.makeText(getActivity(), "支付失败", 0).show();
					}
				}
				break;
			}
			default:
				break;
			}
		};
	};

	@OnClick(R.id.tv_video_vip_pay_submit)
	private void payOnClick(View v) {
		getOrderNo();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ids other than the two payment buttons leave paytype unchanged.
		switch (checkedId) {
		case R.id.rb_video_vip_pay_wx:
			paytype=WX_PAY;
			break;
		case R.id.rb_video_vip_pay_alipay:
			paytype=ALI_PAY;
			break;
		}
	}
	/**
	 * 提交支付
	 */
	private void getOrderNo(){
		// Price is sent in cents: "19.9" times 100 can land just below 1990 in floating point, and
		// rounding brings it back to 1990. If the string does not parse, 0 is sent.
		int price=0;
		try {
			price=(int)Math.round(Double.parseDouble(getIntent().getStringExtra("VipPrice"))*100);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// The progress dialog is dismissed in both the success and failure callbacks.
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params=new RequestParams();
		params.addBodyParameter("c", application.getC());
		params.addBodyParameter("price", String.valueOf(price));
		params.addBodyParameter("paytype", paytype);//0支付宝  1微信
		params.addBodyParameter("videotype", "0");//视频类型  0视频会员支付  1视频单点付款
		
		String url=getResources().getString(R.string.service_host_address).concat(getResources().getString(R.string.createVipOrder));

		NetUtils.getNetUtils().send(false,url, params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				// The data payload is parsed as JSON; the Alipay branch reads orderNo from it and
				// the WeChat branch reads Prepay.
				JSONObject object=JSONObject.parseObject(baseBean.getData());
				if (ALI_PAY==paytype) {
					//	获取订单号
					orderNo=object.getString("orderNo");
					orderContent="所有大师VIP私享视频";
					// mHandler later receives the SDK result as an SDK_PAY_FLAG message.
					PayUtils.newInstance(VideoVipPayUI.this).alipayPay(orderNo, orderContent,getIntent().getStringExtra("VipPrice"), mHandler);
					
				}else if (WX_PAY==paytype) {
					// Both static fields are set before the WeChat call so WXPayEntryActivity can
					// read them once the payment returns.
					WXPayEntryActivity.enumWX=EnumWX.VIDEO;//标记为vip视频支付
					//	获取微信订单编号prepayId
					String prepay_id=object.getString("Prepay");
					WXPayEntryActivity.orderNo=prepay_id;//记录订单号
					
					PayUtils.newInstance(getActivity()).wxPayTest(prepay_id);//微信支付
				}
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	
}
