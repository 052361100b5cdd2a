/*
 * Loads either province or city lists from the server for the selection screen and passes the
 * parsed CityBean list to a view callback. Each request shows a progress dialog first and
 * dismisses it in both the success and the failure callback. Both requests deliver their result
 * through the same setList method, so the view gets no sign of which kind of list arrived; the
 * caller keeps track of that itself.
 */
package com.elsanix.beauty.ui.vip.info;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.CityBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.PresenterBase;

import java.util.List;

/**
 * VIP用户个人信息选择省市p层
 * 
 *
 */
public class VipBoosCitySelP extends PresenterBase {

	/**
	 * Receives every loaded list; set once in the constructor and used from both request
	 * callbacks.
	 */
	private VipBoosCitySelView view;

	public VipBoosCitySelP(VipBoosCitySelView view, FragmentActivity activity) {
		this.view = view;
		setActivity(activity);
	}
	/**
	 * 获取省级地址
	 */
	public void getProvince(){
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = getRequestParams();
		NetUtils.getNetUtils().send(getUrl(R.string.getProvince), params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				// The response data is parsed as a JSON array of CityBean and handed to the view
				// before the dialog is dismissed.
				List<CityBean> list = JSONArray.parseArray(baseBean.getData(), CityBean.class);
				view.setList(list);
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
	 * 获取市级地址
	 */
	public void getCity(String pcode){
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = getRequestParams();
		// The chosen province code decides which cities the server returns; it is sent alongside a
		// fixed utype value.
		params.addBodyParameter("pcode", pcode);
		params.addBodyParameter("utype", "1");
		NetUtils.getNetUtils().send(getUrl(R.string.getCity), params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				List<CityBean> list = JSONArray.parseArray(baseBean.getData(), CityBean.class);
				view.setList(list);
				Utils.getUtils().dismissDialog();
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	};

	/**
	 * Implemented by the selection screen, which shows the list in its grid.
	 */
	public interface VipBoosCitySelView {
		/**
		 * 设置省或者市列表
		 * @param list
		 */
		void setList(List<CityBean> list);
		
	}

}
