/*
 * Loads a daren member's profile from the server and pushes each filled field into a
 * VipDarenInfoView, and sends single-field edits (avatar file, name, system image, sex, birth
 * year, work years). MemberInfo shows a progress dialog, parses the response data into DarenBean
 * with fastjson and calls only the setters whose fields hold a usable value. Every modify method
 * shows the dialog and, on failure, shows the error and closes the dialog. On success every modify
 * method except modifySex calls MemberInfo, so the dialog stays up until the refreshed profile has
 * been applied. It also supplies a BitmapUtils set up with the user placeholder and the crop
 * parameters for the image selector.
 */
package com.elsanix.beauty.ui.vip.info;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.DarenBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.PresenterBase;

import java.io.File;

/**
 * 达人信息
 * 
 */
public class VipDarenInfoP extends PresenterBase {

	/**
	 * Receives every setter call from the network callbacks.
	 */
	private VipDarenInfoView view;

	/**
	 * Implemented by the screen; MemberInfo calls a setter only when the matching field passes its
	 * check, so a setter that is never called leaves that part of the screen in its initial state.
	 */
	public interface VipDarenInfoView {

		/**
		 * 设置头像
		 * 
		 * @param mHeadIco
		 */
		void setIco(String mHeadIco);

		/**
		 * 设置姓名
		 * 
		 * @param mName
		 */
		void setName(String mName);

		/**
		 * 设置性别
		 * 
		 * @param userSex
		 */
		void setSex(String userSex);

		/**
		 * 设置生日
		 * 
		 * @param userBirthdayYear
		 */
		void setBirth(String userBirthdayYear);

		/**
		 * 设置联系方式
		 * 
		 * @param bossMobilPhone
		 * @param bossWeChat
		 */
		void setContact(String bossMobilPhone, String bossWeChat);

		/**
		 * 工作经历
		 * 
		 * @param userWorkYear
		 */
		void setYear(String userWorkYear);

		/**
		 * 是否亮点
		 */
		void setBright();

		/**
		 * 设置作品
		 * 
		 * @param userWorkCount
		 */
		void setWorks(String userWorkCount);
	}

	public VipDarenInfoP(VipDarenInfoView view, FragmentActivity activity) {
		this.view = view;
		// The activity is stored because the progress dialog and the toasts are tied to it.
		this.setActivity(activity);
	}

	/**
	 * 获取达人信息
	 */
	public void MemberInfo() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetUtils.getNetUtils().send(getUrl(R.string.MemberInfo),
				getRequestParams(), new NetUtils.NetBack() {
					@Override
					public void onSuccess(BaseBean obj) {
						DarenBean darenBean = JSONObject.parseObject(
								obj.getData(), DarenBean.class);
						if (!TextUtils.isEmpty(darenBean.getMHeadIco())) {
							view.setIco(darenBean.getMHeadIco());
						}
						if (!TextUtils.isEmpty(darenBean.getMName())) {
							view.setName(darenBean.getMName());
						}
						if (!TextUtils.isEmpty(darenBean.getUserSex())) {
							view.setSex(darenBean.getUserSex());
						}
						// A birth year of "0" is treated as unset, so no setter is called; a value
						// such as "1990" becomes "1990年".
						if (!TextUtils.isEmpty(darenBean
								.getUserBirthdayYear())
								&& !"0".equals(darenBean
										.getUserBirthdayYear())) {
							view.setBirth(darenBean.getUserBirthdayYear()
									+ "年");
						}
						// Contact details are sent only when the UserMobilPhone_isok flag is
						// exactly "1"; the phone and WeChat values themselves are not checked for
						// emptiness.
						if (!TextUtils.isEmpty(darenBean
								.getUserMobilPhone_isok())
								&& "1".equals(darenBean
										.getUserMobilPhone_isok())) {
							view.setContact(darenBean.getBossMobilPhone(),
									darenBean.getBossWeChat());
						}
						if (!TextUtils.isEmpty(darenBean.getUserWorkYear())) {
							// For example, a work year of "3" is shown as "3年".
							view.setYear(darenBean.getUserWorkYear() + "年");
						}
						if (!TextUtils.isEmpty(darenBean
								.getUserBrightPoint_isok())
								&& "1".equals(darenBean
										.getUserBrightPoint_isok())) {
							view.setBright();
						}
						// A work count of "0" is skipped just like an empty one, so the works
						// entry keeps its default display.
						if (!TextUtils.isEmpty(darenBean.getUserWorkCount())
								&& !"0".equals(darenBean.getUserWorkCount())) {
							view.setWorks(darenBean.getUserWorkCount());
						}
						// The dialog is closed only after all the setters have run, and this
						// includes the refresh that follows a successful modify.
						Utils.getUtils().dismissDialog();
					}

					@Override
					public void onFailure(String error) {
						makeText(error);
						Utils.getUtils().dismissDialog();
					}
				});
	}

	/**
	 * 修改头像
	 * 
	 * @param path
	 */
	public void modifyImg(String path) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = getRequestParams();
		// The avatar is sent as a file body parameter named "head_img" built from the local path.
		requestParams.addBodyParameter("head_img", new File(path));
		NetUtils.getNetUtils().send(false, getUrl(R.string.modifyImg),
				requestParams, new NetUtils.NetBack() {
					@Override
					public void onSuccess(BaseBean obj) {
						makeText("修改成功");
						// The dialog is not closed here; MemberInfo opens it again and closes it
						// when the refreshed data arrives.
						MemberInfo();
					}

					@Override
					public void onFailure(String error) {
						makeText(error);
						Utils.getUtils().dismissDialog();
					}
				});
	}
	
	/**
	 * 修改姓名
	 * 
	 * @param content
	 */
	public void modifyName(String content) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = getRequestParams();
		requestParams.addBodyParameter("user_name", content);
		NetUtils.getNetUtils().send(false, getUrl(R.string.modifyName),
				requestParams, new NetUtils.NetBack() {
					@Override
					public void onSuccess(BaseBean obj) {
						makeText("修改成功");
						MemberInfo();
					}

					@Override
					public void onFailure(String error) {
						makeText(error);
						Utils.getUtils().dismissDialog();
					}
				});
	}

	/**
	 * 系统 头像
	 * 
	 * @param imgno
	 */
	public void modifySystemImg(String imgno) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = getRequestParams();
		// imgno is the index of a system avatar, from "1" to "8" as chosen in the screen's
		// default-image popup.
		requestParams.addBodyParameter("imgno", imgno);
		NetUtils.getNetUtils().send(getUrl(R.string.modifySystemImg),
				requestParams, new NetUtils.NetBack() {
					@Override
					public void onSuccess(BaseBean obj) {
						makeText("修改成功");
						MemberInfo();
					}

					@Override
					public void onFailure(String error) {
						makeText(error);
						Utils.getUtils().dismissDialog();
					}
				});
	}

	/**
	 * 修改 性别
	 * 
	 * @param sex
	 */
	public void modifySex(String sex) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = getRequestParams();
		requestParams.addBodyParameter("user_sex", sex);
		NetUtils.getNetUtils().send(false, getUrl(R.string.modifySex),
				requestParams, new NetUtils.NetBack() {
					@Override
					public void onSuccess(BaseBean obj) {
						makeText("修改成功");
						// After a sex change the profile is not fetched again; the dialog is
						// closed directly, so the view keeps whatever sex the caller already
						// shows.
						Utils.getUtils().dismissDialog();
					}

					@Override
					public void onFailure(String error) {
						makeText(error);
						Utils.getUtils().dismissDialog();
					}
				});
	}

	/**
	 * 修改age
	 * 
	 * @param year
	 */
	public void modifybirthyear(String year) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = getRequestParams();
		requestParams.addBodyParameter("user_birthyear", year);
		NetUtils.getNetUtils().send(false, getUrl(R.string.modifybirthyear),
				requestParams, new NetUtils.NetBack() {
					@Override
					public void onSuccess(BaseBean obj) {
						makeText("修改成功");
						MemberInfo();
					}

					@Override
					public void onFailure(String error) {
						makeText(error);
						Utils.getUtils().dismissDialog();
					}
				});
	}

	/**
	 * 工作经历
	 * 
	 * @param work
	 */
	public void modifyworkyear(String work) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = getRequestParams();
		requestParams.addBodyParameter("user_workyear", work);
		NetUtils.getNetUtils().send(false, getUrl(R.string.modifyworkyear),
				requestParams, new NetUtils.NetBack() {
					@Override
					public void onSuccess(BaseBean obj) {
						makeText("修改成功");
						MemberInfo();
					}

					@Override
					public void onFailure(String error) {
						makeText(error);
						Utils.getUtils().dismissDialog();
					}
				});
	}

	/**
	 * BitmapUtils
	 */
	@Override
	public BitmapUtils getBitmapUtils() {
		// Each call builds a new instance with ico_user as both the loading image and the failure
		// image.
		BitmapUtils bitmapUtils = new BitmapUtils();
		bitmapUtils.configDefaultLoadingImage(R.drawable.ico_user);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.ico_user);
		return bitmapUtils;
	}

	/**
	 * 获取 裁剪参数
	 */
	public Intent getIntent() {
		// The crop requests a square, with aspect 1:1 and a 300x300 output.
		Intent intent = new Intent();
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		return intent;
	}
}
