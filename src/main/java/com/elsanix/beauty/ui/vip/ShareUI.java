/*
 * Lets the user share a fixed title and message, the current user's head icon and the link from
 * the "url" intent extra to one of five SHARE_MEDIA targets, then reports a successful share to
 * the server. Each tapped view calls ShareUtils.share with this screen as the ShareResult
 * callback, and onActivityResult hands returned results back to ShareUtils so that success, fail
 * or cancel can be called here. Only success leads to share(), which posts the signShare request
 * built from the "score" extra and closes the screen once the server accepts it.
 */
package com.elsanix.beauty.ui.vip;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.enums.UserType;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.utils.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享美业直聘
 * 
 */
@ContentView(R.layout.share)
public class ShareUI extends BaseUI implements ShareUtils.ShareResult, View.OnClickListener {

	@ViewInject(R.id.tv_share_sina)
	private TextView tv_share_sina;
	@ViewInject(R.id.tv_share_wx_friend)
	private TextView tv_share_wx_friend;
	@ViewInject(R.id.tv_share_wx_circle)
	private TextView tv_share_wx_circle;
	@ViewInject(R.id.tv_share_qq_zone)
	private TextView tv_share_qq_zone;
	@ViewInject(R.id.tv_share_qq_friend)
	private TextView tv_share_qq_friend;
	@ViewInject(R.id.rl_title)
	private RelativeLayout rl_title;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("美业直聘");
		tv_share_qq_friend.setOnClickListener(this);
		tv_share_qq_zone.setOnClickListener(this);
		tv_share_wx_circle.setOnClickListener(this);
		tv_share_wx_friend.setOnClickListener(this);
		tv_share_sina.setOnClickListener(this);
	}

	@Override
	protected void prepareData() {
		// Clears the title bar's background color so the bar is transparent on this screen.
		rl_title.setBackgroundColor(Color.TRANSPARENT);

	}

	@Override
	public void onClick(View v) {
		// The five branches differ only in the SHARE_MEDIA value. The title, message, head icon
		// and "url" link are repeated in each, so a change to the shared content must be made in
		// all five.
		switch (v.getId()) {
		case R.id.tv_share_wx_friend:
			ShareUtils.getInstance().share(this, SHARE_MEDIA.WEIXIN, "美业第一直聘平台",
					"我正在使用美业直聘——专为美业人服务，高效的招人/找工作互联网利器！你也快来试试吧！",
					application.getUserBean().getmHeadIco(), getIntent().getStringExtra("url"), this);
			break;
		case R.id.tv_share_qq_friend:
			ShareUtils.getInstance().share(this, SHARE_MEDIA.QQ, "美业第一直聘平台",
					"我正在使用美业直聘——专为美业人服务，高效的招人/找工作互联网利器！你也快来试试吧！",
					application.getUserBean().getmHeadIco(), getIntent().getStringExtra("url"), this);
			break;
		case R.id.tv_share_wx_circle:
			ShareUtils.getInstance().share(this, SHARE_MEDIA.WEIXIN_CIRCLE, "美业第一直聘平台",
					"我正在使用美业直聘——专为美业人服务，高效的招人/找工作互联网利器！你也快来试试吧！",
					application.getUserBean().getmHeadIco(), getIntent().getStringExtra("url"), this);
			break;
		case R.id.tv_share_qq_zone:
			ShareUtils.getInstance().share(this, SHARE_MEDIA.QZONE, "美业第一直聘平台",
					"我正在使用美业直聘——专为美业人服务，高效的招人/找工作互联网利器！你也快来试试吧！",
					application.getUserBean().getmHeadIco(), getIntent().getStringExtra("url"), this);
			break;
		case R.id.tv_share_sina:
			ShareUtils.getInstance().share(this, SHARE_MEDIA.SINA, "美业第一直聘平台",
					"我正在使用美业直聘——专为美业人服务，高效的招人/找工作互联网利器！你也快来试试吧！",
					application.getUserBean().getmHeadIco(), getIntent().getStringExtra("url"), this);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passing this screen as the callback is what lets ShareUtils turn a result that comes
		// back from another activity into success, fail or cancel here.
		ShareUtils.getInstance().onActivityResult(requestCode, resultCode, data, this);
	}

	@Override
	public void success(SHARE_MEDIA platform) {
		// No toast is shown yet. The "share succeeded" message appears only after the server
		// accepts the report in share().
		share();
	}

	@Override
	public void fail(SHARE_MEDIA platform) {
		makeText("分享失败");
	}

	@Override
	public void cancel(SHARE_MEDIA platform) {
		makeText("取消分享");
	}

	/**
	 * utype is "2" for BOOS and "1" for any other type. type follows the "score" extra: "50" gives
	 * "2", and any other value, null included, gives "3". For example, VipActUI's share button
	 * passes "100", so the server gets type "3" and integral "100". Both callbacks dismiss the
	 * progress dialog, and only onSuccess closes the screen.
	 */
	private void share() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("c", application.getC());
		params.addBodyParameter("utype", (application.getUserType() == UserType.BOOS) ? "2" : "1");
		params.addBodyParameter("type", ("50".equals(getIntent().getStringExtra("score")) ? "2" : "3"));
		params.addBodyParameter("integral", getIntent().getStringExtra("score"));
		String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.signShare));
		NetUtils.getNetUtils().send(false, url, params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				makeText("分享成功");
				finish();
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();

			}
		});
	}
}
