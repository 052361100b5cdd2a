/*
 * Fills grid cells of video_vip_item with a VipMasterBean's image, name and English name.
 * BaseGridAdapter gets one ViewHolder per cell through loadView. Each holder's prepareData then
 * copies the bean's fields into its injected views.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseGridAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.VipMasterBean;

public class VideoVipAdapter<T extends VipMasterBean> extends BaseGridAdapter<T> {
	/**
	 * num goes to BaseGridAdapter unchanged; this adapter does not read it.
	 */
	public VideoVipAdapter(int num) {
		super(num);
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context) {
		return new ViewHolder(context, R.layout.video_vip_item);
	}

	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.iv_video_vip_item)
		private ImageView iv_video_vip_item;

		@ViewInject(R.id.tv_video_vip_item)
		private TextView tv_video_vip_item;

		@ViewInject(R.id.tv_video_vip_item_en)
		private TextView tv_video_vip_item_en;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			bitmapInfo(R.drawable.default_image);
		}

		@Override
		protected void prepareData() {
			// The image is loaded through the holder's bitmapUtils from the bean's image value.
			bitmapUtils.display(iv_video_vip_item, bean.getVImg());
			tv_video_vip_item_en.setText(bean.getVEnName());
			tv_video_vip_item.setText(bean.getVName());
		}
	}
}
