/*
 * Presenter that fetches paged notification lists, ten entries per page, and hands them to a
 * ChatNoticeView. Both request methods post utype, the caller's type filter and the page index;
 * utype 0 goes to the user-list endpoint and utype 1 to the boss-list endpoint. On success, page 1
 * replaces the view's list and any other page appends to it. The progress dialog shown at the
 * start is dismissed on both success and failure.
 */
package com.elsanix.beauty.ui.chat;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.MsgPushBossBean;
import com.elsanix.beauty.beans.MsgPushUserBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.PresenterBase;

import java.util.List;

/**
 * 全部通知P
 * 
 */
public class ChatNoticeP extends PresenterBase {

	private ChatNoticeView view;

	/**
	 * setActivity must run here because every request reads getActivity() for its progress dialog.
	 */
	public ChatNoticeP(ChatNoticeView view, FragmentActivity activity) {
		this.view = view;
		setActivity(activity);
	}

	/** 老板通知 */
	public void MsgPushUserList(final int page, final String type) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = getRequestParams();
		params.addBodyParameter("utype", "0");
		params.addBodyParameter("type", type);
		params.addBodyParameter("pageindex", String.valueOf(page));
		params.addBodyParameter("pagesize", "10");
		NetUtils.getNetUtils().send(getUrl(R.string.MsgPushUserList), params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				// The data field is parsed as a JSON array of MsgPushUserBean; page 1 calls
				// setUserList and page 2, for example, calls addUserList.
				List<MsgPushUserBean> msgPushUserList = JSONObject.parseArray(baseBean.getData(), MsgPushUserBean.class);
				if (page == 1) {
					view.setUserList(msgPushUserList);
				} else {
					view.addUserList(msgPushUserList);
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

	/** 达人通知 */
	public void MsgPushBossList(final int page, String type) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = getRequestParams();
		params.addBodyParameter("utype", "1");
		params.addBodyParameter("type", type);
		params.addBodyParameter("pageindex", String.valueOf(page));
		params.addBodyParameter("pagesize", "10");
		NetUtils.getNetUtils().send(getUrl(R.string.MsgPushBossList), params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				// Same flow as the user list, but the data is parsed as MsgPushBossBean and sent
				// to the boss-list methods.
				List<MsgPushBossBean> msgPushBossList = JSONObject.parseArray(baseBean.getData(), MsgPushBossBean.class);
				if (page == 1) {
					view.setBossList(msgPushBossList);
				} else {
					view.addBossList(msgPushBossList);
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
	 * 通知网络请求回调
	 * 
	 */
	public interface ChatNoticeView {

		/**
		 * The lists are raw so that one adapter can hold either bean type; the set methods replace
		 * and the add methods append.
		 */
		public void setUserList(List userList);

		public void addUserList(List userList);

		public void setBossList(List bossList);

		public void addBossList(List bossList);

	}
}
