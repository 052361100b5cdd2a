/*
 * Settings hub that opens the reminder, phone, password, feedback and about screens, checks for a
 * newer app build and logs the user out. On setup, getVision posts ctype "2" to the edition
 * endpoint and compares the returned number with the installed versionName. The version TextView
 * then carries the outcome: its text says whether an update is needed, and on a mismatch its tag
 * holds the download URL. versionOnClick reads both later.
 */
package com.elsanix.beauty.ui.vip.set;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.utils.UIManager;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.my.chat.ChatApplication;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.EditionBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.login.ChoiceUI;

/**
 * 设置
 */
@ContentView(R.layout.vip_set)
public class VipSetUI extends BaseUI {

	@ViewInject(R.id.back)
	private ImageView back;

	@ViewInject(R.id.tv_vip_set_version)
	private TextView tv_vip_set_version;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("设置");
		getVision();
	}

	@Override
	protected void prepareData() {
	}

	@OnClick(R.id.rl_vip_set_remind)
	private void remindOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipSetRemindUI.class);
		startActivity(intent);
	}

	@OnClick(R.id.rl_vip_set_phone)
	private void phoneOnClick(View v) {
		Intent intent = new Intent(getActivity(), ChangePhone1UI.class);
		startActivity(intent);
	}

	@OnClick(R.id.rl_vip_set_pwd)
	private void pwdOnClick(View v) {
		Intent intent = new Intent(getActivity(), ChangePwdUI.class);
		startActivity(intent);
	}

	@OnClick(R.id.rl_vip_set_version)
	private void versionOnClick(View v) {
		// The decision rests on the label text alone. While the check is still running, or after
		// it has failed, the mismatch branch has not set this text, so the click reports the
		// latest version.
		if ("请更新版本".equals(tv_vip_set_version.getText().toString().trim())) {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			// The tag is set together with the update text in getVision, so here it holds the
			// server's download URL, which opens in whatever app handles ACTION_VIEW.
			Uri content_url = Uri.parse((String) tv_vip_set_version.getTag());
			intent.setData(content_url);
			startActivity(intent);
		} else {
			makeText("当前为最新版本");
		}
	}

	@OnClick(R.id.rl_vip_set_opinion)
	private void opinionOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipSetOpinionUI.class);
		startActivity(intent);
	}

	@OnClick(R.id.rl_vip_set_about)
	private void aboutOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipSetAboutUI.class);
		startActivity(intent);
	}

	@OnClick(R.id.btn_vip_set_logout)
	private void logoutOnClick(View v) {
		//清空个人信息
		MUtils.getMUtils().setShared("c", "");
		//清空环信账号信息
		MUtils.getMUtils().setShared("hxUname", "");
		// Both the plain and the boss-prefixed chat credentials are cleared, whichever role was
		// signed in.
		MUtils.getMUtils().setShared("hxPwd", "");
		MUtils.getMUtils().setShared("hxbossUname", "");
		MUtils.getMUtils().setShared("hxbossPwd", "");
		//退出环信账号
		ChatApplication.getApp().logout();
		//回到选择角色界面
		Intent intent = new Intent(getActivity(), ChoiceUI.class);
		startActivity(intent);
		UIManager.getInstance().popOtherActivity(ChoiceUI.class);
	}

	/**
	 * 检测当前版本
	 */
	private void getVision() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("ctype", "2");
		String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.GetEditionNo));
		NetUtils.getNetUtils().send(false, url, params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				System.out.println("--------->" + baseBean.getData());
				EditionBean editionBean = JSONObject.parseObject(baseBean.getData(), EditionBean.class);
				//判断当前的版本和最新的版本是否一致，不一致则记录下载地址并提示更新
				try {
					// getVersionName declares Exception, hence the try. A null number from the
					// server also lands in the catch as a NullPointerException, and the label is
					// left unchanged.
					if (editionBean.getNo().equals(getVersionName())) {
						tv_vip_set_version.setText("当前为最新版本");
					} else {
						tv_vip_set_version.setTag(editionBean.getDownLoadUrl());
						tv_vip_set_version.setText("请更新版本");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Placed after the try so the progress dialog closes even when the comparison
				// throws.
				Utils.getUtils().dismissDialog();
			}

			@Override
			public void onFailure(String error) {
				VipSetUI.this.makeText(error);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	/**
	 * 获取当前版本的版本号
	 */
	private String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是当前应用的包名
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		// versionName comes from the app's manifest; a missing package raises
		// NameNotFoundException, which reaches the caller's catch.
		String version = packInfo.versionName;
		return version;
	}
}
