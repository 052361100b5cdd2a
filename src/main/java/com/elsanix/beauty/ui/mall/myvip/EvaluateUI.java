/*
 * Shows the screen for posting an evaluation. prepareData fills a list with a new EvaluateAdapter;
 * no data is passed in and no network call is made.
 */
package com.elsanix.beauty.ui.mall.myvip;

import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.mall.adapter.EvaluateAdapter;

/**
 * 发表评价
 */
@ContentView(R.layout.evaluate)
public class EvaluateUI extends BaseUI {

	@ViewInject(R.id.lv_evaluate)
	private ListView lv_evaluate;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("发表评价");
	}

	@Override
	protected void prepareData() {
		lv_evaluate.setAdapter(new EvaluateAdapter());
	}
}
