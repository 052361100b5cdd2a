package com.elsanix.beauty.ui;

import android.app.TabActivity;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.elsanix.beauty.MyApplication;
import com.elsanix.beauty.R;
import com.elsanix.beauty.enums.VideoType;

/**
 * The main tab host of the recruitment side: each radio button of rg_tab shows the tab whose tag
 * is the button's id. The "type" extra "1" asks for the VIP videos, any other the free ones.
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
		((RadioGroup) findViewById(R.id.rg_tab)).setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		tabHost.setCurrentTabByTag(String.valueOf(checkedId));
	}
}
