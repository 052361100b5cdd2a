package com.lidroid.mutils.adapter;

// Stand-in for MUtils' BaseListAdapter (not served by any registry): a list adapter over an
// ArrayList whose rows are BaseViewHolders, reused when the layout id matches; row id = index.

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected ArrayList<T> list;
    /** When set, a row click reports (parent, row, position, position). */
    protected AdapterView.OnItemClickListener OnItemClickListener;

    protected abstract BaseViewHolder<T> loadView(Context context, T bean, int position);

    protected abstract int getViewId(T bean, int position);

    /** Accepted and ignored: no adapter of the app needs its screen. */
    public void setActivity(Activity activity) {
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        OnItemClickListener = listener;
    }

    /** Keeps the given list itself (a copy if it is no ArrayList; null gives an empty list). */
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

    /** The live backing list. */
    public ArrayList<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /** null past the end of the list. */
    @Override
    public T getItem(int position) {
        return list != null && position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public T getItem(long id) {
        return getItem((int) id);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, final ViewGroup parent) {
        T bean = getItem(position);
        Object tag = convertView == null ? null : convertView.getTag();
        final BaseViewHolder<T> holder;
        if (tag instanceof BaseViewHolder && ((BaseViewHolder<?>) tag).layoutID == getViewId(bean, position)) {
            holder = (BaseViewHolder<T>) tag;
        } else {
            holder = loadView(parent.getContext(), bean, position);
            holder.convertView.setTag(holder);
        }
        // Rows whose root has an @OnClick of the holder keep it; without a listener rows stay unclickable.
        if (OnItemClickListener != null && !holder.rootClick) {
            holder.convertView.setOnClickListener(v -> OnItemClickListener.onItemClick(
                    parent instanceof AdapterView ? (AdapterView<?>) parent : null, v, holder.position, holder.position));
        }
        holder.bean = bean;
        holder.position = position;
        holder.prepareData();
        return holder.convertView;
    }
}
