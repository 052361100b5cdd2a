/*
 * Sends a feedback text to the server and tells the view when it was accepted, showing a progress
 * dialog while the request runs. Unlike the works presenter, construction sends nothing;
 * addFeedBack must be called explicitly.
 */
package com.elsanix.beauty.ui.vip.set;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.PresenterBase;

public class VipSetOpinionP extends PresenterBase {

	private VipSetOpinionView view;

	public VipSetOpinionP(VipSetOpinionView view, FragmentActivity activity) {
		this.view = view;
		setActivity(activity);
	}

	public interface VipSetOpinionView {
		public void onSuccess();
	}

	/**
	 * Sends the remark exactly as given, leaving the blank check to the caller. On success the
	 * view is notified before the dialog is dismissed; on failure only the server message is
	 * shown.
	 */
	public void addFeedBack(String remark) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = getRequestParams();
		requestParams.addBodyParameter("remark", remark);
		NetUtils.getNetUtils().send(false, getUrl(R.string.addFeedBack), requestParams, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				view.onSuccess();
				Utils.getUtils().dismissDialog();
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}
}
