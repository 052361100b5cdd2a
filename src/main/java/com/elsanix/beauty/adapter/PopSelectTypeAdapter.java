/*
 * A multi-select list over TypeBean entries. Each bean's check flag drives its checkbox, and
 * select holds the ids of checked beans. setTypes adds the ids of beans that are already checked.
 * A click flips a bean's flag and adds or removes its id. setSelect starts a new empty list, and
 * getSelect returns the live list, not a copy.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.TypeBean;

import java.util.ArrayList;
import java.util.List;

public class PopSelectTypeAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	List<TypeBean> types;
	private ArrayList<String> select = new ArrayList<String>();

	public List<TypeBean> getTypes() {
		return types;
	}

	public void setTypes(List<TypeBean> types) {
		this.types = types;
		// Appends to whatever select already holds without clearing it. setSelect is the call that
		// replaces it with an empty list.
		for (int i = 0; i < types.size(); i++) {
			if (types.get(i).isCheck()) {
				select.add(types.get(i).getTypeId());
			}
		}
		notifyDataSetChanged();
	}

	public ArrayList<String> getSelect() {
		return select;
	}

	public void setSelect() {
		this.select = new ArrayList<String>();
	}

	public PopSelectTypeAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		// Null types counts as zero rows, so the list can be shown before setTypes is called.
		return types == null ? 0 : types.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup vg) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pop_select_item, null);
		}
		CheckBox cb_pop_select_item = (CheckBox) convertView
				.findViewById(R.id.cb_pop_select_item);
		// The bean's flag always decides the checkbox state, even on a recycled view.
		cb_pop_select_item.setChecked(false);
		cb_pop_select_item.setChecked(types.get(position).isCheck());
		cb_pop_select_item.setText(types.get(position).getTypeName());
		cb_pop_select_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The old flag is read before flipping it. A previously unchecked bean adds its
				// id, and a previously checked one has its first equal id removed. Then every row
				// redraws.
				TypeBean typeBean = types.get(position);
				boolean check = typeBean.isCheck();
				typeBean.setCheck(!check);
				if(!check){
					select.add(types.get(position).getTypeId());
				}else{
					select.remove(types.get(position).getTypeId());
				}
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

}
