/*
 * Edits a salary range in one of two modes, chosen by the "from" extra. When it is
 * VipBoosExpectUI, a valid range goes back as result code 2 and nothing is sent to the server. In
 * the other mode, the range is posted to memberExpectSalary together with the c value, and the
 * screen closes on success. The fields are filled from the "money" extra and from the non-empty
 * "begin" and "end" extras.
 */
package com.elsanix.beauty.ui.vip.expect;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseUI;

/** 
 * 
 * 入驻美业V--达人--期望月薪
 */
@ContentView(R.layout.vip_daren_expect_salary)
public class VipDarenExpectSalaryUI extends BaseUI{
	@ViewInject(R.id.et_vip_daren_expect_salary1)
	private EditText et_vip_daren_expect_salary1;
	@ViewInject(R.id.et_vip_daren_expect_salary2)
	private EditText et_vip_daren_expect_salary2;
	private String begin;
	private String end;
	@Override
	protected void back() {
		finish();
	}
	@Override
	protected void setControlBasis() {
		if("VipBoosExpectUI".equals(getIntent().getStringExtra("from"))){
			setTitle("月薪范围");
		}else{
			setTitle("期望月薪");
		}
		String moneyStr=getIntent().getStringExtra("money");
		// The placeholder text leaves both fields blank. Otherwise "3000-5000" fills 3000 and
		// 5000.
		if("请设置".equals(moneyStr)){
		}else{
			String[] moneyArr=moneyStr.split("-");
			et_vip_daren_expect_salary1.setText(moneyArr[0]);
			et_vip_daren_expect_salary2.setText(moneyArr[1]);
		}
	}

	@Override
	protected void prepareData() {
		begin=getIntent().getStringExtra("begin");
		end=getIntent().getStringExtra("end");
		// A non-empty begin or end extra overwrites what that field holds.
		if(!TextUtils.isEmpty(begin)){
			et_vip_daren_expect_salary1.setText(begin);
		}
		if(!TextUtils.isEmpty(end)){
			et_vip_daren_expect_salary2.setText(end);
		}
	}
	
	@OnClick(R.id.tv_vip_daren_expect_salary_save)
	public void saveOnClick(View view){
		String salary1=et_vip_daren_expect_salary1.getText().toString();
		String salary2=et_vip_daren_expect_salary2.getText().toString();
		if(TextUtils.isEmpty(salary1)){
			makeText("请填写最低薪资");
			return;
		}
		if(TextUtils.isEmpty(salary2)){
			makeText("请填写最高薪资");
			return;
		}
		// The low value must be at least 1000, so 999 is rejected. The high value has no minimum
		// here.
		if(Integer.parseInt(salary1)<1000){
			makeText("薪资不能小于1000");
			return;
		}
		if("VipBoosExpectUI".equals(getIntent().getStringExtra("from"))){
			// The low value must not exceed the high value, but this check runs only in the
			// VipBoosExpectUI mode.
			if(Integer.parseInt(salary1)>Integer.parseInt(salary2)){
				makeText("最低薪资不能高于最高薪资");
				return;
			}
			Intent intent = new Intent();
			intent.putExtra("salary1", salary1);
			intent.putExtra("salary2", salary2);
			// The caller reads salary1 and salary2 from the result sent with code 2.
			setResult(2, intent);
			finish();
			return;
		}
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = new RequestParams();
		// The request is built directly here, with c read from the application and the URL made
		// from the host address and the endpoint string.
		requestParams.addBodyParameter("c", application.getC());
		requestParams.addBodyParameter("userExpectSalaryBegin",salary1);
		requestParams.addBodyParameter("userExpectSalaryEnd",salary2);
		String url = getResources().getString(R.string.service_host_address)
				.concat(getString(R.string.memberExpectSalary));
		NetUtils.getNetUtils().send(url, requestParams, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean net) {
				makeText("保存成功");
				Utils.getUtils().dismissDialog();
				// back() finishes the screen after a successful save.
				back();
			}
			@Override
			public void onFailure(String error) {
				makeText(error);
				Utils.getUtils().dismissDialog();
			}
		});
	}
}
