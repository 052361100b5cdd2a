/*
 * Grid popup for picking a province, city or area. The caller sets the level with setAddressType;
 * setList then fills the adapter and immediately shows the popup centred. Tapping a cell reports
 * that entry's region id and name, together with the stored level, to the ItemClick callback.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.mall.adapter.VipMallCityAdapter;
import com.elsanix.beauty.ui.mall.bean.CityBean;

import java.util.List;

public class PopAddressUtils extends CommentPopUtils implements OnItemClickListener {
	List<CityBean> list;
	private VipMallCityAdapter<CityBean> vipMallCityAdapter;
	private ItemClick itemClick;
	/**
	 * Passed back unchanged with each pick; it stays null if setAddressType was never called.
	 */
	private AddressType addressType;

	public enum AddressType {
		PROVICE, CITY, AREA
	}

	public PopAddressUtils(View v, Context context, int resource) {
		super(v, context, resource);
	}

	public void setAddressType(AddressType addressType) {
		this.addressType = addressType;
	}

	@Override
	public void initLayout(View v, Context context) {
		GridView gv_pop_address = (GridView) v.findViewById(R.id.gv_pop_address);
		vipMallCityAdapter = new VipMallCityAdapter<CityBean>();
		gv_pop_address.setAdapter(vipMallCityAdapter);
		gv_pop_address.setOnItemClickListener(this);
	}

	public void onDismiss() {

	}

	/**
	 * @return the list
	 */
	public List<CityBean> getList() {
		return list;
	}

	/**
	 * @param list
	 *            the list to set
	 */
	public void setList(List<CityBean> list) {
		this.list = list;
		vipMallCityAdapter.setList(list);
		// Setting a list also shows the popup, so loading each new level's data opens it again.
		showAtLocation();
	}

	public void setItemClick(ItemClick itemClick) {
		this.itemClick = itemClick;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the same list given to the adapter; itemClick must be set before the
		// first tap.
		itemClick.item(list.get(position).getRegion_id(), list.get(position).getRegion_name(), addressType);
	}

	public interface ItemClick {
		public void item(String regionId, String regionName, AddressType addressType);
	}

}
