package com.lidroid.mutils.adapter;

// Stand-in for MUtils' BaseGridAdapter (not served by any registry): shows a list as a grid inside
// a ListView. Each row is a horizontal strip of numColumns BaseViewHolder cells; a cell's position
// is its list index and leftover cells of the last row are blank.

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGridAdapter<T> extends BaseAdapter {

    protected ArrayList<T> list;
    private final int numColumns;
    private OnItemGridClickListener<T> onItemGridClickListener;

    public BaseGridAdapter(int numColumns) {
        this.numColumns = numColumns;
    }

    protected abstract BaseViewHolder<T> loadView(Context context);

    /** Number of cells. */
    protected int getViewCount() {
        return list != null ? list.size() : 0;
    }

    public void setList(List<T> list) {
        this.list = list instanceof ArrayList ? (ArrayList<T>) list : new ArrayList<>(list != null ? list : new ArrayList<>());
        notifyDataSetChanged();
    }

    public void addList(List<T> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemGridClickListener(OnItemGridClickListener<T> listener) {
        onItemGridClickListener = listener;
    }

    @Override
    public int getCount() {
        return (getViewCount() + numColumns - 1) / numColumns;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(parent.getContext());
            BaseViewHolder<T>[] holders = new BaseViewHolder[numColumns];
            for (int i = 0; i < numColumns; i++) {
                final BaseViewHolder<T> holder = holders[i] = loadView(parent.getContext());
                row.addView(holder.convertView, new LinearLayout.LayoutParams(0, holder.convertView.getLayoutParams().height, 1));
                if (!holder.rootClick) {
                    holder.convertView.setOnClickListener(v -> {
                        if (onItemGridClickListener != null) {
                            onItemGridClickListener.OnItemClick(holder.bean, holder.position);
                        }
                    });
                }
            }
            row.setTag(holders);
        }
        BaseViewHolder<T>[] holders = (BaseViewHolder<T>[]) row.getTag();
        for (int i = 0; i < numColumns; i++) {
            int index = position * numColumns + i;
            BaseViewHolder<T> holder = holders[i];
            holder.convertView.setVisibility(index < getViewCount() ? View.VISIBLE : View.INVISIBLE);
            if (index < getViewCount()) {
                holder.bean = list != null && index < list.size() ? list.get(index) : null;
                holder.position = index;
                holder.prepareData();
            }
        }
        return row;
    }
}
