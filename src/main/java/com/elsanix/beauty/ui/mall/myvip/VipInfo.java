/*
 * Shows the current mall user's nickname and portrait. setControlBasis builds the image loader,
 * and prepareData uses it to load the portrait URL, so setControlBasis must run first or
 * bitmapUtils is null.
 */
package com.elsanix.beauty.ui.mall.myvip;

import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.BaseUI;

/***
 * 个人信息
 * 
 */
@ContentView(R.layout.vipinfo)
public class VipInfo extends BaseUI {

	@ViewInject(R.id.back)
	private ImageView back;
	private BitmapUtils bitmapUtils;
	@ViewInject(R.id.iv_vip_icon)
	private ImageView iv_vip_icon;
	@ViewInject(R.id.tv_vipinfo_name)
	private TextView tv_vipinfo_name;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void prepareData() {
		tv_vipinfo_name.setText(application.getMallUserBean().getNickname());
		bitmapUtils.display(iv_vip_icon, application.getMallUserBean().getPortrait());
	}

	@Override
	protected void setControlBasis() {
		setTitle("个人信息");
		bitmapUtils = getBitmapUtils();
	}

	public BitmapUtils getBitmapUtils() {
		// Each call builds a new loader; mall_vip_icon is shown both while the portrait loads and
		// when it fails to load.
		BitmapUtils bitmapUtils = new BitmapUtils();
		bitmapUtils.configDefaultLoadingImage(R.drawable.mall_vip_icon);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.mall_vip_icon);
		return bitmapUtils;
	}
}
