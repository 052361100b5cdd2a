/*
 * Shows string values from a map in a list view. Each row looks up its value by its position
 * turned into a string, so rows line up with keys "0" through size-1. setMap swaps the whole map
 * and refreshes the list. getItem and getItemId return fixed values instead of map entries.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elsanix.beauty.R;

import java.util.HashMap;

public class MallSearchHostialAdapter extends BaseAdapter {

	private Context context;
	// LayoutInflater是用于将一个xml定义的文件转化为View对象
	private LayoutInflater inflater;

	/**
	 * Keys are row indexes written as strings. A missing key gives null text for that row.
	 */
	private HashMap<String, String> map = new HashMap<String, String>();

	public MallSearchHostialAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return map.size();
	}

	public void setMap(HashMap<String, String> map) {
		this.map = map;
		notifyDataSetChanged();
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
	public View getView(int position, View convertView, ViewGroup arg2) {
		// A recycled convertView is reused when given. Otherwise the item layout is inflated with
		// no parent.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mall_search_hostial_item,
					null);
		}

		TextView tv_mall_search_hostial_item = (TextView) convertView
				.findViewById(R.id.tv_mall_search_hostial_item);
		// Position 2, for example, shows map.get("2").
		tv_mall_search_hostial_item.setText(map.get(String.valueOf(position)));
		return convertView;
	}

}
