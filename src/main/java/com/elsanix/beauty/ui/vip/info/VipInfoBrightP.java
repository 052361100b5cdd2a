/*
 * Loads and saves the "bright point" entries for the current user. The boss user type chooses the
 * company endpoints, and every other type chooses the personal ones. The constructor fetches at
 * once, so the view must be ready for callbacks when the presenter is built. Loaded data goes to
 * the view as a base list, an optional list of the user's own entries and a remark. Saving posts
 * the three values and closes the screen when it succeeds.
 */
package com.elsanix.beauty.ui.vip.info;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.BrightBean;
import com.elsanix.beauty.beans.BrightPointBean;
import com.elsanix.beauty.enums.UserType;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.PresenterBase;

import java.util.List;

public class VipInfoBrightP extends PresenterBase {

	private VipInfoBrightView view;

	public VipInfoBrightP(VipInfoBrightView view, FragmentActivity activity) {
		this.view = view;
		setActivity(activity);
		// Loading starts inside the constructor, so the view's callbacks may run right after
		// construction.
		bind();
	}

	public void bind() {
		String url = application.getUserType()==UserType.BOOS?getUrl(R.string.bossCompanyBrightPoint):getUrl(R.string.brightPointInfo);
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = getRequestParams();
		NetUtils.getNetUtils().send(url, params,new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				BrightPointBean bean = JSONObject.parseObject(baseBean.getData(), BrightPointBean.class);
				if (application.getUserType()==UserType.BOOS) {
					// Each list is passed on only when present: setBrightBean runs before
					// addBrightBean, and a null list skips its call.
					if (bean.getBossBrightPoint()!=null) {
						view.setBrightBean(bean.getBossBrightPoint());
					}
					if (bean.getBossBrightPointMy()!=null) {
						view.addBrightBean(bean.getBossBrightPointMy());
					}
					// The remark is passed on even when it is null, so the view must accept that.
					view.setRemark(bean.getBossBrightPointRemark());
				} else {
					if (bean.getUserBrightPoint()!=null) {
						view.setBrightBean(bean.getUserBrightPoint());
					}
					if (bean.getUserBrightPointMy()!=null) {
						view.addBrightBean(bean.getUserBrightPointMy());
					}
					view.setRemark(bean.getUserBrightPointRemark());
				}
				Utils.getUtils().dismissDialog();
			}
			
			@Override
			public void onFailure(String msg) {
				makeText(msg);
				// The progress dialog opened at the start of the request is closed on both success
				// and failure.
				Utils.getUtils().dismissDialog();
			}
		});
	}

	public void addBrightPointInfo(String remark, String brightpoint, String brightpointmy) {
		String url = application.getUserType()==UserType.BOOS?getUrl(R.string.addBossCompanyBrightPoint):getUrl(R.string.addBrightPointInfo);
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = getRequestParams();
		params.addBodyParameter("remark", remark);
		params.addBodyParameter("brightpoint", brightpoint);
		params.addBodyParameter("brightpointmy", brightpointmy);
		NetUtils.getNetUtils().send(false, url, params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				makeText("保存成功");
				Utils.getUtils().dismissDialog();
				// Closes the hosting activity only after a successful save; on failure the user
				// stays on the screen with the error message.
				getActivity().finish();
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	/**
	 * Callbacks the presenter uses to fill the screen: a base list, the user's own entries added
	 * after it, and a remark.
	 */
	public interface VipInfoBrightView {

		public void addBrightBean(List<BrightBean> brightPointMy);

		public void setBrightBean(List<BrightBean> brightPoint);

		public void setRemark(String brightPointRemark);
	}
}
