/*
 * Presenter whose constructor immediately posts a request to the service_host_address URL with a
 * progress dialog showing. On success it calls view.setText, and on failure it shows the error
 * through makeText. The dialog is hidden in both cases. A new request is sent each time bind is
 * called.
 */
package com.elsanix.beauty.ui;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.network.NetUtils;

/**
 * 
 * 自定义Presenter，继承PresenterBase
 *
 */
public class ZP extends PresenterBase{

	private ZView view;
	private ZP presenter;

	public ZP(ZView view, FragmentActivity activity) {
		this.view = view;
		setActivity(activity);
		bind();
	}

	public void bind() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = getRequestParams();
		params.addBodyParameter("", "");
		NetUtils.getNetUtils().send(getUrl(R.string.service_host_address), params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				view.setText();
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
	 * The screen implements this callback, which is invoked only after a successful request.
	 */
	public interface ZView {
		void setText();
	}
}
