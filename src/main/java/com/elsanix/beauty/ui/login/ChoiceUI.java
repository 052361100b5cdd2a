/*
 * Entry screen offering two buttons: one opens RegistUI and the other opens LonginUI. Its header
 * is reduced to a transparent bar with no title or back arrow. Neither click handler finishes this
 * screen, so it stays beneath whichever screen it opened.
 */
package com.elsanix.beauty.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.BaseUI;

/**
 * 选择注册或登录
 */
@ContentView(R.layout.choice)
public class ChoiceUI extends BaseUI {
	
	@ViewInject(R.id.back)
	private ImageView back;
	
	@ViewInject(R.id.rl_title)
	private RelativeLayout rl_title;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		// An empty title together with the transparent bar below leaves the header visually blank.
		setTitle("");
		back.setVisibility(View.GONE);
		rl_title.setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	protected void prepareData() {
	}
	
	@OnClick(R.id.btn_regist)
	private void registOnClick(View view){
		Intent intent = new Intent(getActivity(), RegistUI.class);
		startActivity(intent);
	}
	
	@OnClick(R.id.btn_login)
	private void loginOnClick(View view){
		Intent intent = new Intent(getActivity(), LonginUI.class);
		startActivity(intent);
	}

}
