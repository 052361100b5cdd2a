/*
 * Fills a grid with brand logos: each cell's holder loads the BrandBean's brand_logo through the
 * holder's bitmap loader.
 */
package com.elsanix.beauty.ui.mall.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.mall.bean.BrandBean;

/**
 * 分类热门品牌的适配: one brand logo per cell.
 */
public class ClassfyNormalAdapter<T extends BrandBean> extends BaseListAdapter<T> {

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.iv_class_normal_gv_item)
		private ImageView iv_class_normal_gv_item;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			// bitmapInfo is given ico_vip_img_item here, before prepareData uses bitmapUtils.
			bitmapInfo(R.drawable.ico_vip_img_item);
		}

		@Override
		protected void prepareData() {
			bitmapUtils.display(iv_class_normal_gv_item, bean.getBrand_logo());
		}
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		// Every cell uses the same layout, whatever the bean or position.
		return R.layout.class_normal_gv_item;
	}
}
