/*
 * Refund request screen that, as shown, only sets its title and fills its grid with a
 * RefundImageAdapter; it reads no input and sends no request.
 */
package com.elsanix.beauty.ui.mall.myvip;

import com.lidroid.mutils.views.MyGridView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.mall.adapter.RefundImageAdapter;

/**
 * 申请退款
 */
@ContentView(R.layout.refund)
public class RefundUI extends BaseUI {
	@ViewInject(R.id.mgv_refund)
	private MyGridView mgv_refund;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void prepareData() {
		mgv_refund.setAdapter(new RefundImageAdapter());
	}

	@Override
	protected void setControlBasis() {
		setTitle("申请退款");
	}
}
