/*
 * Static screen that only sets its title to 审核中 and closes on back; it loads no data.
 */
package com.elsanix.beauty.ui.mall.myvip;

import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.BaseUI;

/***
 * 审核中
 * */
@ContentView(R.layout.vip_to_examine)
public class ToExamine extends BaseUI {

	@ViewInject(R.id.back)
	private ImageView back;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void prepareData() {

	}

	@Override
	protected void setControlBasis() {
		setTitle("审核中");
	}
}
