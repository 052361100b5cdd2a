package com.elsanix.beauty.ui.mall.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.mall.bean.HortLvBean;

/**
 * 首页新品推荐的水平条目: the goods image.
 */
public class HortLvAdapter<T extends HortLvBean> extends BaseListAdapter<T> {

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.iv_home_fragment_item_icon)
		private ImageView iv_home_fragment_item_icon;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			bitmapInfo(R.drawable.ico_vip_img_item);
		}

		@Override
		protected void prepareData() {
			bitmapUtils.display(iv_home_fragment_item_icon, bean.getDefault_image());
		}
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.home_fragment_item;
	}
}
