/*
 * Shows position choices in two groups: service categories with child rows in a ListView through
 * the adapter, and products as checkboxes in a flow layout. The presenter is created in
 * prepareData and requests both groups at once. Each item is indexed by name in one map, so names
 * from the comma-separated "position" extra can be pre-checked. Saving collects the checked
 * service children and products as dash-wrapped ids and posts them.
 */
package com.elsanix.beauty.ui.vip.expect;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.VipDarenExpectPositionAdapter;
import com.elsanix.beauty.beans.ProductBean;
import com.elsanix.beauty.beans.ServiceBean;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.engage.EngageUI;
import com.elsanix.beauty.views.FlowLinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * 
 * 入驻美业V--达人--期望工作职位（多选）
 */
@ContentView(R.layout.vip_daren_expect_position)
public class VipDarenExpectPositionUI extends BaseUI implements VipDarenExpectPositionP.VipDarenExpectPositionView{
	@ViewInject(R.id.lv_vip_daren_expect_position)
	private ListView lv_vip_daren_expect_position;
	@ViewInject(R.id.fll_vip_daren_expect_position_product)
	private FlowLinearLayout fll_vip_daren_expect_position_product;
	private VipDarenExpectPositionAdapter<ServiceBean> adapter;
	/**
	 * Maps names from both groups to their beans. A name found in both groups maps to whichever
	 * group was indexed last.
	 */
	private Map<String,ProductBean> map=new HashMap<String,ProductBean>();
	private VipDarenExpectPositionP presenter;
	/**
	 * Holds the products once setProduct has run. The checkbox listeners and the save button read
	 * from it.
	 */
	private List<ProductBean> list;
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("职位选择（多选）");
		rightVisible("保存");
	}

	@Override
	protected void prepareData() {
		adapter=new VipDarenExpectPositionAdapter<ServiceBean>();
		adapter.setActivity(getActivity());
		lv_vip_daren_expect_position.setAdapter(adapter);
		
		presenter=new VipDarenExpectPositionP(this, getActivity());
	}
	
	@OnClick(R.id.tv_right)
	private void rightOnClick(View v){
		// Resets the static dPos on EngageUI to 0 before the ids are collected.
		EngageUI.dPos=0;
		String str="";
		// Walks every child of every service row and keeps only the checked ones.
		for (int i = 0; i < adapter.getCount(); i++) {
			ServiceBean serviceBean=adapter.getItem(i);
			for (int j = 0; j < serviceBean.getChild().size(); j++) {
				if(serviceBean.getChild().get(j).isCheck()){
					str+="-"+serviceBean.getChild().get(j).getSId()+"-"+",";
				}
			}
		}
		for (int i = 0; i < list.size(); i++) {
			if(list.get(i).isCheck()){
				str+="-"+list.get(i).getSId()+"-,";
			}
		}
		if(TextUtils.isEmpty(str)){
			makeText("请选择职位");
		}else{
			// Cuts the trailing comma, so "-3-,-7-," becomes "-3-,-7-".
			if(str.indexOf(",")!=-1){
				str=str.substring(0, str.length()-1);
			}
			presenter.memberExpectPosition(str);
		}
	}
	
	@Override
	public void setService(List<ServiceBean> service) {
		// Indexes every service child by name so the pre-check loop below can find it.
		for (int i = 0; i < service.size(); i++) {
			for (int j = 0; j < service.get(i).getChild().size(); j++) {
				map.put(service.get(i).getChild().get(j).getSName(), service.get(i).getChild().get(j));
			}
		}
		// Names in the extra that match no item are ignored. Matching items are flagged before the
		// adapter gets the list, so their rows show checked.
		String[] pArr=getIntent().getStringExtra("position").split(",");
		for (int i = 0; i < pArr.length; i++) {
			if(map.get(pArr[i])!=null){
				map.get(pArr[i]).setCheck(true);
			}
		}
		adapter.setList(service);
	}
	
	@Override
	public void setProduct(List<ProductBean> product) {
		list=product;
		// The adapter also receives the products. Its isMax is checked after each checkbox tap
		// below.
		adapter.setListArr(product);
		
		for (int i = 0; i < product.size(); i++) {
			map.put(product.get(i).getSName(), product.get(i));
		}
		String[] pArr=getIntent().getStringExtra("position").split(",");
		for (int i = 0; i < pArr.length; i++) {
			if(map.get(pArr[i])!=null){
				map.get(pArr[i]).setCheck(true);
			}
		}
		for (int i = 0; i < product.size(); i++) {
			final CheckBox checkBox=(CheckBox) LayoutInflater.from(getActivity()).inflate(R.layout.check_box, null);
			// The tag stores the product's index so the listener can find its bean.
			checkBox.setTag(i);
			checkBox.setChecked(product.get(i).isCheck());
			checkBox.setText(product.get(i).getSName());
			checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Applies the new checked state first. If the adapter then reports the limit
					// reached, both the bean and the box are set back to unchecked.
					list.get(Integer.parseInt(checkBox.getTag().toString())).setCheck(checkBox.isChecked());
					if(adapter.isMax()){
						list.get(Integer.parseInt(checkBox.getTag().toString())).setCheck(false);
						checkBox.setChecked(false);
						makeText("职位最多可选择5个");
					}
				}
			});
			fll_vip_daren_expect_position_product.addView(checkBox);
		}
	}
}
