package com.lidroid.mutils.adapter;

// Stand-in for MUtils' OnItemGridClickListener (not served by any registry): a BaseGridAdapter
// cell was clicked; position is the index in the adapter's list.

public interface OnItemGridClickListener<T> {

    void OnItemClick(T t, int position);
}
