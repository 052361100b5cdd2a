package com.elsanix.beauty.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.elsanix.beauty.MyApplication;
import com.elsanix.beauty.R;
import com.elsanix.beauty.enums.VideoType;
import com.elsanix.beauty.ui.act.ActUI;
import com.elsanix.beauty.ui.chat.ChatUI;
import com.elsanix.beauty.ui.engage.EngageUI;
import com.elsanix.beauty.ui.video.VideoUI;
import com.elsanix.beauty.ui.vip.VipUI;

/**
 * The main tab host of the recruitment side: each radio button of rg_tab shows the tab whose tag
 * is the button's id. The "id" extra names what was tapped to come here: the home video tile opens
 * the video tab, anything else the first tab. The "type" extra "1" asks for the VIP videos, any
 * other the free ones.
 */
public class TabUI extends TabActivity implements RadioGroup.OnCheckedChangeListener {

	private static TabUI tabUI;

	private TabHost tabHost;

	public static TabUI getTabUI() {
		return tabUI;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabUI = this;
		((MyApplication) getApplication()).setVideoType("1".equals(getIntent().getStringExtra("type")) ? VideoType.VIP : VideoType.FREE);
		setContentView(R.layout.tab);
		tabHost = getTabHost();
		addTab(R.id.rb_tab_1, EngageUI.class);
		addTab(R.id.rb_tab_2, VideoUI.class);
		addTab(R.id.rb_tab_3, ActUI.class);
		addTab(R.id.rb_tab_4, ChatUI.class);
		addTab(R.id.rb_tab_5, VipUI.class);
		RadioGroup rg_tab = (RadioGroup) findViewById(R.id.rg_tab);
		rg_tab.setOnCheckedChangeListener(this);
		rg_tab.check(getIntent().getIntExtra("id", 0) == R.id.tv_home_video ? R.id.rb_tab_2 : R.id.rb_tab_1);
	}

	private void addTab(int button, Class<?> screen) {
		tabHost.addTab(tabHost.newTabSpec(String.valueOf(button)).setIndicator("").setContent(new Intent(this, screen)));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		tabHost.setCurrentTabByTag(String.valueOf(checkedId));
	}

	/**
	 * Shows the number of unread messages on the chat tab.
	 */
	public void setNum(int num) {
		((RadioButton) findViewById(R.id.rb_tab_4)).setText(num > 0 ? "聊(" + num + ")" : "聊");
	}
}
