/*
 * Shows the order-success screen with its title; back simply closes it.
 */
package com.elsanix.beauty.ui.mall.shoppingcar;

import com.lidroid.xutils.view.annotation.ContentView;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.BaseUI;

@ContentView(R.layout.pay_success_mall)
public class PaySuccessUI extends BaseUI {

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("订单成功");
	}

	@Override
	protected void prepareData() {
		
	}
	
}
