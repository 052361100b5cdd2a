/*
 * Merchant onboarding screen with a title and a next-step button that opens ApplySettled; it loads
 * no data, so prepareData is empty.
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
 * 商家入驻
 */
@ContentView(R.layout.vip_merchants_settled)
public class MerchantsSettled extends BaseUI {
	@ViewInject(R.id.ll_Next_step)
	private LinearLayout ll_Next_step;
	@ViewInject(R.id.back)
	private ImageView back; //返回
	@Override
	protected void back() {
		finish();
	}
	
	@Override
	protected void setControlBasis() {
		setTitle("商家入驻");		
	}
	
	@Override
	protected void prepareData() {
		
	}
	@OnClick(R.id.ll_Next_step)
	protected void setLl_Next_step(){
		// This activity stays on the back stack, so backing out of ApplySettled returns here.
		Intent intent = new Intent(this, ApplySettled.class);
		startActivity(intent);
	}

}
