/*
 * Hosts the four mall screens in a TabHost, each tab tagged with its EnumTAB name, and the radio
 * group decides which one is shown. Other screens reach the latest instance through getTabUI,
 * switch tabs with setCurrentTabByTag and share classifyPosition.
 */
package com.elsanix.beauty.ui.mall;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.mall.classify.ClassifyUI;
import com.elsanix.beauty.ui.mall.enums.EnumTAB;
import com.elsanix.beauty.ui.mall.home.HomeUI;
import com.elsanix.beauty.ui.mall.myvip.MyVipUI;
import com.elsanix.beauty.ui.mall.shoppingcar.ShoppingCartUI;

/**
 * The mall's tab host: the radio buttons rb_tab_1 to rb_tab_4 show the tabs TAB1 to TAB4. It
 * also keeps the category that the categories tab opens on.
 */
public class MallTabUI extends TabActivity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Index i pairs with the EnumTAB constant of ordinal i; both setCurrentTabByTag and
	 * onCheckedChanged depend on this order matching the enum's.
	 */
	private static final int[] BUTTONS = { R.id.rb_tab_1, R.id.rb_tab_2, R.id.rb_tab_3, R.id.rb_tab_4 };

	/**
	 * Set in onCreate to the most recent instance; it is null before any MallTabUI is created.
	 */
	private static MallTabUI tabUI;

	private TabHost tabHost;
	/**
	 * 0 until setClassifyPosition is called.
	 */
	private int classifyPosition;

	public static MallTabUI getTabUI() {
		return tabUI;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabUI = this;
		setContentView(R.layout.mall_tab);
		tabHost = getTabHost();
		addTab(EnumTAB.TAB1, HomeUI.class);
		addTab(EnumTAB.TAB2, ClassifyUI.class);
		addTab(EnumTAB.TAB3, ShoppingCartUI.class);
		addTab(EnumTAB.TAB4, MyVipUI.class);
		((RadioGroup) findViewById(R.id.rg_tab)).setOnCheckedChangeListener(this);
	}

	private void addTab(EnumTAB tab, Class<?> screen) {
		tabHost.addTab(tabHost.newTabSpec(tab.name()).setIndicator("").setContent(new Intent(this, screen)));
	}

	/**
	 * Checking the button fires onCheckedChanged, which switches the tab, so the button and the
	 * shown tab stay in step.
	 */
	public void setCurrentTabByTag(EnumTAB tab) {
		((RadioButton) findViewById(BUTTONS[tab.ordinal()])).setChecked(true);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps the checked id back to its index and so to the tag of the enum constant with that
		// ordinal.
		for (int i = 0; i < BUTTONS.length; i++) {
			if (BUTTONS[i] == checkedId) {
				tabHost.setCurrentTabByTag(EnumTAB.values()[i].name());
			}
		}
	}

	public int getClassifyPosition() {
		return classifyPosition;
	}

	public void setClassifyPosition(int classifyPosition) {
		this.classifyPosition = classifyPosition;
	}
}
