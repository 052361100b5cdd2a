/*
 * Shows the signed-in mall user's delivery addresses in a list and lets the user add, edit, delete
 * or mark one as the default. Every list load goes through getAddress, and onResume calls it, so
 * the list is fetched again each time the screen comes back, including after returning from
 * MagaAddressSetting. The adapter's default and delete callbacks each send one request and call
 * getAddress on success, which reloads the list and dismisses the dialog. Adding opens
 * MagaAddressSetting with no extra, while editing passes the chosen address bean under "data".
 */
package com.elsanix.beauty.ui.mall.myvip;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.mall.adapter.ManageAddressAdapter;
import com.elsanix.beauty.ui.mall.bean.ManageAddressBean;
import com.elsanix.beauty.ui.mall.utils.Url;

import java.io.Serializable;
import java.util.List;

/**
 * 管理收货地址
 * 
 */
@ContentView(R.layout.vip_manage_address)
public class ManageAddress extends BaseUI implements ManageAddressAdapter.SetDefaultAddress, AdapterView.OnItemClickListener {
	@ViewInject(R.id.back)
	private ImageView back;  //返回
	/**
	 * Created in prepareData; the fetch callback calls setList on it, so it must exist before any
	 * address response arrives.
	 */
	private ManageAddressAdapter<ManageAddressBean> manageAddressAdapter;
	@ViewInject(R.id.lv_vip_manage_address)
	private ListView lv_vip_manage_address;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("管理收货地址");
	}

	@Override
	protected void prepareData() {
		manageAddressAdapter = new ManageAddressAdapter<ManageAddressBean>();
		lv_vip_manage_address.setAdapter(manageAddressAdapter);
		// Routes the adapter's per-row actions (default, delete, edit) back to this activity's
		// defaultAddress, deleteAddress and editAddress.
		manageAddressAdapter.setOnDefaultAddress(this);
		lv_vip_manage_address.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching on every resume lets additions and edits made in MagaAddressSetting show up
		// without any result handling.
		getAddress();
	}

	@OnClick(R.id.tv_vip_manage_address_add)
	private void toAddAddress(View v) {
		// Started without the "data" extra that the row-tap and edit paths attach.
		Intent intent = new Intent(getActivity(), MagaAddressSetting.class);
		startActivity(intent);
	}

	/**
	 * 获取地址
	 */
	private void getAddress() {
		// Both callbacks below dismiss this dialog, and setDafault and setDelete leave their own
		// success case to them.
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = new RequestParams();

		requestParams.addQueryStringParameter("userid", application.getMallUserBean().getUserid());
		requestParams.addQueryStringParameter("type", application.getMallUserBean().getUserid());

		NetUtils.getNetUtils().send(Url.ADDRESS_ADDRESS, requestParams, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBeans) {
				Utils.getUtils().dismissDialog();
				// The data is a JSON array of ManageAddressBean, and the whole parsed list
				// replaces what the adapter held.
				List<ManageAddressBean> manageAddresss = JSONArray.parseArray(baseBeans.getData(), ManageAddressBean.class);
				manageAddressAdapter.setList(manageAddresss);
				System.out.println("-----------> " + baseBeans.getData());
			}

			@Override
			public void onFailure(String errmsg) {
				makeText(errmsg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	/**
	 * 设置默认收货地址
	 * 
	 * @param addrid
	 */
	private void setDafault(String addrid) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryStringParameter("addrid", addrid);

		NetUtils.getNetUtils().send(Url.ADDRESS_MOREN, requestParams, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBeans) {
				// Success does not dismiss the dialog here; the reload's callback does that and
				// shows the new default.
				getAddress();
			}

			@Override
			public void onFailure(String errmsg) {
				makeText(errmsg);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	
	/**
	 * 删除地址
	 * 
	 * @param addrid
	 */
	private void setDelete(String addrid) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryStringParameter("addrid", addrid);

		NetUtils.getNetUtils().send(Url.ADDRESS_DELETE, requestParams, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBeans) {
				// As with setting the default, the deleted address disappears through the full
				// reload.
				getAddress();
			}

			@Override
			public void onFailure(String errmsg) {
				makeText(errmsg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	@Override
	public void defaultAddress(String addrid) {
		setDafault(addrid);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), MagaAddressSetting.class);
		// The position indexes the adapter's current list, and the bean must be Serializable to
		// travel under "data".
		intent.putExtra("data", (Serializable) manageAddressAdapter.getList().get(position));
		startActivity(intent);

	}

	@Override
	public void deleteAddress(String addrid) {
		setDelete(addrid);
	}

	/**
	 * 编辑
	 * @param postion
	 */
	@Override
	public void editAddress(int postion) {
		Intent intent = new Intent(getActivity(), MagaAddressSetting.class);
		// Same hand-off as a row tap: the adapter reports the row position and the bean at that
		// index goes to MagaAddressSetting.
		intent.putExtra("data", (Serializable) manageAddressAdapter.getList().get(postion));
		startActivity(intent);
	}
}
