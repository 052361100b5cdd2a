/*
 * Handles the share buttons for an invite: one click listener picks a share platform from the
 * clicked view's id and shares an invite link, and the share result callbacks show a short toast.
 * setActivity must be called before any click, because it also fetches the application whose user
 * data builds the link and the icon; setEid supplies the event id.
 */
package com.elsanix.beauty.ui.act;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.lidroid.mutils.MUtils;
import com.elsanix.beauty.MyApplication;
import com.elsanix.beauty.R;
import com.elsanix.beauty.utils.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class InviteOnClick implements ShareUtils.ShareResult {

	private Activity activity;
	private MyApplication application;
	private String eid;

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
		application = (MyApplication) activity.getApplication();
	}
	
	public void setEid(String eid) {
		this.eid = eid;
	}

	/**
	 * Views whose id matches none of the five share buttons are ignored.
	 */
	public View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// eid is read at click time, so setEid may be called at any point before the click; if
			// it was never set, it is concatenated as the text null.
			String url = "http://api.test.app.example/Share/InviteJoin.aspx?num=" + application.getUserBean().getUserno() + "&eid=" + eid;
			final String title = "美业第一直聘平台";
			final String content = "我正在使用美业直聘——专为美业人服务，高效的招人/找工作互联网利器！你也快来试试吧！";
			String ico = application.getUserBean().getmHeadIco();
			switch (v.getId()) {
			case R.id.tv_share_wx_friend:
				ShareUtils.getInstance().share(getActivity(), SHARE_MEDIA.WEIXIN, title, content, ico, url, InviteOnClick.this);
				break;
			case R.id.tv_share_qq_friend:
				ShareUtils.getInstance().share(getActivity(), SHARE_MEDIA.QQ, title, content, ico, url, InviteOnClick.this);
				break;
			case R.id.tv_share_wx_circle:
				ShareUtils.getInstance().share(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, title, content, ico, url, InviteOnClick.this);
				break;
			case R.id.tv_share_qq_zone:
				ShareUtils.getInstance().share(getActivity(), SHARE_MEDIA.QZONE, title, content, ico, url, InviteOnClick.this);
				break;
			case R.id.tv_share_sina:
				ShareUtils.getInstance().share(getActivity(), SHARE_MEDIA.SINA, title, content, ico, url, InviteOnClick.this);
				break;
			}
		}

	};

	@Override
	public void success(SHARE_MEDIA share_MEDIA) {
		makeText("邀请成功");
	}

	@Override
	public void fail(SHARE_MEDIA share_MEDIA) {
		makeText("邀请失败");
	}

	@Override
	public void cancel(SHARE_MEDIA share_MEDIA) {
		makeText("邀请取消");
	}

	/**
	 * Posts through the shared handler instead of showing the toast inline, so the share callbacks
	 * need not already run on that handler's thread.
	 */
	private void makeText(final String content) {
		MUtils.getMUtils().getHandler().post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
			}
		});
	}

}
