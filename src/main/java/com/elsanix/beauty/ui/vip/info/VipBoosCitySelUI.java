/*
 * Selection screen opened for a result, where the intent extra "type" decides whether the
 * presenter loads provinces or the cities of the "pcode" extra. Tapping a grid item returns the
 * chosen code and name and closes the screen, with result code 2 for a province and 3 for a city.
 * Any "type" other than "provice", including a missing one, is treated as a city request.
 */
package com.elsanix.beauty.ui.vip.info;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.VipBoosCitySelAdapter;
import com.elsanix.beauty.beans.CityBean;
import com.elsanix.beauty.ui.BaseUI;

import java.util.List;

/**
 * VIP用户个人信息选择省市ui
 * 
 *
 */
@ContentView(R.layout.vip_boos_city_sel)
public class VipBoosCitySelUI extends BaseUI implements VipBoosCitySelP.VipBoosCitySelView{
	@ViewInject(R.id.gv_vip_boos_city_sel)
	private GridView gv_vip_boos_city_sel;
	private VipBoosCitySelP presenter;
	private VipBoosCitySelAdapter<CityBean> adapter;

	@Override
	protected void back() {
		finish();
	}
	@Override
	protected void setControlBasis() {
	}

	@Override
	protected void prepareData() {
		presenter = new VipBoosCitySelP(this, getActivity());
		adapter = new VipBoosCitySelAdapter<CityBean>();
		gv_vip_boos_city_sel.setAdapter(adapter );
		if ("provice".equals(getIntent().getStringExtra("type"))) {
			presenter.getProvince();
			setTitle("选择省/直辖市");
		} else {
			presenter.getCity(getIntent().getStringExtra("pcode"));
			setTitle("选择市");
		}
		gv_vip_boos_city_sel.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				 // Items come from the list last set by the presenter, indexed by the tapped grid
				 // position.
				 CityBean pd = (CityBean) adapter.getItem(position);
				Intent in = new Intent();
				// The extra is checked again so that the fields read from the bean (PCode/PName or
				// CCode/CName) match the kind of list that was loaded.
				if ("provice".equals(getIntent().getStringExtra("type"))) {
					in.putExtra("code",pd.getPCode());
					in.putExtra("name",pd.getPName());
					// The caller tells the two picks apart only by this result code, because it
					// launches both with request code 1.
					setResult(2, in);
				}else{
					in.putExtra("code",pd.getCCode());
					in.putExtra("name",pd.getCName());
					setResult(3, in);
				}
				finish();
			}
		});
	}

	@Override
	public void setList(List<CityBean> list) {
		// Called from the presenter's success callback with the full replacement list.
		adapter.setList(list);
	}


}
