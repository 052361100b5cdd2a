/*
 * Splash screen that goes fullscreen, spins the logo, and after two seconds routes to HomeUI or
 * ChoiceUI. The route depends on whether application.getC() is empty. When it is not empty, the
 * value is copied into ChatApplication before HomeUI starts. Either way the splash then finishes
 * itself through back(). When the activity is not the root of its task, it finishes at once
 * without animating or navigating.
 */
package com.elsanix.beauty.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.lidroid.mutils.MUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.my.chat.ChatApplication;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.home.HomeUI;
import com.elsanix.beauty.ui.login.ChoiceUI;
import com.elsanix.beauty.views.CircleImageView;

/**
 * 
 * 引导页
 * 
 */
@ContentView(R.layout.guide)
public class GuideUI extends BaseUI {

	// ----------------例 这个是annotation可以直接省略findviewByid
	@ViewInject(R.id.iv_guide_ico)
	private CircleImageView iv_guide_ico;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so these calls come ahead
		// of super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
	}
	// ------------------------控件基本信息的配置
	@Override
	protected void setControlBasis() {
		MUtils.getMUtils().machineInformation();
        ChatApplication.setExit(false);

	}

	@Override
	protected void prepareData() {
		// When this activity is not the root of its task, it closes immediately. The existing
		// screens of that task stay as they are, and no second navigation is posted.
		if (!isTaskRoot()) {
			finish();
			return;
		}

		ChatApplication.setWebClass(WebUI.class);

		initRotateAnimation();
		// The runnable is posted on the MUtils handler to run 2000 ms later. Nothing here cancels
		// it, so it starts the next screen even if the splash has already been left.
		MUtils.getMUtils().getHandler().postDelayed(new Runnable() {

			@Override
			public void run() {

				if (TextUtils.isEmpty(application.getC())) {
					Intent intent = new Intent(getActivity(), ChoiceUI.class);
					startActivity(intent);
					back();
				}else{
					ChatApplication.getApp().setC(application.getC());
					Intent intent = new Intent(getActivity(), HomeUI.class);
					startActivity(intent);
					back();
				}
			}
		}, 2000);
	}

	/**
	 * 初始化动画
	 */
	private void initRotateAnimation() {
		// 从360度到0度，以自身中心点旋转（所以百分比为0.5）
		RotateAnimation rotateAnimation = new RotateAnimation(360, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		// The image makes one counter-clockwise turn every 3000 ms, going from 360 down to 0
		// degrees.
		rotateAnimation.setDuration(3000);
		// 无数次播放
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		iv_guide_ico.setAnimation(rotateAnimation);
		rotateAnimation.startNow();
	}

}
