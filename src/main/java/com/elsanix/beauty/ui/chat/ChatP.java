/*
 * Presenter for the chat screen that fetches the notice push counts and extra profile data for
 * chat partners, keyed by their chat-service user name. Creating it starts the count request at
 * once, with utype 1 for boss users and 0 otherwise. Profile results are merged into one map kept
 * for the presenter's lifetime, and that same map is passed to the view after each lookup. Both
 * callbacks skip the view when it is null.
 */
package com.elsanix.beauty.ui.chat;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.GetInfoByHXBean;
import com.elsanix.beauty.beans.MsgPushCountBean;
import com.elsanix.beauty.enums.UserType;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.PresenterBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatP extends PresenterBase {

	/**
	 * Entries build up across calls; a later result for the same user name replaces the earlier
	 * one.
	 */
	private Map<String, GetInfoByHXBean> map = new HashMap<String, GetInfoByHXBean>();

	private ChatView view;

	public ChatP(ChatView view, FragmentActivity activity) {
		this.view = view;
		// Must run before MsgPushCount below, which reads application and getActivity().
		setActivity(activity);
		String utype = "0";
		if (application.getUserType() == UserType.BOOS) {
			utype = "1";
		}
		MsgPushCount(utype);
	}

	public void MsgPushCount(String utype) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = getRequestParams();
		params.addBodyParameter("utype", utype);
		NetUtils.getNetUtils().send(getUrl(R.string.MsgPushCount), params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				MsgPushCountBean msgPushCountBean = JSONObject.parseObject(baseBean.getData(), MsgPushCountBean.class);
				if (view != null) {
					view.setMsgPushCountBean(msgPushCountBean);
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
	 * 根据环信获取信息
	 * 
	 * @param ids
	 *            环信用户名列表
	 */
	public void GetInfoByHX(String ids) {
		// The current user's own name is appended with no separator, so ids must already end with
		// one; if a caller passes "a,b,", for example, the request carries "a,b," followed by that
		// name.
		ids = ids + application.getUserBean().getHxUname();
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = getRequestParams();
		params.addBodyParameter("hxidlist", ids);
		NetUtils.getNetUtils().send(getUrl(R.string.GetInfoByHX), params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				List<GetInfoByHXBean> list = JSONObject.parseArray(baseBean.getData(), GetInfoByHXBean.class);
				for (GetInfoByHXBean getInfoByHXBean : list) {
					map.put(getInfoByHXBean.getHxUname(), getInfoByHXBean);
					// The bean is already in the map, but the change is made to that same object,
					// so the map entry also loses the company name.
					if (application.getUserType() == UserType.BOOS) {// 如果是老板，不显示公司名称
						getInfoByHXBean.setCompanyName("");
					}
				}
				if (view != null) {
					view.setMap(map);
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
	 * 聊天网络请求回调
	 * 
	 */
	public interface ChatView {

		public void setMap(Map<String, GetInfoByHXBean> map);

		public void setMsgPushCountBean(MsgPushCountBean msgPushCountBean);

	}
}
