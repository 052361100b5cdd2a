/*
 * Fetches a paged list of videos for a VideoListView and passes the result back through the view's
 * setters. Page 1 fills the header fields and replaces the list, and later pages are appended. A
 * progress dialog is shown before each request and dismissed in both callbacks.
 */
package com.elsanix.beauty.ui.video;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.VideoBean;
import com.elsanix.beauty.beans.VipMasterVideoBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.PresenterBase;

import java.util.List;

public class VideoListP extends PresenterBase {
	private VideoListView view;

	public VideoListP(VideoListView view, FragmentActivity activity) {
		this.view = view;
		setActivity(activity);
	}

	/**
	 * 大师视频信息
	 */
	public void getVipMasterVideo(final int page) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = getRequestParams();
		params.addBodyParameter("id", view.getId());
		params.addBodyParameter("pageindex", String.valueOf(page));
		params.addBodyParameter("pagesize", "10");
		String url = getUrl(R.string.getVipMasterVideo);
		NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				// The response's data string is parsed as JSON into a VipMasterVideoBean.
				VipMasterVideoBean bean = JSONObject.parseObject(baseBean.getData(), VipMasterVideoBean.class);
				if (page == 1) {
					view.setmImg(bean.getMaster().getmImg());
					view.setMlTitle(bean.getMaster().getMlTitle());
					view.setmName(bean.getMaster().getmName());
					view.setmTitle(bean.getMaster().getmTitle());
					view.setVideo(bean.getVideo());
				} else {
					view.addVideo(bean.getVideo());
				}
				Utils.getUtils().dismissDialog();
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	/**
	 * Implemented by the screen showing the list; getId supplies the id sent with every request.
	 */
	public interface VideoListView {

		public void setmImg(String mImg);

		public void setMlTitle(String mlTitle);

		public void setmName(String mName);

		public void setmTitle(String mTitle);

		public String getId();

		public void setVideo(List<VideoBean> video);

		public void addVideo(List<VideoBean> video);
	}
}
