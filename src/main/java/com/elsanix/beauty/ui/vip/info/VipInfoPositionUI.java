/*
 * Shows four position radio buttons, pre-selecting one from the intent's "context" extra. Tapping
 * any button saves it right away through VipInfoPositionP, which closes the screen on success.
 * There is no separate save button.
 */
package com.elsanix.beauty.ui.vip.info;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.BaseUI;

/****
 * 会员中心 个人信息 我在公司所在职位
 * @ClassName: VipInfoPositionUI 
 */
@ContentView(R.layout.vip_info_position)
public class VipInfoPositionUI extends BaseUI implements VipInfoPositionP.VipInfoPositionView {
	@ViewInject(R.id.rb_vip_info_position1)
	private RadioButton rb_vip_info_position1;
	
	@ViewInject(R.id.rb_vip_info_position2)
	private RadioButton rb_vip_info_position2;
	
	@ViewInject(R.id.rb_vip_info_position3)
	private RadioButton rb_vip_info_position3;
	
	@ViewInject(R.id.rb_vip_info_position4)
	private RadioButton rb_vip_info_position4;
	
	@ViewInject(R.id.rg_vip_info_position)
	private RadioGroup rg_vip_info_position;
	
	private VipInfoPositionP presenter;
	
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("我在公司的职位");
		
		// Incoming values are 0 to 3, and the default of 4 leaves every button unchecked. For
		// example, a context of 2 checks the third button.
		int context = getIntent().getIntExtra("context", 4);
		if (context == 0) {
			rb_vip_info_position1.setChecked(true);
		} else if (context == 1) {
			rb_vip_info_position2.setChecked(true);
		} else if (context == 2) {
			rb_vip_info_position3.setChecked(true);
		} else if (context == 3) {
			rb_vip_info_position4.setChecked(true);
		}
	}

	@Override
	protected void prepareData() {
		presenter = new VipInfoPositionP(this, getActivity());
	}
	
	/**
	 * 选择职位
	 */
	@OnClick(R.id.rb_vip_info_position1)
	private void position1OnClick (View view) {
		// The values sent are 1 to 4, one higher than the incoming 0 to 3. Tapping the third
		// button sends "3".
		presenter.modifyBossCompanyTitle("1");
	}

	@OnClick(R.id.rb_vip_info_position2)
	private void position2OnClick (View view) {
		presenter.modifyBossCompanyTitle("2");
	}

	@OnClick(R.id.rb_vip_info_position3)
	private void position3OnClick (View view) {
		presenter.modifyBossCompanyTitle("3");
	}

	@OnClick(R.id.rb_vip_info_position4)
	private void position4OnClick (View view) {
		presenter.modifyBossCompanyTitle("4");
	}
}
