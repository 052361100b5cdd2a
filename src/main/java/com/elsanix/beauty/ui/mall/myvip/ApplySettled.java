/*
 * Screen for applying to settle in. It shows a titled layout and closes on either the back icon or
 * the inherited back action. Tapping the submit row moves to the ToExamine screen.
 */
package com.elsanix.beauty.ui.mall.myvip;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.BaseUI;

/**
 * 申请入驻
 */
@ContentView(R.layout.vip_apply_settled)
public class ApplySettled extends BaseUI {

	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.ll_Submit)
	private LinearLayout ll_Submit;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("申请入驻");
	}

	@Override
	protected void prepareData() {
	}

	@OnClick(R.id.back)
	@SuppressWarnings("unused")
	protected void returnback() {
		finish();
	}

	@OnClick(R.id.ll_Submit)
	@SuppressWarnings("unused")
	protected void ll_Submit() {
		// Opens ToExamine without finishing this screen, so pressing back there returns here.
		startActivity(new Intent(this, ToExamine.class));
	}
}
