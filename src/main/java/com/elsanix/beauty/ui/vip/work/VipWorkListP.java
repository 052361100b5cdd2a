/*
 * Presenter that loads the member's work-experience list. MemberWorkExperien shows a progress
 * dialog and sends the base request parameters to the endpoint. It then parses the response data
 * as a JSON array of MemberWorkBean and hands it to the view, while a failure shows the error;
 * either way the dialog is dismissed.
 */
package com.elsanix.beauty.ui.vip.work;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.MemberWorkBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.PresenterBase;

import java.util.List;

/**
 * 工作经历
 */
public class VipWorkListP extends PresenterBase {

	private VipWorkListView view;

	public VipWorkListP(VipWorkListView view, FragmentActivity activity) {
		this.view = view;
		setActivity(activity);
	}

	public void MemberWorkExperien() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = getRequestParams();

		NetUtils.getNetUtils().send(getUrl(R.string.MemberWorkExperien), params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				List<MemberWorkBean> list = JSONObject.parseArray(baseBean.getData(), MemberWorkBean.class);

				view.setList(list);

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
	 * Implemented by the screen that shows the list; setList receives each freshly parsed result.
	 */
	public interface VipWorkListView {

		void setList(List<MemberWorkBean> list);
	}

}
