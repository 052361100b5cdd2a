package com.elsanix.beauty.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elsanix.beauty.MyApplication;
import com.elsanix.beauty.R;
import com.elsanix.beauty.enums.UserType;
import com.lidroid.xutils.ViewUtils;

/**
 * Base of every screen: sets the content from @ContentView, injects the views, wires the shared
 * title bar (layout title) and then runs setControlBasis and prepareData. The title's back arrow
 * and the back key call back().
 */
public abstract class BaseUI extends FragmentActivity {

	protected MyApplication application;
	/** Set by VideoInfoUI; nothing reads it. */
	protected boolean isDestroy;
	/** The title bar's back arrow, also an anchor for popups. */
	protected View back;
	private long exitTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (MyApplication) getApplication();
		wetherOnce(savedInstanceState);
		ViewUtils.inject(this);
		back = findViewById(R.id.back);
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					back();
				}
			});
		}
		setControlBasis();
		prepareData();
	}

	/**
	 * Runs before the views are injected; a screen that picks its own layout sets it here.
	 */
	protected void wetherOnce(Bundle savedInstanceState) {
	}

	protected abstract void back();

	protected abstract void setControlBasis();

	protected abstract void prepareData();

	@Override
	public void onBackPressed() {
		back();
	}

	/**
	 * A second press within 2 s closes the app.
	 */
	protected void exit() {
		if (System.currentTimeMillis() - exitTime > 2000) {
			makeText("再按一次退出程序");
			exitTime = System.currentTimeMillis();
		} else {
			finishAffinity();
		}
	}

	/**
	 * Opens the boss's screen or the talent's, by the user's current role.
	 */
	public void startActivity(Class<?> boss, Class<?> daren) {
		startActivity(new Intent(this, application.getUserType() == UserType.BOOS ? boss : daren));
	}

	public FragmentActivity getActivity() {
		return this;
	}

	public void makeText(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void setTitle(String text) {
		TextView title = (TextView) findViewById(R.id.title);
		if (title != null) {
			title.setText(text);
		}
	}

	public void backGone() {
		findViewById(R.id.back).setVisibility(View.GONE);
	}

	public void rightVisible(String text) {
		findViewById(R.id.ll_right).setVisibility(View.VISIBLE);
		TextView tv_right = (TextView) findViewById(R.id.tv_right);
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText(text);
	}

	public void rightVisible(int drawable) {
		findViewById(R.id.ll_right).setVisibility(View.VISIBLE);
		ImageView iv_right = (ImageView) findViewById(R.id.iv_right);
		iv_right.setVisibility(View.VISIBLE);
		iv_right.setImageResource(drawable);
	}
}
