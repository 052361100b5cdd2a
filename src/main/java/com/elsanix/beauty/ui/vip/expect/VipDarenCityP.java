/*
 * Presenter for a province and city picker: it fetches the data and hands it to a
 * VipDarenCityView. The constructor stores the view and activity, then calls bind at once to load
 * provinces. getCity loads the children of one province and flags them as cities, and
 * memberExpectProvince saves a chosen list and calls setBack on success. Each request shows the
 * progress dialog first and dismisses it on both success and failure.
 */
package com.elsanix.beauty.ui.vip.expect;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.CityBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.PresenterBase;

import java.util.List;

public class VipDarenCityP extends PresenterBase {

	private VipDarenCityView view;

	public VipDarenCityP(VipDarenCityView view, FragmentActivity activity) {
		this.view = view;
		// The activity must be set before bind runs, because bind's progress dialog uses
		// getActivity.
		setActivity(activity);
		bind();
	}

	/**
	 * Province lists and city lists both arrive through the same setList, told apart only by the
	 * city flag.
	 */
	public interface VipDarenCityView {
		void setList(List<CityBean> data);

		void setBack();
	}

	public void bind() {
		// 加载等待
		Utils.getUtils().showProgressDialog(getActivity(), null);

		RequestParams requestParams = getRequestParams();
		NetUtils.getNetUtils().send(getUrl(R.string.getProvince),
				requestParams, new NetUtils.NetBack() {
					@Override
					public void onSuccess(BaseBean baseBean) {
						List<CityBean> list = JSONObject.parseArray(baseBean.getData(), CityBean.class);
						view.setList(list);
						// 取消等待
						Utils.getUtils().dismissDialog();
					}

					@Override
					public void onFailure(String msg) {
						makeText(msg);
						// 取消等待
						Utils.getUtils().dismissDialog();
					}
				});
	}

	/** 获取子节点 */
	public void getCity(String pcode) {
		// 加载等待
		Utils.getUtils().showProgressDialog(getActivity(), null);

		RequestParams requestParams = getRequestParams();
		requestParams.addBodyParameter("pcode", pcode);
		// utype is sent as "0" on every city request.
		requestParams.addBodyParameter("utype", "0");

		NetUtils.getNetUtils().send(getUrl(R.string.getCity), requestParams,
				new NetUtils.NetBack() {
					@Override
					public void onSuccess(BaseBean baseBean) {
						// 解析数据
						List<CityBean> list = JSONObject.parseArray(
								baseBean.getData(), CityBean.class);

						// 全部标记为城市
						for (int i = 0; i < list.size(); i++) {
							// Marking each entry lets the view tell city rows from province rows;
							// an empty array skips the loop.
							list.get(i).setCity(true);
						}

						view.setList(list);

						// 取消等待
						Utils.getUtils().dismissDialog();
					}

					@Override
					public void onFailure(String msg) {
						makeText(msg);
						// 取消等待
						Utils.getUtils().dismissDialog();
					}
				});
	}

	/** 设置城市 */
	public void memberExpectProvince(String citylist) {
		// 加载等待
		Utils.getUtils().showProgressDialog(getActivity(), null);

		RequestParams requestParams = getRequestParams();
		// citylist is passed on as given; the presenter neither builds nor checks it.
		requestParams.addBodyParameter("citylist", citylist);

		NetUtils.getNetUtils().send(getUrl(R.string.memberExpectProvince),
				requestParams, new NetUtils.NetBack() {
					@Override
					public void onSuccess(BaseBean baseBean) {
						makeText("保存成功");

						// 取消等待
						Utils.getUtils().dismissDialog();
						// setBack runs only after a successful save, once the dialog is dismissed.
						view.setBack();
					}

					@Override
					public void onFailure(String msg) {
						makeText(msg);
						// 取消等待
						Utils.getUtils().dismissDialog();
					}
				});
	}
}
