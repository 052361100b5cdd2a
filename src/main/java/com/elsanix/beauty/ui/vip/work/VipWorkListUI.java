/*
 * Shows the member's work entries and opens VipWorkUI to edit one or add a new one. The presenter
 * is created in prepareData and asked to reload on every onResume, so coming back after an add,
 * edit or delete shows the updated list. onResume therefore relies on prepareData having already
 * run; otherwise presenter is still null.
 */
package com.elsanix.beauty.ui.vip.work;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.VipWorkListAdapter;
import com.elsanix.beauty.beans.MemberWorkBean;
import com.elsanix.beauty.ui.BaseUI;

import java.io.Serializable;
import java.util.List;

/**
 * 工作经历
 */
@ContentView(R.layout.vip_work_list)
public class VipWorkListUI extends BaseUI implements VipWorkListP.VipWorkListView {

	@ViewInject(R.id.mlv_vip_work_list)
	private MyListView mlv_vip_work_list;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("工作经历");
	}

	private VipWorkListP presenter;
	private VipWorkListAdapter<MemberWorkBean> vipWorkListAdapter;

	@Override
	protected void prepareData() {
		presenter = new VipWorkListP(this, getActivity());
		vipWorkListAdapter = new VipWorkListAdapter<>();
		mlv_vip_work_list.setAdapter(vipWorkListAdapter);
		mlv_vip_work_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), VipWorkUI.class);
				// The tapped entry goes under the extra key "MemberWorkBean", and the cast
				// requires the bean to be Serializable. The add button below passes no extra.
				intent.putExtra("MemberWorkBean", (Serializable) vipWorkListAdapter.getItem(id));
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		presenter.MemberWorkExperien();
	}

	@OnClick(R.id.btn_vip_work_list_add)
	private void addOnClick(View v) {
		Intent intent = new Intent(getActivity(), VipWorkUI.class);
		startActivity(intent);
	}

	@Override
	public void setList(List<MemberWorkBean> list) {
		vipWorkListAdapter.setList(list);
	}
}
