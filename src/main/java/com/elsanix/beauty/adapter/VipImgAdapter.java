/*
 * Shows a grid of images with one cell per bean, using the column count given to the constructor.
 * Each cell loads the bean's image through bitmapUtils, with def_img2 set as its default image. A
 * null list gives no cells.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lidroid.mutils.adapter.BaseGridAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.ImgBean;

/**
 * 会员达人
 *  */

public class VipImgAdapter<T extends ImgBean> extends BaseGridAdapter<T> {

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.iv_vip_img_item)
		private ImageView iv_vip_img_item;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			bitmapInfo(R.drawable.def_img2);
		}

		@Override
		protected void prepareData() {
			bitmapUtils.display(iv_vip_img_item, bean.getBannerBeanImage());
		}

	}

	@Override
	protected BaseViewHolder<T> loadView(Context context) {
		return new ViewHolder(context, R.layout.vip_img_item);
	}

	@Override
	protected int getViewCount() {
		return list != null ? list.size() : 0;
	}

	public VipImgAdapter(int numColumns) {
		super(numColumns);
	}

}
