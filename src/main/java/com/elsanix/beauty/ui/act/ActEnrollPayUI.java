/*
 * Collects a name, phone, company and head count for an enrollment and shows a running total, then
 * asks for a payment method and sends the enrollment to the server. prepareData reads eid and
 * price from the starting intent and sets up the payment pop-up. After that, the text watcher on
 * tv_pay_num keeps totalprice in step with every change made by numPlus and numSub. payOnClick
 * only validates and opens the pop-up; the chosen method calls pay with paytype "0" or "1". The
 * server reply then supplies either an order number for alipayPay or a prepay id for wxPayTest,
 * and mHandler turns the alipay result into a toast.
 */
package com.elsanix.beauty.ui.act;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.enums.EnumWX;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.pay.PayUtils;
import com.elsanix.beauty.pay.alipay.Result;
import com.elsanix.beauty.pop.PopPay;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.wxapi.WXPayEntryActivity;

/**
 * 
 *         UI: 报名页面 支付方式
 * 
 */
@ContentView(R.layout.act_enroll_pay)
public class ActEnrollPayUI extends BaseUI implements
		RadioGroup.OnCheckedChangeListener {
	/**
	 * Injected title bar, tinted dark in setControlBasis.
	 */
	@ViewInject(R.id.rl_title)
	private RelativeLayout rl_title;
	// 支付弹窗
	@ViewInject(R.id.tv_pay_submit)
	private TextView tv_pay_submit;
	/**
	 * Anchored to the submit button and built in prepareData; its click listener maps
	 * rb_pop_pay_wx to paytype "1" and rb_pop_pay_alipay to "0".
	 */
	private PopPay popPay;
	@ViewInject(R.id.et_pay_name)
	private EditText et_pay_name;
	@ViewInject(R.id.et_pay_phone)
	private EditText et_pay_phone;
	@ViewInject(R.id.et_pay_comp)
	private EditText et_pay_comp;

	@ViewInject(R.id.tv_pay_num)
	private TextView tv_pay_num;
	@ViewInject(R.id.tv_pay_num_sub)
	private TextView tv_pay_num_sub;
	@ViewInject(R.id.tv_pay_num_plus)
	private TextView tv_pay_num_plus;

	@ViewInject(R.id.tv_pay_price)
	private TextView tv_pay_price;
	/**
	 * Unit price string from the "price" extra; it is parsed with Double.valueOf on every count
	 * change, so it must be numeric.
	 */
	private String price;
	/**
	 * Unit price times head count, recomputed by the watcher; this is the amount handed to
	 * alipayPay.
	 */
	private double totalprice = 0;
	/**
	 * Sent to the server as the "aid" body parameter in pay.
	 */
	private String eid;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		/**
		 * 设置标题栏颜色
		 */
		setTitle("我要报名");
		rl_title.setBackgroundColor(Color.rgb(10, 11, 29));
	}

	@Override
	protected void prepareData() {
		eid = getIntent().getStringExtra("eid");
		price = getIntent().getStringExtra("price");
		// The total and label start at one unit; Double.valueOf throws on a null or non-numeric
		// price, so the caller must supply it.
		totalprice = Double.valueOf(price);
		tv_pay_price.setText("共计:" + price + "元*1="
				+ Double.valueOf(price) * 1 + "元");
		popPay = new PopPay(tv_pay_submit, this, R.layout.pop_pay);
		popPay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.rb_pop_pay_wx:
					// These paytype codes are the ones pay sends to the server and branches on
					// when the reply arrives.
					pay("1");
					break;
				case R.id.rb_pop_pay_alipay:
					pay("0");
					break;
				default:
					break;
				}
			}
		});

		tv_pay_num.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after each setText from numPlus or numSub; for price "50" and num "3",
				// totalprice becomes 150.0 and the label reads 共计:50元*3=150.0元.
				String num = tv_pay_num.getText().toString();
				totalprice = Double.valueOf(price) * Double.valueOf(num);
				totalprice = totalprice;
				tv_pay_price.setText("共计:" + price + "元*" + num + "="
						+ totalprice + "元");

			}
		});

	}

	@OnClick(R.id.tv_pay_num_plus)
	private void numPlus(View v) {
		String num = tv_pay_num.getText().toString();
		int add = Integer.valueOf(num);
		tv_pay_num.setText(String.valueOf(add + 1));
	}

	@OnClick(R.id.tv_pay_num_sub)
	private void numSub(View v) {
		int num = Integer.valueOf(tv_pay_num.getText().toString());
		if (num > 1)
			tv_pay_num.setText(String.valueOf(num - 1));
	}

	@OnClick(R.id.tv_pay_submit)
	private void payOnClick(View v) {
		String name = et_pay_name.getText().toString();
		String company = et_pay_comp.getText().toString();
		String phone = et_pay_phone.getText().toString();
		String num = tv_pay_num.getText().toString();
		if (TextUtils.isEmpty(name)) {
			makeText("请输入姓名");
		} else if (TextUtils.isEmpty(phone)) {
			makeText("请输入手机号");
		} else if (TextUtils.isEmpty(company)) {
			makeText("请输入公司名");
		} else if ("0".equals(num)) {
			makeText("请选择报名人数");
		} else {
			popPay.showAtLocation();
		}
	}

	/**
	 * Rereads the form at the moment a method is picked and posts it with paytype to the
	 * addEnrollInfo endpoint; the progress dialog shown here is dismissed in both callbacks.
	 */
	private void pay(final String paytype) {
		String name = et_pay_name.getText().toString();
		String company = et_pay_comp.getText().toString();
		String phone = et_pay_phone.getText().toString();
		String num = tv_pay_num.getText().toString();
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("c", application.getC());
		params.addBodyParameter("aid", eid);
		params.addBodyParameter("name", name);
		params.addBodyParameter("phone", phone);
		params.addBodyParameter("company", company);
		params.addBodyParameter("num", num);
		params.addBodyParameter("paytype", paytype);
		String url = getResources().getString(R.string.service_host_address)
				.concat(getString(R.string.addEnrollInfo));
		NetUtils.getNetUtils().send(false, url, params, new NetUtils.NetBack() {

			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				// The reply's data is a JSON object; the "0" branch reads "orderNo" and the "1"
				// branch reads "Prepay".
				JSONObject object = JSONObject.parseObject(baseBean.getData());

				if ("0".equals(paytype)) {
					String orderNo = object.getString("orderNo");
					// The order title is the "name" extra passed to this screen, not the typed
					// name; the amount is totalprice as text, for example "150.0".
					PayUtils.newInstance(getActivity()).alipayPay(
							orderNo,
							getIntent().getStringExtra("name"),
							String.valueOf(totalprice), mHandler);
				} else if ("1".equals(paytype)) {
					// Static fields on WXPayEntryActivity are set before wxPayTest so that
					// activity can tell the payment came from this flow and which prepay id it
					// belongs to.
					WXPayEntryActivity.enumWX = EnumWX.ACT;
					final String prepay_id = object.getString("Prepay");
					WXPayEntryActivity.orderNo = prepay_id;
					PayUtils.newInstance(getActivity()).wxPayTest(prepay_id);
				}
			}

			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	// 支付宝框架
	@SuppressLint("SimpleDateFormat")
	private Handler mHandler = new Handler() {
		// Only what == 1 is handled; msg.obj must be the result string that Result parses.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				Result resultObj = new Result((String) msg.obj);
				String resultStatus = resultObj.resultStatus;

				// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT)
							.show();

				} else {
					// 判断resultStatus 为非“9000”则代表可能支付失败
					// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(getActivity(), "支付结果确认中",
								Toast.LENGTH_SHORT).show();

					} else {
						// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
						Toast.makeText(getActivity(), "支付失败",
								Toast.LENGTH_SHORT).show();

					}
				}
				break;
			}
			}
		};
	};

	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {
		if (R.id.rb_pop_pay_alipay == checkId) {
			pay("0");
		} else if (R.id.rb_pop_pay_wx == checkId) {
			pay("1");
		}
	}
}
