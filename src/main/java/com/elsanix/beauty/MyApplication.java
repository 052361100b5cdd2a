package com.elsanix.beauty;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.elsanix.beauty.beans.UserBean;
import com.elsanix.beauty.enums.UserType;
import com.elsanix.beauty.enums.VideoType;
import com.elsanix.beauty.ui.mall.bean.MallUserBean;
import com.elsanix.beauty.utils.ShareUtils;
import com.lidroid.mutils.MUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: starts the libraries and keeps the signed-in user. The user and the token c
 * are stored, so a restart after login goes straight to the home screen; logout clears c.
 */
public class MyApplication extends Application {

	private static MyApplication instance;

	private UserBean userBean;
	private UserType userType = UserType.DAREN;
	private MallUserBean mallUserBean;
	private VideoType videoType = VideoType.FREE;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		MUtils.getMUtils().init(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		ShareUtils.getInstance().init();
	}

	/**
	 * The login token sent as "c"; empty when nobody is logged in.
	 */
	public String getC() {
		return MUtils.getMUtils().getShared("c");
	}

	public UserBean getUserBean() {
		if (userBean == null) {
			String json = MUtils.getMUtils().getShared("user");
			if (!TextUtils.isEmpty(json)) {
				userBean = JSONObject.parseObject(json, UserBean.class);
			}
		}
		return userBean;
	}

	public void setUserBean(UserBean userBean) {
		this.userBean = userBean;
		MUtils.getMUtils().setShared("user", JSONObject.toJSONString(userBean));
		MUtils.getMUtils().setShared("c", userBean.getUserId());
	}

	public UserType getUserType() {
		return userType;
	}

	public void setUserType(UserType userType) {
		this.userType = userType;
	}

	public MallUserBean getMallUserBean() {
		return mallUserBean;
	}

	public void setMallUserBean(MallUserBean mallUserBean) {
		this.mallUserBean = mallUserBean;
	}

	public VideoType getVideoType() {
		return videoType;
	}

	public void setVideoType(VideoType videoType) {
		this.videoType = videoType;
	}
}
