/*
 * Presenter that loads data for a screen implementing WebView and returns the results through that
 * interface. GetInfoByHX asks the server for user info on the given chat user names plus the
 * current user's name. It caches each returned bean in a map keyed by user name and hands the
 * entry for ids to the view. bossCompanyJob loads operation types and hands the shown ones to the
 * view as JobTypeBean items. Both requests show a progress dialog and hide it on success or
 * failure, and errors are shown through makeText.
 */
package com.elsanix.beauty.ui;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.BossPositionBean;
import com.elsanix.beauty.beans.GetInfoByHXBean;
import com.elsanix.beauty.beans.JobTypeBean;
import com.elsanix.beauty.network.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebP extends PresenterBase {
	private WebView view;
	/**
	 * The cache builds up across calls. A later response for the same user name replaces the
	 * earlier bean, and getMap exposes the map itself.
	 */
	private Map<String, GetInfoByHXBean> map = new HashMap<String, GetInfoByHXBean>();
	
	public WebP(WebView view, FragmentActivity activity) {
		this.view = view;
		setActivity(activity);
	}

	/**
	 * 通过环信用户名获取用户信息 
	 * @param ids 环信用户名
	 */
	public void GetInfoByHX(final String ids) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = getRequestParams();
		// The request sends one comma-joined list, the given names followed by the current user's.
		// For example, ids "a1" with own name "me" gives "a1,me".
		params.addBodyParameter("hxidlist", ids+","+application.getUserBean().getHxUname());
		NetUtils.getNetUtils().send(getUrl(R.string.GetInfoByHX), params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				List<GetInfoByHXBean> list = JSONObject.parseArray(baseBean.getData(), GetInfoByHXBean.class);
				for (GetInfoByHXBean getInfoByHXBean : list) {
					map.put(getInfoByHXBean.getHxUname(), getInfoByHXBean);
				}
				if(view!=null)
				view.setGetInfoByHXBean(map.get(ids));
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
	 * 公司操作类型
	 */
	public void bossCompanyJob() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = getRequestParams();
		NetUtils.getNetUtils().send(getUrl(R.string.bossCompanyJob), params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				List<BossPositionBean> list = JSONArray.parseArray(baseBean.getData(), BossPositionBean.class);
				ArrayList<JobTypeBean> listPop = new ArrayList<JobTypeBean>();
				for (int i = 0; i < list.size(); i++) {
					// Only entries whose isShow is the string "0" are kept. Each one maps its
					// operate ID and type name into a JobTypeBean.
					if ("0".equals(list.get(i).isShow())) {
						JobTypeBean bean = new JobTypeBean();
						bean.setId(list.get(i).getBossOperateID());
						bean.setName(list.get(i).getBossOperateTypeName());
						listPop.add(bean);
					}
				}
				view.setList(listPop);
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
	 * These are the callbacks the screen implements to receive the results of the two requests.
	 */
	public interface WebView {
		void setList(ArrayList<JobTypeBean> listPop);

		void setGetInfoByHXBean(GetInfoByHXBean getInfoByHXBean);
	}
	
	/**
	 * Returns the live cache, not a copy.
	 */
	public Map<String, GetInfoByHXBean> getMap() {
		return map;
	}

}
