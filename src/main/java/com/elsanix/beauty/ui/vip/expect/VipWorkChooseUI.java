/*
 * A single-choice position picker. The presenter is created in setControlBasis, and creating it
 * starts the category load. Service categories fill a ListView through the adapter. Product
 * categories become one inflated CheckBox per item in a flow layout, with listCB kept in the same
 * order as list. Saving finds the checked item and returns its id and name with result code 1.
 */
package com.elsanix.beauty.ui.vip.expect;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.VipWorkChooseAdapter;
import com.elsanix.beauty.beans.ProductBean;
import com.elsanix.beauty.beans.ServiceBean;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.views.FlowLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 职业选择的UI
 *
 */
@ContentView(R.layout.vip_work_choose)
public class VipWorkChooseUI extends BaseUI implements VipWorkChooseP.VipWorkChooseView{
	@ViewInject(R.id.lv_vip_work_choose_title)
	private ListView lv_vip_work_choose_title;
	@ViewInject(R.id.tv_vip_work_choose_title)
	private TextView tv_vip_work_choose_title;
	@ViewInject(R.id.fll_ip_work_choose_title)
	private FlowLinearLayout fll_ip_work_choose_title;

	private VipWorkChooseAdapter<ServiceBean> adapter;
	private VipWorkChooseP presenter;
	private List<ProductBean > list;
	private List<CheckBox> listCB = new ArrayList<CheckBox>();
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("职位选择");
		rightVisible("保存");
		// The request starts here, but ServiceBack uses the adapter from prepareData, so the reply
		// has to arrive after prepareData has run.
		presenter = new VipWorkChooseP(this, getActivity(),getIntent().getStringExtra("select"));
	}

	@Override
	protected void prepareData() {
		adapter = new VipWorkChooseAdapter<ServiceBean>();
		lv_vip_work_choose_title.setAdapter(adapter);
	}

	@Override
	public void ServiceBack(List<ServiceBean> list) {
		lv_vip_work_choose_title.setVisibility(View.VISIBLE);
		adapter.setList(list);
	}
	@OnClick(R.id.tv_right)
	private void rightOnClick(View v){
		// If several items are checked, the last one scanned wins. Product items are scanned after
		// service items, so a checked product wins over a checked service.
		String position = "";
		String name = "";
		for (int i = 0; i < adapter.getCount(); i++) {
			ServiceBean item = adapter.getItem(i);
			for (int j = 0; j < item.getChild().size(); j++) {
				if(item.getChild().get(j).isCheck()){
					position = item.getChild().get(j).getSId();
					name = item.getChild().get(j).getSName();
				}
			}
		}
		// list is only set by ProductBack, so it stays null when service categories were loaded.
		if(list != null){
			for (int i = 0; i < list.size(); i++) {
				if(list.get(i).isCheck()){
					position = list.get(i).getSId();
					name = list.get(i).getSName();
				}
			}
		}
		if(TextUtils.isEmpty(position)){
			makeText("请选择职位");
		}else{
			Intent intent = new Intent();
			intent.putExtra("position", position);
			intent.putExtra("name", name);
			setResult(1, intent);
			finish();
		}
	}

	@Override
	public void ProductBack(final List<ProductBean> list) {
		this.list = list;
		fll_ip_work_choose_title.setVisibility(View.VISIBLE);
		for (int i = 0; i < list.size(); i++) {
			final CheckBox checkBox = (CheckBox) LayoutInflater.from(getActivity()).inflate(R.layout.check_box, null);
			listCB.add(checkBox);
			// The tag holds the item's index, which the click listener reads back to find its
			// model item.
			checkBox.setTag(i);
			checkBox.setChecked(list.get(i).isCheck());
			checkBox.setText(list.get(i).getSName());
			checkBox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A tap always checks the tapped item. The resync below resets the box to the
					// model state, so tapping a checked box leaves it checked rather than clearing
					// it.
					int num = Integer.parseInt(checkBox.getTag().toString());
					list.get(num).setCheck(true);
					notifyDataSetChanged(num);
				}
			});
			fll_ip_work_choose_title.addView(checkBox);
		
		}
		
		
	}

	@Override
	public void setHead(String head) {
		tv_vip_work_choose_title.setText(head);
	}
	/**
	 * Clears every item except index i, then copies each model flag onto its CheckBox. This relies
	 * on listCB and list sharing the same indices.
	 */
	public void notifyDataSetChanged(int i){
		for (int j = 0; j < list.size(); j++) {
			if(i != j){
				list.get(j).setCheck(false);
			}
			listCB.get(j).setChecked(list.get(j).isCheck());
		}
	}
}
