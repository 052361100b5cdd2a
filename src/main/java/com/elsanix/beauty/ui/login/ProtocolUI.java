/*
 * Terms-of-service screen, opened from RegistUI's underlined link. It only sets its title, and
 * back() closes it.
 */
package com.elsanix.beauty.ui.login;

import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.BaseUI;

@ContentView(R.layout.protocol)
public class ProtocolUI extends BaseUI {
	
	@ViewInject(R.id.back)
	private ImageView back;
	
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("服务条款");
	}

	@Override
	protected void prepareData() {
	}
}
