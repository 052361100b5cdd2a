package com.elsanix.beauty.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.elsanix.beauty.MyApplication;
import com.elsanix.beauty.beans.UserBean;
import com.elsanix.beauty.enums.EnumWX;
import com.elsanix.beauty.pay.wxpay.Constants;
import com.elsanix.beauty.ui.video.VideoVipPayResultUI;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Receives WeChat Pay's answer. enumWX says what was paid for and orderNo its order; a paid VIP
 * order makes the user a member and shows the order.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	public static EnumWX enumWX;
	public static String orderNo;

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
		api.handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
			return;
		}
		if (resp.errCode == 0) {
			Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
			if (enumWX == EnumWX.VIDEO) {
				UserBean userBean = MyApplication.getInstance().getUserBean();
				userBean.setMVIP("1");
				MyApplication.getInstance().setUserBean(userBean);
				Intent intent = new Intent(this, VideoVipPayResultUI.class);
				intent.putExtra("orderNo", orderNo);
				intent.putExtra("orderType", "微信");
				intent.putExtra("orderContent", "所有大师VIP私享视频");
				intent.putExtra("orderTime", new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(new Date()));
				startActivity(intent);
			}
		} else if (resp.errCode == -2) {
			Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
		}
	}
}
