/*
 * A single-field text editor whose title, hint, initial text and maximum length all come from
 * intent extras. It shows a live "length/max" counter. On save it checks required fields by title,
 * then returns the text as "content" with result code 4.
 */
package com.elsanix.beauty.ui.vip.info;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.BaseUI;

/****
 * 会员中心 个人信息 姓名 公司名称 修改
 * @ClassName: VipInfoSetUI 
 */
@ContentView(R.layout.vip_info_set)
public class VipInfoSetUI extends BaseUI {
	@ViewInject(R.id.et_vip_info_set)
	private EditText et_vip_info_set;
	
	@ViewInject(R.id.tv_vip_info_set)
	private TextView tv_vip_info_set;
	
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle(getIntent().getStringExtra("title"));
		rightVisible("保存");
		
		// The "max" extra, 8 by default, caps the input length and is also the counter's
		// denominator.
		InputFilter[] filters = { new InputFilter.LengthFilter(getIntent().getIntExtra("max", 8)) };
		et_vip_info_set.setFilters(filters);
		
		// A maximum of exactly 200 switches the field to six lines.
		if (getIntent().getIntExtra("max", 8) == 200) {
			et_vip_info_set.setLines(6);
		}
		et_vip_info_set.setHint(getIntent().getStringExtra("hint"));
		// The placeholder "请设置" is treated as no value, so the field starts empty.
		et_vip_info_set.setText("请设置".equals(getIntent().getStringExtra("context")) ? "" : getIntent().getStringExtra("context"));
		
		// With initial text "abc" and no "max" extra, the counter shows "3/8".
		tv_vip_info_set.setText(et_vip_info_set.getText().toString().length() + "/" + getIntent().getIntExtra("max", 8));
	}

	@Override
	protected void prepareData() {
		et_vip_info_set.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				tv_vip_info_set.setText(et_vip_info_set.getText().toString().length() + "/" + getIntent().getIntExtra("max", 8));
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void afterTextChanged(Editable s) {
			}
		});
	}
	
	/**
	 * 保存
	 */
	@OnClick(R.id.tv_right)
	private void rightOnClick (View view) {
		// Only the titles "姓名" and "公司名称" make the trimmed text required.
		if ("姓名".equals(getIntent().getStringExtra("title")) && TextUtils.isEmpty(et_vip_info_set.getText().toString().trim())) {
			makeText("请输入姓名");
		} else if ("公司名称".equals(getIntent().getStringExtra("title")) && TextUtils.isEmpty(et_vip_info_set.getText().toString().trim())) {
			makeText("请输入公司名称");
		} else if ("公司官网(选填)".equals(getIntent().getStringExtra("title")) && TextUtils.isEmpty(et_vip_info_set.getText().toString().trim())) {
			// A blank optional website closes the screen without setting any result.
			finish();
		} else {
			Intent intent = new Intent();
			intent.putExtra("content", et_vip_info_set.getText().toString());
			// Result code 4 carries the untrimmed text, and back() then finishes the activity.
			setResult(4, intent);
			back();
		}
	}
}
