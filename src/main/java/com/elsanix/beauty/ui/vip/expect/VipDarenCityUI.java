/*
 * Lets the user pick up to five expected work cities, keeping every choice in a map keyed by city
 * code that starts from the "list" extra. The adapter receives the same map and reports each
 * toggle through a callback, and the summary text is then rebuilt from the map's non-null entries.
 * Tapping a row passes that row's P code to the presenter's getCity, which fills the list through
 * setList. The right button joins the chosen codes and sends them, and back either calls bind or
 * closes the screen, depending on the first row.
 */
package com.elsanix.beauty.ui.vip.expect;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.VipDarenCityAdapter;
import com.elsanix.beauty.beans.CityBean;
import com.elsanix.beauty.ui.BaseUI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * 
 * 入驻美业V--达人--期望工作城市
 */
@ContentView(R.layout.vip_daren_city)
public class VipDarenCityUI extends BaseUI implements VipDarenCityP.VipDarenCityView{
	@ViewInject(R.id.mlv_vip_daren_city)
	private MyListView mlv_vip_daren_city;
	@ViewInject(R.id.tv_vip_daren_city)
	private TextView tv_vip_daren_city;
	private VipDarenCityAdapter<CityBean> vipDarenCityAdapter;
	private VipDarenCityP presenter;
	private Map<String,CityBean> map=new HashMap<String,CityBean>();
	@Override
	protected void back() {
		// An empty list calls presenter.bind(). If the first row reports isCity, the city limit is
		// checked before bind. Otherwise the screen just finishes.
		if(vipDarenCityAdapter.getCount()>0){
			if(vipDarenCityAdapter.getItem(0).isCity()){
				// Counts the names in the summary text: "A,B,C" splits into 3. Empty text still
				// splits into 1, so it passes the check.
				if(tv_vip_daren_city.getText().toString().split(",").length>5){
					makeText("城市不能多于5个");
				}else{
					presenter.bind();
				}
			}else{
				finish();
			}
		}else{
			presenter.bind();
		}
	}

	@Override
	protected void setControlBasis() {
		setTitle("期望工作城市（可多选）");
		rightVisible("保存");
		// Seeds the map with the earlier chosen cities, keyed by CCode. A null extra leaves the
		// map empty.
		List<CityBean> list=(List<CityBean>) getIntent().getSerializableExtra("list");
		tv_vip_daren_city.setText(getIntent().getStringExtra("city"));
		if(list!=null){
			for (int i = 0; i < list.size(); i++) {
				map.put(list.get(i).getCCode(),list.get(i) );
			}
		}
	}

	@Override
	protected void prepareData() {
		vipDarenCityAdapter=new VipDarenCityAdapter<CityBean>();
		mlv_vip_daren_city.setAdapter(vipDarenCityAdapter);
		vipDarenCityAdapter.setMap(map);
		vipDarenCityAdapter.setCityCallBack(new VipDarenCityAdapter.CityCallBack() {
			@Override
			public void onCityCallBack(String id, CityBean cityBean) {
				// A null cityBean keeps its key, but the loop below skips it, so it no longer
				// counts as chosen.
				map.put(id, cityBean);
				String str="";
				for (Map.Entry<String, CityBean> entry : map.entrySet()) {
					if(entry.getValue()!=null){
						str+=entry.getValue().getCName()+",";
					}
				}
				// Cuts the trailing comma, so "A,B," becomes "A,B". An empty string is left as it
				// is.
				if(str.indexOf(",")!=-1){
					str=str.substring(0, str.length()-1);
				}
				tv_vip_daren_city.setText(str);
			}
		});
		presenter=new VipDarenCityP(this, getActivity());
		vipDarenCityAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				presenter.getCity(vipDarenCityAdapter.getItem(position).getPCode());
			}
		});
	}
	
	@OnClick(R.id.tv_right)
	private void rightOnClick(View v){
		String str="";
		for (Map.Entry<String, CityBean> entry : map.entrySet()) {
			if(entry.getValue()!=null){
				// Each code is wrapped in dashes. Codes 11 and 12 give "-11-,-12-" once trimmed,
				// in HashMap order rather than the order the user picked them.
				str+="-"+entry.getValue().getCCode()+"-"+",";
			}
		}
		// The string is empty only when no map entry has a non-null city.
		if(TextUtils.isEmpty(str)){
			makeText("请选择城市");
			return;
		}
		if(str.indexOf(",")!=-1){
			str=str.substring(0, str.length()-1);
		}
		if(str.split(",").length>5){
			makeText("城市不能多于5个");
		}else{
			presenter.memberExpectProvince(str);
		}
		
	}

	@OnClick(R.id.tv_vip_daren_select_city)
	private void cityOnClick(View v){
		// Replaces the adapter's rows with only the cities now chosen.
		List<CityBean> list=new ArrayList<CityBean>();
		for (Map.Entry<String, CityBean> entry : map.entrySet()) {
			if(entry.getValue()!=null){
				list.add(entry.getValue());
			}
		}
		vipDarenCityAdapter.setList(list);
	}

	@Override
	public void setList(List<CityBean> list) {
		vipDarenCityAdapter.setList(list);
	}

	@Override
	public void setBack() {
		// Lets the presenter run the same back logic as the back key.
		back();
	}
	
}
