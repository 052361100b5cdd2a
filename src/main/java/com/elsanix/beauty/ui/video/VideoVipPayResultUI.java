/*
 * Shows the result of a VIP order from four string extras on the launching intent. The back action
 * leaves the payment flow: it pops the pay and open-VIP activities through UIManager and finishes
 * itself. It then opens TabUI with the home video view id and type "1". The result button runs
 * that same back path, and prepareData does nothing.
 */
package com.elsanix.beauty.ui.video;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.mutils.utils.UIManager;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.TabUI;

/**
 * 大师详情——订单结果
 * 
 */
@ContentView(R.layout.video_vip_pay_result)
public class VideoVipPayResultUI extends BaseUI {

	@ViewInject(R.id.tv_video_vip_pay_result_orderno)
	private TextView tv_video_vip_pay_result_orderno;
	@ViewInject(R.id.tv_video_vip_pay_result_time)
	private TextView tv_video_vip_pay_result_time;
	@ViewInject(R.id.tv_video_vip_pay_result_type)
	private TextView tv_video_vip_pay_result_type;
	@ViewInject(R.id.tv_video_vip_result_content)
	private TextView tv_video_vip_result_content;

	@Override
	protected void back() {
		// Removes both earlier screens of the flow so they are not returned to after leaving this
		// screen.
		UIManager.getInstance().popActivity(VideoVipPayUI.class);
		UIManager.getInstance().popActivity(VideoOpenVipUI.class);
		finish();
		Intent intent = new Intent(getActivity(), TabUI.class);
		// The id extra carries a view resource id as an int, not a string, and type is passed as
		// the string "1".
		intent.putExtra("id", R.id.tv_home_video);
		intent.putExtra("type", "1");
		startActivity(intent);
	}

	@Override
	protected void setControlBasis() {
		// Each text view shows one extra: orderNo, orderTime, orderType and orderContent.
		tv_video_vip_pay_result_orderno.setText(getIntent().getStringExtra("orderNo"));
		tv_video_vip_pay_result_time.setText(getIntent().getStringExtra("orderTime"));
		tv_video_vip_pay_result_type.setText(getIntent().getStringExtra("orderType"));
		tv_video_vip_result_content.setText(getIntent().getStringExtra("orderContent"));
	}

	@Override
	protected void prepareData() {
	}

	@OnClick(R.id.btn_vip_pay_result)
	private void resultOnClick(View view) {
		back();
	}

}
