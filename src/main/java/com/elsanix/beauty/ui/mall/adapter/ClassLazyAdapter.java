/*
 * Shows categories for the lazy-hairdressing section. Each row gets the category's cate_name and a
 * logo loaded from gcategory_logo through bitmapUtils. The two and three lists are only stored and
 * returned through their accessors; row binding reads nothing from them.
 */
package com.elsanix.beauty.ui.mall.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.mall.bean.ToolsBean;

import java.util.ArrayList;

/**
 *懒人美发适配器
 */
public class ClassLazyAdapter<T extends ToolsBean>  extends BaseListAdapter<T>{

	/**
	 * Holds the list reference the caller passes to setThree; getThree returns that same
	 * reference.
	 */
	private ArrayList<ToolsBean> three;
	private ArrayList<ToolsBean> two;

	public ArrayList<ToolsBean> getTwo() {
		return two;
	}

	public void setTwo(ArrayList<ToolsBean> two) {
		this.two = two;
	}

	public ArrayList<ToolsBean> getThree() {
		return three;
	}

	public void setThree(ArrayList<ToolsBean> three) {
		this.three = three;
	}
	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.tv_class_lazy_item)
		private TextView tv_class_lazy_item;
		@ViewInject(R.id.iv_class_lazy_item)
		private ImageView iv_class_lazy_item;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			// class_lazy_icon is given to bitmapInfo when the holder is built, before any logo is
			// displayed.
			bitmapInfo(R.drawable.class_lazy_icon);
		}

		@Override
		protected void prepareData() {
			tv_class_lazy_item.setText(bean.getCate_name());
			// The logo is taken from the bean's gcategory_logo value.
			bitmapUtils.display(iv_class_lazy_item, bean
					.getGcategory_logo());
		}
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.class_lazy_item;
	}

}
