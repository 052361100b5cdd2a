/*
 * Loads paged lists of the member's collected items from two endpoints and returns them to the
 * view. memberCollectionJob parses MemberCollectionJobBean items and routes them to setList or
 * addList. memberCollectiondaren queries the bossCompanyUser URL, parses EngageBean items and
 * routes them to setList2 or addList2. Each method shows a progress dialog and sends the page
 * index with a page size of 5. Page 1 replaces the list and other pages append, and the dialog is
 * dismissed on both success and failure.
 */
package com.elsanix.beauty.ui.vip;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.EngageBean;
import com.elsanix.beauty.beans.MemberCollectionJobBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.PresenterBase;

import java.util.List;

public class VipInterestP extends PresenterBase {
	private VipInterestView view;

	public VipInterestP(VipInterestView view, FragmentActivity activity) {
		this.view = view;
		setActivity(activity);
	}

	public void memberCollectionJob(final int page) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = getRequestParams();
		requestParams.addBodyParameter("pageindex", String.valueOf(page));
		requestParams.addBodyParameter("pagesize", "5");
		NetUtils.getNetUtils().send(getUrl(R.string.memberCollectionJob),
				requestParams, new NetUtils.NetBack() {

					@Override
					public void onSuccess(BaseBean baseBean) {
						List<MemberCollectionJobBean> parseArray = JSONObject.parseArray(baseBean.getData(),
								MemberCollectionJobBean.class);
						// Page 1 starts a fresh list; any higher page number extends the list
						// already shown.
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
	
	/**
	 * Same paging flow as memberCollectionJob, but it uses a different resource URL, a different
	 * bean type and the second pair of view callbacks.
	 */
	public void memberCollectiondaren(final int page){
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = getRequestParams();
		requestParams.addBodyParameter("pageindex", String.valueOf(page));
		requestParams.addBodyParameter("pagesize", "5");
		// Like memberCollectionJob, this request sends only page index and page size, with no
		// user-type parameter.
		NetUtils.getNetUtils().send(getUrl(R.string.bossCompanyUser), requestParams, new NetUtils.NetBack() {
			
			@Override
			public void onSuccess(BaseBean baseBean) {
				List<EngageBean> parseArray = JSONObject.parseArray(baseBean.getData(),EngageBean.class);
				if (page == 1) {
					view.setList2(parseArray);
				} else {
					view.addList2(parseArray);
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

	/**
	 * Two separate callback pairs let one view hold job items and EngageBean items in different
	 * adapters.
	 */
	public interface VipInterestView {
		void setList(List<MemberCollectionJobBean> list);

		void addList(List<MemberCollectionJobBean> list);
		void setList2(List<EngageBean> list);

		void addList2(List<EngageBean> list);
	}

}
