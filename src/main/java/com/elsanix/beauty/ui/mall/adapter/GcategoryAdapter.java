/*
 * Lists first-level categories as radio buttons and keeps exactly the row whose position equals
 * the adapter's selected index checked. setPosition stores a new index and refreshes the list, so
 * every visible row rebinds against it.
 */
package com.elsanix.beauty.ui.mall.adapter;

import android.content.Context;
import android.widget.RadioButton;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.mall.bean.GcategoryBean;

/**
 * 分类具体商品后面的分类的一级分类适配
 */
public class GcategoryAdapter<T extends GcategoryBean> extends BaseListAdapter<T>{

	/**
	 * Selected row index. It starts at 0, so the first row is checked until setPosition is called.
	 */
	private int position = 0;
	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.rb_classfy_show)
		private RadioButton rb_classfy_show;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			bitmapInfo(R.drawable.def_img);
			
		}

		@Override
		protected void prepareData() {
			rb_classfy_show.setText(bean.getCate_name());
			// The holder's position is compared with the adapter's field, reached through
			// GcategoryAdapter.this because the names clash. After setPosition(2), only row 2 is
			// checked, and every other row is explicitly unchecked, which also clears a reused
			// button.
			if(position==GcategoryAdapter.this.position){
				rb_classfy_show.setChecked(true);
			}else{
				rb_classfy_show.setChecked(false);
			}
		}
	}
	
	/**
	 * notifyDataSetChanged rebinds the rows so the new selection shows at once.
	 */
	public void setPosition(int position){
		this.position = position;
		notifyDataSetChanged();
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.gcategory_item;
	}

}
