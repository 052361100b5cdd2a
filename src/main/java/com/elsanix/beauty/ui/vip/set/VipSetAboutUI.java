/*
 * Shows the about page with the app's version name under a transparent title bar.
 */
package com.elsanix.beauty.ui.vip.set;

import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.BaseUI;

/**
 * 关于我们
 */
@ContentView(R.layout.vip_set_about)
public class VipSetAboutUI extends BaseUI {
	@ViewInject(R.id.tv_vip_set_about)
	private TextView tv_vip_set_about;
	@ViewInject(R.id.rl_title)
	private RelativeLayout rl_title;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("关于我们");
		// Clears the title bar background so the page behind it shows through.
		rl_title.setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	protected void prepareData() {
		// The version name is read from the installed package each time the page is prepared, then
		// prefixed with the label.
		tv_vip_set_about.setText("版本号:" + Utils.getUtils().getVersionName(getActivity()));
	}
}
