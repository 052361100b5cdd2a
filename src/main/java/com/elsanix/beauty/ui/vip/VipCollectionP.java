/*
 * Fetches one page of the member's favourited videos and hands the parsed list to a view callback.
 * memberCollectionVideo shows a progress dialog and posts the page index, a fixed page size of 5
 * and a user-type flag. On success it parses the response data as a JSON array of
 * MemberCollectionVideoBean. Page 1 replaces the view's list and later pages append to it. Both
 * callbacks dismiss the dialog, and a failure also shows the server's message.
 */
package com.elsanix.beauty.ui.vip;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.MemberCollectionVideoBean;
import com.elsanix.beauty.enums.UserType;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.PresenterBase;

import java.util.List;

public class VipCollectionP extends PresenterBase {
	private VipCollectionView view;

	public VipCollectionP(VipCollectionView view, FragmentActivity activity) {
		this.view = view;
		setActivity(activity);
	}

	public void memberCollectionVideo(final int page) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = getRequestParams();
		requestParams.addBodyParameter("pageindex", String.valueOf(page));
		requestParams.addBodyParameter("pagesize", "5");
		// utype is "0" only for the BOOS user type; every other type sends "1".
		requestParams.addBodyParameter("utype", application.getUserType() == UserType.BOOS?"0":"1");
		NetUtils.getNetUtils().send(getUrl(R.string.memberCollectionVideo),
				requestParams, new NetUtils.NetBack() {

					@Override
					public void onSuccess(BaseBean baseBean) {
						List<MemberCollectionVideoBean> parseArray = JSONObject.parseArray(baseBean.getData(),
								MemberCollectionVideoBean.class);
						// Page 1 is a fresh load, so the list is replaced; for example, page 3
						// appends its items after those of pages 1 and 2 (5 requested per page).
						if (page == 1) {
							view.setList(parseArray);
						} else {
							view.addList(parseArray);
						}
						Utils.getUtils().dismissDialog();
					}

					@Override
					public void onFailure(String message) {
						makeText(message);
						Utils.getUtils().dismissDialog();
					}
				});
	}

	public interface VipCollectionView {
		void setList(List<MemberCollectionVideoBean> list);
		void addList(List<MemberCollectionVideoBean> list);
	}

}
