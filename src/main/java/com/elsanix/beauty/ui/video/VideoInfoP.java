/*
 * Loads one video's details as soon as it is constructed, picking the ordinary or VIP endpoint. It
 * copies each field of the reply into the VideoInfoView and keeps the parsed bean.
 * AddVideoViewCount relies on that bean: it reports a view to the server and, on success, lets the
 * UI play. Every request shows a progress dialog and dismisses it on success and on failure. The
 * intent's "vtype" extra is read in several places and decides whether a video is treated as free.
 */
package com.elsanix.beauty.ui.video;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.VideoInfoBean;
import com.elsanix.beauty.enums.VideoType;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.PresenterBase;

/**
 * 
 *视频详情P层
 */
public class VideoInfoP extends PresenterBase {
	//业务
	private VideoInfoView view;
	/**
	 * Set only by a successful load callback. It stays null while the request is pending, after a
	 * failure, or when no load was started.
	 */
	private VideoInfoBean bean;

	/**
	 * 
	 * @param VideoInfoView view 接口
	 * @param FragmentActivity activity
	 */
	public VideoInfoP(VideoInfoView view,FragmentActivity activity) {
		this.view = view;
		setActivity(activity);
		// Loading starts from the constructor. A free video (vtype "1") loads as free whichever tab
		// the app was entered through; others depend on the application's video type, and any
		// other type loads nothing and leaves bean null.
		switch (isFree() ? VideoType.FREE : application.getVideoType()) {
		case FREE:
			getVideoInfo();
			break;
		case VIP:
			getVipVideoInfo();
			break;

		default:
			break;
		}

	}

	/**
	 * A missing extra gives null, and "1".equals(null) is false, so such videos are not treated as
	 * free.
	 */
	private boolean isFree() {
		return "1".equals(getActivity().getIntent().getStringExtra("vtype"));
	}

	/**
	 * 普通视频信息
	 */
	public void getVideoInfo(){
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = getRequestParams();
		params.addBodyParameter("id", view.getId());
		// Only the ordinary endpoint receives vtype. It is passed through as given, even when it
		// is null.
		params.addBodyParameter("vtype", getActivity().getIntent().getStringExtra("vtype"));
		NetUtils.getNetUtils().send(getUrl(R.string.getVideoInfo), params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				VideoInfoBean bean = JSONObject.parseObject(baseBean.getData(), VideoInfoBean.class);
				// The bean is stored before the view is filled, so getBean and AddVideoViewCount
				// can see it as soon as this callback runs.
				VideoInfoP.this.bean = bean;
				view.setVTitle(bean.getVTitle());
				view.setVtID(bean.getVtID());
				view.setVTypeContent(bean.getVTypeContent());
				view.setVorigin(bean.getVorigin());
				view.setVContent(bean.getVContent());
				view.setIsVip(bean.getIsVip());
				view.setIsCollect(bean.getIsCollect());
				view.setVimg(bean.getVimg());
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
	 * VIP视频信息
	 */
	public void getVipVideoInfo(){
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = getRequestParams();
		params.addBodyParameter("id", view.getId());
		NetUtils.getNetUtils().send(getUrl(R.string.getVipVideoInfo), params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				// Same handling as getVideoInfo. Only the endpoint differs, and the request
				// carries no vtype.
				VideoInfoBean bean = JSONObject.parseObject(baseBean.getData(), VideoInfoBean.class);
				VideoInfoP.this.bean = bean;
				view.setVTitle(bean.getVTitle());
				view.setVtID(bean.getVtID());
				view.setVTypeContent(bean.getVTypeContent());
				view.setVorigin(bean.getVorigin());
				view.setVContent(bean.getVContent());
				view.setIsVip(bean.getIsVip());
				view.setIsCollect(bean.getIsCollect());
				view.setVimg(bean.getVimg());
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
	 * 增加点击量
	 */
	public void AddVideoViewCount() {
		// Without a loaded bean there is no video id to count. The user gets a check-the-network
		// hint and nothing is sent.
		if (bean==null) {
			makeText("请检查网络");
			return;
		}
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = getRequestParams();
		// The bean's videoid is preferred. If it is null or empty, for example "", the view's id
		// is sent instead.
		params.addBodyParameter("vid", TextUtils.isEmpty(bean.getVideoid())?view.getId():bean.getVideoid());
		// "1" for VIP videos, "0" for free ones and every other type.
		params.addBodyParameter("vtype", application.getVideoType()==VideoType.VIP&&!isFree()?"1":"0");
		NetUtils.getNetUtils().send(getUrl(R.string.AddVideoViewCount), params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				((VideoInfoUI) view).firstPlay=false;
				// The cast above requires the view to be a VideoInfoUI. Playback starts only after
				// the count has been recorded.
				view.play();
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
	 * 获取视频信息bean类
	 * 
	 * @return VideoInfoBean
	 */
	public VideoInfoBean getBean() {
		// Returns null until a load has succeeded.
		return bean;
	}

	/**
	 *视频详情view类
	 */
	public interface VideoInfoView {
		// 获取数据
		String getId();
		// 给view填充数据
		void setVTitle(String vTitle);
		void setVtID(String vtid);
		void setVTypeContent(String VTypeContent);
		void setVorigin(String VOrigin);
		void setVContent(String vContent);
		void setIsVip(String isVip);
		void setVimg(String vimg);
		void setIsCollect(String isCollect);
		/**
		 * Called only after the view count succeeds.
		 */
		void play();
	}
}
