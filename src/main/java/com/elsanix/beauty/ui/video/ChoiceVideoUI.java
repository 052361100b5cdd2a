/*
 * Lets the user pick how to watch videos: free, or VIP. Each click opens TabUI on the home video
 * tab, or the VIP sign-up screen for non-VIP users, and then closes this chooser.
 */
package com.elsanix.beauty.ui.video;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.TabUI;

/**
 * 选择观看视频方式
 * 
 */
@ContentView(R.layout.choice_video)
public class ChoiceVideoUI extends BaseUI {

	// 内容控件区
	@ViewInject(R.id.rl_title)
	private RelativeLayout rl_title;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("");
		// A zero ARGB value makes the title bar fully transparent.
		rl_title.setBackgroundColor(0x00000000);
	}

	@Override
	protected void prepareData() {

	}
@OnClick(R.id.tv_free)
private void freeOnClick(View v){
	Intent intent=new Intent(getActivity(), TabUI.class);
	// The "id" extra names the tab TabUI should open on, here the home video tab.
	intent.putExtra("id", R.id.tv_home_video);
	startActivity(intent);
	back();
}
@OnClick(R.id.tv_svip)
private void vipOnClick(View v){
	// Only an mVIP value of exactly "1" counts as VIP. In that case the extra "type" of "1" asks
	// TabUI for the VIP video list.
	if ("1".equals(application.getUserBean().getmVIP())) {
		Intent intent=new Intent(getActivity(), TabUI.class);
		intent.putExtra("id", R.id.tv_home_video);
		intent.putExtra("type", "1");
		startActivity(intent);
	}else{
		Intent intent = new Intent(getActivity(), VideoOpenVipUI.class);
		startActivity(intent);
	}
	// back() only calls finish(), so the chooser is removed whichever screen was opened.
	back();
}
}
