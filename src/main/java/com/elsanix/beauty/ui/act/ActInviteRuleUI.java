/*
 * Shows the activity-rules screen with the orange-red title bar and keeps the eid passed in the
 * launching intent.
 */
package com.elsanix.beauty.ui.act;

import android.graphics.Color;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.BaseUI;

/**
 * 活动规则界面
 * 
 */
@ContentView(R.layout.act_invite_rule)
public class ActInviteRuleUI extends BaseUI {

	@ViewInject(R.id.rl_title)
	private RelativeLayout rl_title;// 标题
	@ViewInject(R.id.back)
	private ImageView back;   // 返回
	
	@ViewInject(R.id.wv_rule)
	private WebView wv_rule;// 规则网页

	String eid;
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("活动规则");  //标题
		rl_title.setBackgroundColor(Color.rgb(248, 72, 32));  // 标题颜色
	}

	@Override
	protected void prepareData() {

		// Read from the "eid" extra of the launching intent and null when the sender omitted it.
		eid = getIntent().getStringExtra("eid");
	}
}
