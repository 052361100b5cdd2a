/*
 * Binds a list of ActBean items to rows built from the act_item layout, for display only. loadView
 * creates a ViewHolder whose annotated fields map to views in that layout. prepareData copies the
 * bean's title, remark, date and origin into text views and passes its image address to
 * bitmapUtils.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.ActBean;

/**
 * 
 *	活动列表适配器
 */
public class ActAdapter<T extends ActBean> extends BaseListAdapter<T> {

	@Override
	public int getCount() {
		// A null list counts as zero rows instead of throwing.
		return list == null ? 0 : list.size();
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T t,
			int position) {
		
		return  new ViewHolder(context, getViewId(t, position));
	}

	@Override
	protected int getViewId(T t, int position) {
		return R.layout.act_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.iv_act_img)
		private ImageView iv_act_img;
		@ViewInject(R.id.tv_act_title)
		private TextView tv_act_title;
		@ViewInject(R.id.tv_act_remark)
		private TextView tv_act_remark;
		@ViewInject(R.id.tv_act_data)
		private TextView tv_act_data;
		
		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			// Runs in the constructor, so the bitmap setup is in place before prepareData calls
			// bitmapUtils.display.
			bitmapInfo(R.drawable.def_img);
		}

		@Override
		protected void prepareData() {

			tv_act_title.setText(bean.getActTitle());
			bitmapUtils.display(iv_act_img, bean.getActImg());
			tv_act_remark.setText(bean.getActRemark());
			// Date and origin share one view, joined by two spaces, so date X and origin Y show as
			// "X  Y". A null part appears as the text null.
			tv_act_data.setText(bean.getActCreateDate()+"  "+ bean.getActOrigin());
		}
		
	}
}
