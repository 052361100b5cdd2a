/*
 * Screen for keeping a list of work addresses: it loads the saved addresses on start, adds a new
 * one from a picked province, a picked city and a typed address, and deletes an entry when the
 * adapter reports a delete tap. Province and city are chosen on VipBoosCitySelUI, launched for a
 * result; the returned codes are stored in proiceCode and cityCode while the names are shown in
 * the two text views. A successful save or delete calls getData to reload the list from the
 * server. Validation reads the shown names, but the save request sends the stored codes.
 */
package com.elsanix.beauty.ui.vip.info;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.VipBoosCityAdapter;
import com.elsanix.beauty.beans.AddressBean;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.ui.BaseUI;

import java.util.List;

/**
 * vip修改工作地点ui
 * 
 *
 */
@ContentView(R.layout.vip_boos_city)
public class VipBoosCityUI extends BaseUI implements VipBoosCityAdapter.OnChildDeleteClick{

	@ViewInject(R.id.et_vip_boss_city_address)
	private EditText et_vip_boss_city_address;
	@ViewInject(R.id.tv_vip_boss_city_provice)
	private TextView tv_vip_boss_city_provice;
	@ViewInject(R.id.tv_vip_boss_city_city)
	private TextView tv_vip_boss_city_city;
	@ViewInject(R.id.lv_vip_boos_city)
	private ListView lv_vip_boos_city;
	/**
	 * Holds the loaded addresses; onClick looks up entries in its list by position.
	 */
	private VipBoosCityAdapter<AddressBean> vipBoosCityAdapter;

	/**
	 * Code from the last province pick; sent when saving and passed as pcode when opening the city
	 * picker.
	 */
	private String proiceCode;
	/**
	 * Code from the last city pick; reset to empty whenever a new province is chosen.
	 */
	private String cityCode;


	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {

		setTitle("工作地点汇总编辑");
	}

	@Override
	protected void prepareData() {

		vipBoosCityAdapter = new VipBoosCityAdapter<AddressBean>();
		vipBoosCityAdapter.setChildDeleteClick(this);
		lv_vip_boos_city.setAdapter(vipBoosCityAdapter);

		// The list is loaded here and again after each successful save or delete.
		getData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both pickers use request code 1, so only resultCode tells them apart: 2 means a province
		// and 3 means a city. A cancelled pick matches neither branch, so data, which may then be
		// null, is never read.
		if (resultCode == 2) {
			proiceCode = data.getExtras().getString("code");
			tv_vip_boss_city_provice.setText(data.getExtras().getString("name"));
			// A new province makes the earlier city invalid, so its code and name are cleared and
			// the city has to be picked again.
			cityCode = "";
			tv_vip_boss_city_city.setText("");
		} else if (resultCode == 3) {
			cityCode = data.getExtras().getString("code");
			tv_vip_boss_city_city.setText(data.getExtras().getString("name"));
		}
	}

	@OnClick(R.id.ll_vip_boss_city_provice)
	private void onProviceClick(View v) {
		Intent intent = new Intent(getActivity(), VipBoosCitySelUI.class);
		intent.putExtra("type", "provice");
		startActivityForResult(intent, 1);
	}

	@OnClick(R.id.ll_vip_boss_city_city)
	private void onCityClick(View v) {
		// Cities depend on the province, so the shown province name is checked before the city
		// picker is opened with proiceCode.
		String proviceStr = tv_vip_boss_city_provice.getText().toString().trim();
		if (TextUtils.isEmpty(proviceStr)) {
			makeText("请选择省份");
			return;
		}
		Intent intent = new Intent(getActivity(), VipBoosCitySelUI.class);
		intent.putExtra("type", "city");
		intent.putExtra("pcode", proiceCode);
		startActivityForResult(intent, 1);
	}

	@OnClick(R.id.bt_vip_boss_city_address_save)
	private void onSaveAddress(View v) {
		save();
		}

	/**
	 * 保存
	 */
	private void save() {
		// These checks use the shown texts; because a province pick clears the city text, an empty
		// city here means the city still has to be re-picked.
		String provice = tv_vip_boss_city_provice.getText().toString().trim();
		String city = tv_vip_boss_city_city.getText().toString().trim();
		String address = et_vip_boss_city_address.getText().toString().trim();

		if (TextUtils.isEmpty(provice)) {
			makeText("请选择省份");
			return;
		}
		if (TextUtils.isEmpty(city)) {
			makeText("请选择市/区");
			return;
		}
		if (TextUtils.isEmpty(address)) {
			makeText("请填写地址");
			return;
		}		
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		// The c value from application.getC() is sent the same way as in getData and delete.
		params.addBodyParameter("c", application.getC());
		params.addBodyParameter("province",proiceCode);
		params.addBodyParameter("city",cityCode);
		params.addBodyParameter("address",address);
		String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.addBossCompanyAddress));
		NetUtils.getNetUtils().send(false, url, params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				makeText("保存成功");
				// Only the typed address is cleared, and province and city stay selected, so
				// another address can be added in the same city.
				et_vip_boss_city_address.setText("");
				Utils.getUtils().dismissDialog();
				// Reload so that the new entry shows up in the list.
				getData();
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	/**
	 * 获取列表
	 */

	private void getData() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("c", application.getC());
		String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.BossCompanyAddress));
		NetUtils.getNetUtils().send(url, params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				// The whole adapter list is replaced with the parsed AddressBean array.
				List<AddressBean> list = JSONArray.parseArray(baseBean.getData(), AddressBean.class);
				vipBoosCityAdapter.setList(list);
				Utils.getUtils().dismissDialog();
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}
	/**
	 * 删除地点
	 */
	private void delete(String id) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("c", application.getC());
		// The entry is identified by the id taken from its AddressBean.
		params.addBodyParameter("Id", id);
		String url = getResources().getString(R.string.service_host_address).concat(getString(R.string.delBossCompanyAddress));
		NetUtils.getNetUtils().send(false, url, params, new NetUtils.NetBack() {

			@Override
			public void onSuccess(BaseBean baseBean) {
				makeText("删除成功");
				Utils.getUtils().dismissDialog();
				// Reload so that the deleted entry drops out of the list.
				getData();
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	@Override
	public void onClick(int position) {
		// The position indexes the adapter's current list, which getData replaces after every
		// change; the entry is removed on the server first and only disappears from the list after
		// the reload.
		AddressBean item = (AddressBean) vipBoosCityAdapter.getList().get(position);
		String id = item.getId();
		delete(id);
	}
}
