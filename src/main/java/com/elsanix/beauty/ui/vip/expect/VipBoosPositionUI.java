/*
 * Lists the boss's job postings and lets each one be hidden or shown, opened for editing, or a new
 * one added. The list is fetched in getData on every onResume, so coming back from VipBoosExpectUI
 * shows postings that were saved or deleted there. A visibility toggle from the adapter posts the
 * new status, then reloads the list whether the call succeeded or failed.
 */
package com.elsanix.beauty.ui.vip.expect;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.VipBoosPositionAdapter;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.BossPositionBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.engage.EngageUI;
import com.elsanix.beauty.ui.vip.info.VipBoosInfoUI;

import java.util.List;

/**
 * 老板职位列表
 */
@ContentView(R.layout.vip_boos_position)
public class VipBoosPositionUI extends BaseUI {

	@ViewInject(R.id.mlv_vip_boos_position)
	private MyListView mlv_vip_boos_position;

	// 适配器
	private VipBoosPositionAdapter<BossPositionBean> vipBoosPositionAdapter;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("增加职位");
	}

	@Override
	protected void prepareData() {
		// Resets the shared static EngageUI.bPos each time this screen prepares its data.
		EngageUI.bPos = 0;

		vipBoosPositionAdapter = new VipBoosPositionAdapter<BossPositionBean>();
		mlv_vip_boos_position.setAdapter(vipBoosPositionAdapter);
		// The adapter reports a row position and the new status; the position indexes the
		// adapter's current list to find the posting id.
		vipBoosPositionAdapter.setWeatherShow(new VipBoosPositionAdapter.WeatherShow() {

			@Override
			public void weather(String show, int position) {
				// 接口修改显示隐藏职位
				setWeatherShow(
						vipBoosPositionAdapter.getList().get(position)
								.getBossOperateID(), show);
			}
		});
		vipBoosPositionAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),
						VipBoosExpectUI.class);
				// Both extras feed VipBoosExpectUI: jobId switches it to edit mode, and address
				// becomes its location label.
				intent.putExtra("jobId", ((BossPositionBean) vipBoosPositionAdapter.getItem(position)).getBossOperateID());
				intent.putExtra("address", ((BossPositionBean) vipBoosPositionAdapter.getItem(position)).getBossOperateAddrList());
				startActivity(intent);			
			}
		});
	}

	@OnClick(R.id.btn_vip_boos_position_add)
	/** 增加 */
	private void addOnClick(View v) {		
		// Only an Isok of "1" opens the posting form; any other value, null included, sends the
		// user to the boss profile screen first.
		String isok = application.getUserBean().getBossInfo_Isok();
		if ("1".equals(isok)) {// 已完善
			Intent intent = new Intent(getActivity(), VipBoosExpectUI.class);		
			startActivity(intent);
		} else {
			makeText("请先完善资料");
			Intent intent = new Intent(getActivity(), VipBoosInfoUI.class);		
			startActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		// Reloading here also covers the first display, since onResume follows onCreate.
		getData();
		super.onResume();
	}

	private void getData() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
		requestParams.addBodyParameter("c",
				application.getC());// 登录成功后的c
		final String url = getResources().getString(
				R.string.service_host_address).concat(getString(R.string.bossCompanyJob));
		NetUtils.getNetUtils().send(url, requestParams, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				// 职位集合
				List<BossPositionBean> list = JSONArray.parseArray(
						baseBean.getData(), BossPositionBean.class);
				vipBoosPositionAdapter.setList(list);
				Utils.getUtils().dismissDialog();
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	// 接口修改显示隐藏职位
	private void setWeatherShow(String id, String status) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
		requestParams.addBodyParameter("c",
				application.getC());// 登录成功后的c
		requestParams.addBodyParameter("id", id);
		requestParams.addBodyParameter("status", status);
		final String url = getResources().getString(
				R.string.service_host_address).concat(getString(R.string.modifyBossCompanyJobShow));
		NetUtils.getNetUtils().send(url, requestParams, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				getData();
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
				// Reloads on failure too, so the rows are redrawn from the server's state either
				// way.
				getData();
			}
		});
	}
}
