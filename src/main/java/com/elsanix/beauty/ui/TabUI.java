package com.elsanix.beauty.ui;

import android.app.TabActivity;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.elsanix.beauty.R;

/**
 * The main tab host of the recruitment side: each radio button of rg_tab shows the tab whose tag
 * is the button's id.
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
		setContentView(R.layout.tab);
		tabHost = getTabHost();
		((RadioGroup) findViewById(R.id.rg_tab)).setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		tabHost.setCurrentTabByTag(String.valueOf(checkedId));
	}
}
