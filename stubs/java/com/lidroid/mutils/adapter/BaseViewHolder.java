package com.lidroid.mutils.adapter;

// Stand-in for MUtils' BaseViewHolder (not served by any registry): inflates one row or cell
// layout, injects its @ViewInject fields and @OnClick methods, and is re-bound by the adapters
// (which set bean and position, then call prepareData).

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;

public abstract class BaseViewHolder<T> {

    protected T bean;
    protected int position;
    protected Context context;
    protected View convertView;
    protected BitmapUtils bitmapUtils;
    final int layoutID;
    /** The root got a click handler from ViewUtils.inject. */
    final boolean rootClick;

    public BaseViewHolder(Context context, int layoutID) {
        this.context = context;
        this.layoutID = layoutID;
        // A throwaway parent keeps the root's layout_width/height from the XML.
        convertView = LayoutInflater.from(context).inflate(layoutID, new FrameLayout(context), false);
        bitmapUtils = new BitmapUtils(context);
        ViewUtils.inject(this, convertView);
        rootClick = convertView.hasOnClickListeners();
    }

    /** Binds the current bean (null for cells past the end of the list) to the views. */
    protected abstract void prepareData();

    /** Sets the loading and load-failed image of bitmapUtils. */
    protected void bitmapInfo(int drawableRes) {
        bitmapUtils.configDefaultLoadingImage(drawableRes).configDefaultLoadFailedImage(drawableRes);
    }

    protected void makeText(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
