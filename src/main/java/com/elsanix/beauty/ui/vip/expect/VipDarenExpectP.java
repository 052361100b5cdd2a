/*
 * Loads and saves the expected-job profile. bind requests memberExpectJob, parses a
 * MemberExpectBean and passes the position, salary, city list, a joined city-name string and a
 * status label to the view, then closes the progress dialog. Taps in the status popup map to the
 * codes "1" to "3". memberExpectJobStatus posts the chosen code and, on success, calls bind again
 * so the view shows the saved status.
 */
package com.elsanix.beauty.ui.vip.expect;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.CityBean;
import com.elsanix.beauty.beans.MemberExpectBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.PresenterBase;

import java.util.List;

public class VipDarenExpectP extends PresenterBase {

	public VipDarenExpectP(VipDarenExpectView view,FragmentActivity activity) {
		this.view = view;
		setActivity(activity);
	}

	private VipDarenExpectView view;

	/**
	 * Shows the progress dialog, which stays open until the callback has finished all view updates
	 * or until the request fails.
	 */
	public void bind() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = getRequestParams();
		NetUtils.getNetUtils().send(getUrl(R.string.memberExpectJob),
				requestParams, new NetUtils.NetBack() {
					@Override
					public void onSuccess(BaseBean net) {
						MemberExpectBean memberExpectBean = JSONObject
								.parseObject(net.getData(),
										MemberExpectBean.class);
						// Position is pushed only when non-empty. Salary is pushed only when the
						// begin value is non-empty, and the end value is passed as is.
						if (!TextUtils.isEmpty(memberExpectBean
								.getUserExpectPosition())) {
							view.setPosition(memberExpectBean
									.getUserExpectPosition());
						}
						if (!TextUtils.isEmpty(memberExpectBean
								.getUserExpectSalaryBegin())) {
							view.setSalary(
									memberExpectBean.getUserExpectSalaryBegin(),
									memberExpectBean.getUserExpectSalaryEnd());
						}
						view.setCity(memberExpectBean.getUserExpectWorkCityList());
						String str="";
						// Marks each city with the city and check flags and appends its name.
						// Cities A and B give "A,B," before trimming.
						for (int i = 0; i < memberExpectBean
								.getUserExpectWorkCityList().size(); i++) {
							memberExpectBean.getUserExpectWorkCityList()
									.get(i).setCity(true);
							memberExpectBean.getUserExpectWorkCityList()
							.get(i).setCheck(true);
							str+=memberExpectBean.getUserExpectWorkCityList()
							.get(i).getCName()+",";
						}
						if(str.indexOf(",")!=-1){
							str=str.substring(0, str.length()-1);
						}
						// The string overload runs only when at least one city name was joined.
						if(!TextUtils.isEmpty(str)){
							view.setCity(str);
						}
						
						if (!TextUtils.isEmpty(memberExpectBean
								.getUserExpectJobStatus())) {
							// Any status code other than "1", "2" or "3" leaves the view's state
							// unchanged.
							if ("1"
									.equals(memberExpectBean
											.getUserExpectJobStatus())) {
								view.setState("已离职，可随时到岗");
							} else if ("2".equals(memberExpectBean
									.getUserExpectJobStatus())) {
								view.setState("在职，暂时不考虑换");
							} else if ("3".equals(memberExpectBean
									.getUserExpectJobStatus())) {
								view.setState("在职，考虑更好发展");
							}
						}

						Utils.getUtils().dismissDialog();
					}

					@Override
					public void onFailure(String error) {
						makeText(error);
						Utils.getUtils().dismissDialog();
					}
				});
	}

	public View.OnClickListener stateOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Maps each popup option id to the status code sent to the server. Any other id does
			// nothing.
			switch (view.getId()) {
			case R.id.tv_pop_state_quit:
				memberExpectJobStatus("1");
				break;

			case R.id.tv_pop_state_cost:
				memberExpectJobStatus("2");
				break;
			case R.id.tv_pop_state_payroll:
				memberExpectJobStatus("3");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Posts the code under userExpectJobStatus. On failure, the dialog is closed here. On success,
	 * the reload started by bind closes it.
	 */
	public void memberExpectJobStatus(String userExpectJobStatus) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = getRequestParams();
		requestParams.addBodyParameter("userExpectJobStatus",
				userExpectJobStatus);
		NetUtils.getNetUtils().send(false,
				getUrl(R.string.memberExpectJobStatus), requestParams,
				new NetUtils.NetBack() {
					@Override
					public void onSuccess(BaseBean net) {
						makeText("保存成功");
						bind();
					}

					@Override
					public void onFailure(String error) {
						makeText(error);
						Utils.getUtils().dismissDialog();
					}
				});
	}

	/**
	 * The view has two setCity overloads: one takes the city beans, the other the comma-joined
	 * names.
	 */
	public interface VipDarenExpectView {
		void setPosition(String position);

		void setSalary(String salary1, String salary2);

		void setCity(List<CityBean> list);
		
		void setCity(String str);
		
		void setState(String state);
	}
}
