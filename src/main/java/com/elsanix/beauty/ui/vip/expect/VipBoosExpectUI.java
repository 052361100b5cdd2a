/*
 * Screen for creating or editing a job posting: each row opens a chooser with its own request code
 * (1 position, 2 salary, 3 address, 4 requirement text), or a drop-down for experience, and the
 * returned values land in shared string fields. When the launching intent carries a jobId,
 * prepareData shows the delete row and loads the posting, which fills the same fields and sets
 * isUpData. onSaveClick checks the required fields in order. It then posts them to the modify
 * endpoint with the id, or to the add endpoint, and closes on success.
 */
package com.elsanix.beauty.ui.vip.expect;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.JobInfoBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.pop.PopExpectSalary;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.vip.info.VipInfoSetUI;

/**
 * 发布职位
 */
@ContentView(R.layout.vip_boos_expect)
public class VipBoosExpectUI extends BaseUI implements View.OnClickListener {
	@ViewInject(R.id.tv_boss_expect_position)
	private TextView tv_boss_expect_position;
	// 薪资
	@ViewInject(R.id.tv_vip_boss_expect_money)
	private TextView tv_vip_boss_expect_money;
	// 经验
	@ViewInject(R.id.tv_vip_boss_expect_pencent)
	private TextView tv_vip_boss_expect_pencent;
	// 地点
	@ViewInject(R.id.tv_vip_boss_expect_address)
	private TextView tv_vip_boss_expect_address;
	// 要求
	@ViewInject(R.id.tv_vip_boss_expect_need)
	private TextView tv_vip_boss_expect_need;
	// 箭头
	@ViewInject(R.id.iv_vip_boos_info_contact)
	private ImageView iv_vip_boos_info_contact;

	/**
	 * Values sent on save, filled either by the choosers or by the loaded posting; jobid, both
	 * salary bounds, jobrequire and addresslist must be non-empty before onSaveClick sends
	 * anything, while jobexpect is optional.
	 */
	private String jobid, salarybegin, salaryend, addresslist, jobrequire,
			jobexpect;
	// 经验弹窗
	private PopExpectSalary popExpectSalary;
	@ViewInject(R.id.tv_vip_boss_expect_del)
	private TextView tv_vip_boss_expect_del;
	/**
	 * Becomes true only after getJobDetial succeeds; it makes onSaveClick send the Id parameter to
	 * the modify endpoint instead of calling the add endpoint.
	 */
	private boolean isUpData = false;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("发布职位");
	}

	@Override
	protected void prepareData() {
		String jobId = getIntent().getStringExtra("jobId");
		if (!TextUtils.isEmpty(jobId)) {
			// The delete row is shown only when a jobId came in, since delOnClick sends that same
			// extra as the id to remove.
			tv_vip_boss_expect_del.setVisibility(View.VISIBLE);
			getJobDetial(jobId);
		}

		// The popup reports its choices to this activity's onClick, which turns them into
		// jobrequire codes.
		popExpectSalary = new PopExpectSalary(back, getActivity());
		popExpectSalary.setOnClickListener(this);
	}

	/** 职位 */
	@OnClick(R.id.ll_boss_expect_position)
	private void positionOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipWorkChooseUI.class);
		// Passes the current label to the chooser; its result comes back under request code 1.
		intent.putExtra("select", tv_boss_expect_position.getText().toString()
				.trim());
		startActivityForResult(intent, 1);
	}

	/** 薪资 */
	@OnClick(R.id.ll_vip_boss_expect_money)
	private void salaryOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipDarenExpectSalaryUI.class);
		// Tells the salary screen it was opened from here and passes the shown range, such as
		// "5-8".
		intent.putExtra("from", "VipBoosExpectUI");
		intent.putExtra("money", tv_vip_boss_expect_money.getText().toString());
		startActivityForResult(intent, 2);
	}

	/** 经验 */
	@OnClick(R.id.ll_vip_boss_expect_pencent)
	private void expOnClick(View v) {
		popExpectSalary.showAsDropDown();
	}

	/** 地点 */
	@OnClick(R.id.ll_vip_boss_expect_address)
	private void addressOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipWorkAddressUI.class);
		// Sends the current address id list, which is null until one is picked or loaded.
		intent.putExtra("addresslist", addresslist);
		startActivityForResult(intent, 3);
	}

	/** 要求 */
	@OnClick(R.id.ll_vip_boss_expect_need)
	private void requireOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipInfoSetUI.class);
		// Reuses the generic text screen with max 200 and the current text; its result comes back
		// under request code 4.
		intent.putExtra("title", "岗位要求/期望(选填)");
		intent.putExtra("max", 200);
		intent.putExtra("hint", "关于这个岗位的要求和期望，随便说点啥都行...");
		intent.putExtra("context", jobexpect);
		startActivityForResult(intent, 4);
	}

	/** 删除 */
	@OnClick(R.id.tv_vip_boss_expect_del)
	private void delOnClick(View v) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
		requestParams.addBodyParameter("c", application.getC());// 登录成功后的c
		requestParams.addBodyParameter("id",
				getIntent().getStringExtra("jobId"));
		final String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.delBossCompanyJob));
		NetUtils.getNetUtils().send(false,url, requestParams, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				makeText("删除成功");
				Utils.getUtils().dismissDialog();
				// back() only finishes, and the list screen reloads its postings in onResume.
				back();
			}

			@Override
			public void onFailure(String msg) {
				// The dialog is dismissed and the screen stays open, so the user can try again.
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each result is taken only when resultCode equals its requestCode, so a cancelled chooser
		// (result 0) leaves the fields unchanged.
		if (requestCode == 1 && resultCode == 1) {
			// Grey text marks a row as filled, the same colour getJobDetial sets after loading.
			tv_boss_expect_position.setTextColor(0xff999999);
			tv_boss_expect_position.setText(data.getStringExtra("name"));
			// The label shows the name, while jobid keeps the "position" extra that is sent on
			// save.
			jobid = data.getStringExtra("position");
		}
		if (requestCode == 2 && resultCode == 2) {
			tv_vip_boss_expect_money.setTextColor(0xff999999);
			// For salary1 "5" and salary2 "8" the row reads "5-8", and both bounds are also kept
			// separately for saving.
			tv_vip_boss_expect_money.setText(data.getStringExtra("salary1")
					+ "-" + data.getStringExtra("salary2"));
			salarybegin = data.getStringExtra("salary1");
			salaryend = data.getStringExtra("salary2");
		}
		if (requestCode == 3 && resultCode == 3) {
			tv_vip_boss_expect_address.setTextColor(0xff999999);
			// The row shows the "count" extra, while the id list goes to addresslist for saving.
			tv_vip_boss_expect_address.setText(data.getStringExtra("count"));
			addresslist = data.getStringExtra("addressId");
		}
		if (requestCode == 4 && resultCode == 4) {
			// Non-empty text hides the placeholder and shows the arrow; empty text leaves both
			// views as they were, but jobexpect is still overwritten.
			if (!TextUtils.isEmpty(data.getStringExtra("content"))) {
				tv_vip_boss_expect_need.setVisibility(View.GONE);
				iv_vip_boos_info_contact.setVisibility(View.VISIBLE);
			}
			jobexpect = data.getStringExtra("content");
		}
	}

	@Override
	public void onClick(View v) {
		// Runs for every popup click: tv_one_pencent stores "1", tv_one_2_three_pencent "2" and
		// tv_three_pencent "3", the same codes getJobDetial turns back into labels.
		tv_vip_boss_expect_pencent.setTextColor(0xff999999);
		switch (v.getId()) {
		case R.id.tv_one_pencent:
			tv_vip_boss_expect_pencent.setText("一年以下");
			jobrequire = "1";
			break;
		case R.id.tv_one_2_three_pencent:
			tv_vip_boss_expect_pencent.setText("1-3年");
			jobrequire = "2";
			break;
		case R.id.tv_three_pencent:
			tv_vip_boss_expect_pencent.setText("3年以上");
			jobrequire = "3";
			break;

		default:
			break;
		}
	}

	@OnClick(R.id.btn_vip_boss_expect_save)
	/** 保存 */
	private void onSaveClick(View v) {
		// The checks run in this order and stop at the first missing field, so only one message
		// shows; jobexpect is not checked.
		if (TextUtils.isEmpty(jobid)) {
			makeText("请选择招聘职位");
			return;
		}
		if (TextUtils.isEmpty(salarybegin) || TextUtils.isEmpty(salaryend)) {
			makeText("请填写薪资范围");
			return;
		}

		if (TextUtils.isEmpty(jobrequire)) {
			makeText("请选择经验要求");
			return;
		}

		if (TextUtils.isEmpty(addresslist)) {
			makeText("请选择工作地点");
			return;
		}
		Utils.getUtils().showProgressDialog(getActivity(), null);

		com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
		requestParams.addBodyParameter("c", application.getC());// 登录成功后的c
		requestParams.addBodyParameter("jobid", jobid);
		requestParams.addBodyParameter("salarybegin", salarybegin);
		requestParams.addBodyParameter("salaryend", salaryend);
		requestParams.addBodyParameter("jobrequire", jobrequire);
		requestParams.addBodyParameter("addresslist", addresslist);
		requestParams.addBodyParameter("jobexpect", jobexpect);
		String url = "";
		// In edit mode the Id comes from the intent extra, not from the loaded bean.
		if (isUpData) {
			requestParams.addBodyParameter("Id", getIntent().getStringExtra(
					"jobId"));
			url = getResources().getString(R.string.service_host_address).concat(getString(R.string.modifyBossCompanyJob));
		} else {
			url = getResources().getString(R.string.service_host_address).concat(getString(R.string.addBossCompanyJob));
		}

		NetUtils.getNetUtils().send(false,url, requestParams, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				makeText("发布成功");
				finish();
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	private void getJobDetial(String jobId) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
		requestParams.addBodyParameter("c", application.getC());// 登录成功后的c
		requestParams.addBodyParameter("id", jobId);
		String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.bossCompanyJobInfo));
		NetUtils.getNetUtils().send(url, requestParams, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				// The data payload is parsed as one JobInfoBean; the experience code is stored as
				// it comes, and only "1", "2" or "3" change the label.
				JobInfoBean bean = JSONObject.parseObject(baseBean.getData(),
						JobInfoBean.class);
				jobid = bean.getBossOperateTypeID();
				tv_boss_expect_position.setText(bean.getBossOperateTypeName());
				tv_boss_expect_position.setTextColor(0xff999999);
				tv_vip_boss_expect_money.setText(bean
						.getBossOperateExpectSalaryBegin()
						+ "-"
						+ bean.getBossOperateExpectSalaryEnd());
				salarybegin = bean.getBossOperateExpectSalaryBegin();
				salaryend = bean.getBossOperateExpectSalaryEnd();
				tv_vip_boss_expect_money.setTextColor(0xff999999);
				jobrequire = bean.getBossOperateWork();
				if ("1".equals(bean.getBossOperateWork())) {
					tv_vip_boss_expect_pencent.setText("1年以下");
				} else if ("2".equals(bean.getBossOperateWork())) {
					tv_vip_boss_expect_pencent.setText("1-3年");
				} else if ("3".equals(bean.getBossOperateWork())) {
					tv_vip_boss_expect_pencent.setText("3年以上");
				}
				tv_vip_boss_expect_pencent.setTextColor(0xff999999);
				String addressList = bean.getOperateAddressList();
				// For "3,7" arr has two entries; the label is taken from the "address" extra set
				// by the list screen, not from the bean.
				String[] arr = addressList.split(",");
				if (arr.length > 0) {
					tv_vip_boss_expect_address.setText(getIntent()
							.getStringExtra("address"));
					tv_vip_boss_expect_address.setTextColor(0xff999999);
				}
				addresslist = addressList;
				jobexpect = bean.getBossOperateExpect();
				// Same rule as onActivityResult: the arrow replaces the placeholder only when
				// expectation text exists.
				if (TextUtils.isEmpty(jobexpect)) {
					tv_vip_boss_expect_need.setVisibility(View.VISIBLE);
					iv_vip_boos_info_contact.setVisibility(View.GONE);
				} else {
					tv_vip_boss_expect_need.setVisibility(View.GONE);
					iv_vip_boos_info_contact.setVisibility(View.VISIBLE);
				}
				// Set last, so only a load that was fully applied switches saving to the modify
				// endpoint.
				isUpData = true;
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

}
