/*
 * Shows the contact screen with the phone and WeChat fields prefilled from the intent extras
 * "phone" and "wechat". Tapping save asks VipInfoContactP to validate and upload the values, which
 * it reads back through getTel and getWechat.
 */
package com.elsanix.beauty.ui.vip.info;

import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.BaseUI;

/****
 * 会员中心 个人信息 联系方式
 * @ClassName: VipInfoContactUI 
 */
@ContentView(R.layout.vip_info_contact)
public class VipInfoContactUI extends BaseUI implements VipInfoContactP.VipInfoContactView {
	@ViewInject(R.id.et_vip_info_contact_tel)
	private EditText et_vip_info_contact_tel;
	
	@ViewInject(R.id.et_vip_info_contact_wei)
	private EditText et_vip_info_contact_wei;
	
	private VipInfoContactP presenter;
	
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("联系方式");
		rightVisible("保存");
		
		// A missing extra yields null; the field then shows empty text.
		String tel = getIntent().getStringExtra("phone");

		et_vip_info_contact_tel.setText(tel);
		et_vip_info_contact_wei.setText(getIntent().getStringExtra("wechat"));
	}

	@Override
	protected void prepareData() {
		presenter = new VipInfoContactP(this, getActivity());
	}

	public String getTel() {
		return et_vip_info_contact_tel.getText().toString();
	}

	public String getWechat() {
		return et_vip_info_contact_wei.getText().toString();
	}
	
	/**
	 * 修改保存 联系电话 微信号
	 */
	@OnClick(R.id.tv_right)
	private void rightOnClick (View view) {
		// Validation, request and closing the screen are all handled by the presenter.
		presenter.modifyBossContact();
	}
}
