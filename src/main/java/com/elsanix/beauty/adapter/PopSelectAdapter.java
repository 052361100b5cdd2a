/*
 * Offers four fixed headcount ranges as checkboxes and keeps one selected index in position.
 * getView checks only the row that matches it. A click on any row stores that row's index and
 * redraws the list, so the rows behave like radio buttons with at most one checked.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.elsanix.beauty.R;

public class PopSelectAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private String[] ss = new String[]{"20人以下","20-50人","50-100人","100人以上"};
	public  PopSelectAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	/**
	 * -1 means nothing is selected. setPosition lets a caller preselect a row and refreshes the
	 * list.
	 */
	int position = -1;
	
	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
		notifyDataSetChanged();
	}



	@Override
	public int getCount() {
		
		return ss.length;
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
		if (convertView==null) {
			convertView = inflater.inflate(R.layout.pop_select_item, null);
		}
		CheckBox cb_pop_select_item = (CheckBox) convertView.findViewById(R.id.cb_pop_select_item);
		cb_pop_select_item.setText(ss[position]);
		// The checked state is set in both branches, so a recycled row never keeps an earlier
		// row's check.
		if (this.position==position) {
			cb_pop_select_item.setChecked(true);
		}else {
			cb_pop_select_item.setChecked(false);
		}
		// Each bind attaches a new listener that captures this row's final position. The listener
		// stores that index and redraws every row.
		cb_pop_select_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PopSelectAdapter.this.position = position;
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
