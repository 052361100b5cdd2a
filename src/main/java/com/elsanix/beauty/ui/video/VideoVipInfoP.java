/*
 * Loads one master's profile for a view through two separate requests, both keyed by the id the
 * view returns from getId. Each reply's data string is parsed with fastjson into a bean, and its
 * fields are pushed back through the VideoVipInfoView setters. getMasterInfo opens the progress
 * dialog, but only getMasterAbout's callbacks dismiss it. The dialog therefore closes when the
 * about request finishes, whichever reply arrives first. It also builds a BitmapUtils whose
 * loading and failure placeholders are both the user icon.
 */
package com.elsanix.beauty.ui.video;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.ImgBean;
import com.elsanix.beauty.beans.MasterAboutBean;
import com.elsanix.beauty.beans.MasterInfoBean;
import com.elsanix.beauty.beans.VideoBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.PresenterBase;

import java.util.List;

/**
 * 大师详情
 * 
 */
public class VideoVipInfoP extends PresenterBase {

	/**
	 * Callbacks the presenter fills from the replies; getId must return the id that both requests
	 * send as the "id" body parameter.
	 */
	public interface VideoVipInfoView {
		public String getId();

		public void setHeadIco(String headIco);

		public void setName(String name);

		public void setProfiles(String profiles);

		public void setImgBanner(String imgBanner);

		public void setRemark(String remark);

		public void setRemarkimg(String remarkimg);

		public void setImg(List<ImgBean> img);

		public void setVideo(List<VideoBean> video);

		public void setEnname(String enname);
	}

	private VideoVipInfoView view;

	public VideoVipInfoP(VideoVipInfoView view, FragmentActivity activity) {
		this.view = view;
		this.setActivity(activity);
	}

	/*
	 * 1、获取大师详情
	 */
	public void getMasterInfo() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = getRequestParams();
		requestParams.addBodyParameter("id", view.getId());
		NetUtils.getNetUtils().send(getUrl(R.string.getMasterInfo), requestParams, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				// The info reply's title field is what reaches setProfiles, and enname is passed
				// separately to setEnname.
				MasterInfoBean jsonObject = JSONObject.parseObject(baseBean.getData(), MasterInfoBean.class);
				view.setHeadIco(jsonObject.getHeadIco());
				view.setImgBanner(jsonObject.getImgBanner());
				view.setName(jsonObject.getName());
				view.setProfiles(jsonObject.getTitle());
				view.setRemark(jsonObject.getRemark());
				view.setRemarkimg(jsonObject.getRemarkimg());
				view.setEnname(jsonObject.getEnname());
			}

			@Override
			public void onFailure(String message) {
				// The dialog opened above is not dismissed here; it is only dismissed in
				// getMasterAbout's callbacks.
				makeText(message);
			}
		});
	}

	/**
	 * Opens no dialog of its own but dismisses the one getMasterInfo opened, on both success and
	 * failure.
	 */
	public void getMasterAbout() {
		RequestParams requestParams = getRequestParams();
		requestParams.addBodyParameter("id", view.getId());
		NetUtils.getNetUtils().send(getUrl(R.string.getMasterAbout), requestParams, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				MasterAboutBean jsonObject = JSONObject.parseObject(baseBean.getData(), MasterAboutBean.class);
				view.setImg(jsonObject.getImg());
				view.setVideo(jsonObject.getVideo());
				// Dismissed only after both lists have been handed to the view.
				Utils.getUtils().dismissDialog();
			}

			@Override
			public void onFailure(String message) {
				makeText(message);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	@Override
	public BitmapUtils getBitmapUtils() {
		// Builds a fresh instance on each call; the UI calls this once in prepareData and reuses
		// the result for the head icon.
		BitmapUtils bitmapUtils = new BitmapUtils();
		bitmapUtils.configDefaultLoadingImage(R.drawable.ico_user);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.ico_user);
		return bitmapUtils;
	}
}
