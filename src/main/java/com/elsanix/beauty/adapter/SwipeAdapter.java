package com.elsanix.beauty.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Base of the list adapters whose rows carry a delete button (in the row's swipe container): a
 * row is made once by generateView and filled by fillValues on every bind; a delete reports the
 * row's item id to the Delete listener.
 */
public abstract class SwipeAdapter extends BaseAdapter {

	protected Delete delete;

	public interface Delete {
		void item(String item_id);
	}

	public void setDelete(Delete delete) {
		this.delete = delete;
	}

	/** The id of the row's swipe container. */
	public abstract int getSwipeLayoutResourceId(int position);

	public abstract View generateView(int position, ViewGroup parent);

	public abstract void fillValues(int position, View convertView);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = generateView(position, parent);
		}
		fillValues(position, convertView);
		return convertView;
	}
}
