/*
 * Presenter that saves, updates or deletes one work entry, reading form values through VipWorkView
 * and finishing the activity on success. Add and modify share identical checks that stop at the
 * first field that is empty or still holds the placeholder "请输入" or "请选择", with a toast naming
 * that field; the remark only needs to be non-empty. Both then reduce the period to years and post
 * the fields, and modify also sends the entry id. Delete sends only the id, without any checks.
 */
package com.elsanix.beauty.ui.vip.work;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.PresenterBase;

import java.util.Calendar;

/**
 * 工作经历
 */
public class VipWorkP extends PresenterBase {

	private VipWorkView view;

	public VipWorkP(VipWorkView view, FragmentActivity activity) {
		this.view = view;
		setActivity(activity);
	}

	public void addMemberWorkExperien() {
		if (TextUtils.isEmpty(view.getCompanyname()) || "请输入".equals(view.getCompanyname())) {
			makeText("请输入公司名称");
			return;
		}
		if (TextUtils.isEmpty(view.getCompanytitle()) || "请输入".equals(view.getCompanytitle())) {
			makeText("请输入职位名称");
			return;
		}
		if (TextUtils.isEmpty(view.getYearbegin()) || "请选择".equals(view.getYearbegin())) {
			makeText("请选择时间段");
			return;
		}
		if (TextUtils.isEmpty(view.getRemark())) {
			makeText("请输入工作内容");
			return;
		}

		// The start year is the text before the first "-" of getYearbegin, and the end year is the
		// text after the first "-" of getYearend. With "2015-至今" from both, this gives 2015 and,
		// through the replacement below, the current calendar year. The begin text must contain
		// "-", since indexOf returning -1 makes substring(0, -1) throw; an end text without "-" is
		// kept whole.
		String yearbegin = view.getYearbegin().substring(0, view.getYearbegin().indexOf("-"));
		String yearend = view.getYearend().substring(view.getYearend().indexOf("-") + 1);
		if ("至今".equals(yearend)) {
			// A period ending in "至今" is sent as the current calendar year taken from the device
			// clock.
			yearend = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		}
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = getRequestParams();
		params.addBodyParameter("companyname", view.getCompanyname());
		params.addBodyParameter("companytitle", view.getCompanytitle());
		params.addBodyParameter("yearbegin", yearbegin);
		params.addBodyParameter("yearend", yearend);
		params.addBodyParameter("remark", view.getRemark());

		NetUtils.getNetUtils().send(false, getUrl(R.string.addMemberWorkExperien), params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				makeText("保存成功");
				Utils.getUtils().dismissDialog();
				// Finishing the hosting activity closes the form; when the form was opened from
				// VipWorkListUI, that screen's onResume reloads the list.
				getActivity().finish();
			}

			@Override
			public void onFailure(String error) {
				makeText(error);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	public void modifyMemberWorkExperien() {
		if (TextUtils.isEmpty(view.getCompanyname()) || "请输入".equals(view.getCompanyname())) {
			makeText("请输入公司名称");
			return;
		}
		if (TextUtils.isEmpty(view.getCompanytitle()) || "请输入".equals(view.getCompanytitle())) {
			makeText("请输入职位名称");
			return;
		}
		if (TextUtils.isEmpty(view.getYearbegin()) || "请选择".equals(view.getYearbegin())) {
			makeText("请选择时间段");
			return;
		}
		if (TextUtils.isEmpty(view.getRemark())) {
			makeText("请输入工作内容");
			return;
		}

		String yearbegin = view.getYearbegin().substring(0, view.getYearbegin().indexOf("-"));
		String yearend = view.getYearend().substring(view.getYearend().indexOf("-") + 1);
		if ("至今".equals(yearend)) {
			yearend = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
		}
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = getRequestParams();
		// The id from the view tells the server which entry to overwrite; the other fields and the
		// year handling match addMemberWorkExperien.
		params.addBodyParameter("id", view.getId());
		params.addBodyParameter("companyname", view.getCompanyname());
		params.addBodyParameter("companytitle", view.getCompanytitle());
		params.addBodyParameter("yearbegin", yearbegin);
		params.addBodyParameter("yearend", yearend);
		params.addBodyParameter("remark", view.getRemark());

		NetUtils.getNetUtils().send(false, getUrl(R.string.modifyMemberWorkExperien), params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				makeText("保存成功");
				Utils.getUtils().dismissDialog();
				getActivity().finish();
			}

			@Override
			public void onFailure(String error) {
				makeText(error);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	public void delMemberWorkExperien() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = getRequestParams();
		// Deletion needs only the entry id from the view; no field checks run first.
		params.addBodyParameter("id", view.getId());

		NetUtils.getNetUtils().send(false, getUrl(R.string.delMemberWorkExperien), params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				makeText("删除成功");
				Utils.getUtils().dismissDialog();
				getActivity().finish();
			}

			@Override
			public void onFailure(String error) {
				makeText(error);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	public interface VipWorkView {

		String getYearend();

		String getYearbegin();

		String getRemark();

		String getCompanytitle();

		String getCompanyname();

		String getId();
	}
}
