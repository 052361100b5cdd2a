/*
 * Shows today's best-selling goods. Each row gives the brand in brackets before the goods name,
 * the price with a yuan prefix, and the default image loaded through bitmapUtils. Each bind builds
 * a new ViewHolder over home_menu_selling_item.
 */
package com.elsanix.beauty.ui.mall.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.mall.bean.HomeMenuSellBean;

/**
 * 首页今日热销
 * 
 */
public class HomeMenuSellAdapter<T extends HomeMenuSellBean> extends
		BaseListAdapter<T> {

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.home_tv_city)
		private TextView home_tv_city;
		@ViewInject(R.id.home_name_tv_price)
		private TextView home_name_tv_price;
		@ViewInject(R.id.home_img_sell)
		private ImageView home_img_sell;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			// ico_vip_img_item is given to bitmapInfo when the holder is built, before any goods
			// image is displayed.
			bitmapInfo(R.drawable.ico_vip_img_item);
		}

		/**
		 * The brand is bracketed in front of the name, so brand A and goods B read "[A]B". The
		 * price is shown as given after "￥", so 99 becomes "￥99".
		 */
		@Override
		protected void prepareData() {
			// 设置内容
			home_tv_city.setText("["+bean.getBrand()+"]"+bean.getGoods_name());
			home_name_tv_price.setText("￥"+bean.getPrice());
			// The image comes from the bean's default_image value.
			bitmapUtils.display(home_img_sell, bean.getDefault_image());

		}
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.home_menu_selling_item;
	}

}
