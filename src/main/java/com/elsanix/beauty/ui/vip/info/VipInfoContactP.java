/*
 * Saves the phone number and WeChat ID typed into the view, choosing the boss or regular-user
 * field names and endpoint by user type. A progress dialog covers the request. On success the
 * activity closes; on failure the error is shown and the screen stays open.
 */
package com.elsanix.beauty.ui.vip.info;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.enums.UserType;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.PresenterBase;

/****
 * 会员中心 个人信息 联系方式
 * @ClassName: VipInfoContactP 
 */
public class VipInfoContactP extends PresenterBase {
	private VipInfoContactView view;

	public VipInfoContactP(VipInfoContactView view, FragmentActivity activity) {
		this.view = view;
		setActivity(activity);
	}
	
	public interface VipInfoContactView {
		String getTel();
		String getWechat();
	}
	
	/**
	 * 修改保存 联系电话 微信号
	 */
	public void modifyBossContact () {
		// Only the phone number is required. An empty WeChat ID is still sent.
		if (TextUtils.isEmpty(view.getTel())) {
			makeText("请输入联系电话");
		} else {
			Utils.getUtils().showProgressDialog(getActivity(), null);
			
			RequestParams params = getRequestParams();
			// The BOOS type uses "boss_tel" and "boss_wechat"; every other type uses "user_tel"
			// and "user_wechat".
			params.addBodyParameter(application.getUserType() == UserType.BOOS ? "boss_tel" : "user_tel", view.getTel());
			params.addBodyParameter(application.getUserType() == UserType.BOOS ? "boss_wechat" : "user_wechat", view.getWechat());
			
			NetUtils.getNetUtils().send(false, application.getUserType() == UserType.BOOS ? getUrl(R.string.modifyBossContact) : getUrl(R.string.modifyContact), params, new NetUtils.NetBack() {
				public void onSuccess(BaseBean bean) {
					makeText("保存成功");
					Utils.getUtils().dismissDialog();
					// On success the dialog is dismissed and the screen closes; no result is
					// passed back.
					getActivity().finish();
				}
				public void onFailure(String error) {
					makeText(error);
					Utils.getUtils().dismissDialog();
				}
			});
		}
	}
}
