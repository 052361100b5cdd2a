/*
 * Shows a single sample image whose drawable depends on the current user type, under an empty
 * title.
 */
package com.elsanix.beauty.ui.vip.info;

import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.enums.UserType;
import com.elsanix.beauty.ui.BaseUI;

/**
 * 亮点案例
 */
@ContentView(R.layout.vip_info_bright_case)
public class VipInfoBrightCaseUI extends BaseUI {

	@ViewInject(R.id.iv_vip_info_bright_case)
	private ImageView iv_vip_info_bright_case;
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("");
	}

	@Override
	protected void prepareData() {
		// User types other than BOOS and DAREN match no case and leave the image unset.
		switch (application.getUserType()) {
		case BOOS:
			iv_vip_info_bright_case.setImageResource(R.drawable.vip_info_bright_case_boos);
			break;
		case DAREN:
			iv_vip_info_bright_case.setImageResource(R.drawable.vip_info_bright_case_daren);
			break;
		}
	}

}
