/*
 * Uploads the chosen company position as the "companytitle" body parameter, showing a progress
 * dialog during the request. On success the activity finishes; on failure the error is shown and
 * the dialog is dismissed.
 */
package com.elsanix.beauty.ui.vip.info;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.PresenterBase;

/****
 * 会员中心 个人信息 我在公司所在职位
 * @ClassName: VipInfoPositionP 
 */
public class VipInfoPositionP extends PresenterBase {
	private VipInfoPositionView view;

	public VipInfoPositionP(VipInfoPositionView view, FragmentActivity activity) {
		this.view = view;
		setActivity(activity);
	}
	
	/**
	 * Has no methods; it only types the view passed to the constructor.
	 */
	public interface VipInfoPositionView {
	}
	
	/**
	 * 修改公司职位
	 */
	public void modifyBossCompanyTitle (String title) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		
		RequestParams params = getRequestParams();
		params.addBodyParameter("companytitle", title);
		
		NetUtils.getNetUtils().send(getUrl(R.string.modifyBossCompanyTitle), params, new NetUtils.NetBack() {
			public void onSuccess(BaseBean bean) {
				makeText("保存成功");
				Utils.getUtils().dismissDialog();
				// Closing here means one tap on a position saves it and leaves the screen.
				getActivity().finish();
			}
			public void onFailure(String error) {
				makeText(error);
				Utils.getUtils().dismissDialog();
			}
		});
	}
}
