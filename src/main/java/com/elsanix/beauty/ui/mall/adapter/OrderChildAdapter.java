/*
 * Binds one goods entry of an order to the merchants_tobeshipped_child_item layout. loadView
 * builds a ViewHolder for that layout, and its prepareData copies the bean's image, brand and
 * name, specs, price and quantity into the injected views. OrderFragmentAdapter creates one of
 * these for each order row and hands it that order's goods list.
 */
package com.elsanix.beauty.ui.mall.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.ShopChildBean;

/**
 *订单管理子布局
 *
 */
public class OrderChildAdapter<T extends ShopChildBean> extends BaseListAdapter<T>{

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int layoutID) {
		return new ViewHolder(context, getViewId(bean, layoutID));
	}

	@Override
	protected int getViewId(T bean, int layoutID) {
		// Every bean gets the same layout, so the layoutID argument is ignored.
		return R.layout.merchants_tobeshipped_child_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.iv_mtci_img)					//子布局图片
		private ImageView iv_mtci_img;
		
		@ViewInject(R.id.tv_mtci_name)					//子布局名字
		private TextView tv_mtci_name;
		
		@ViewInject(R.id.tv_mtci_spec)						//规格
		private TextView tv_mtci_spec;
		
		@ViewInject(R.id.tv_mtci_price)				//价格
		private TextView tv_mtci_price;
		
		@ViewInject(R.id.tv_shop_child_item_num)				//数量
		private TextView tv_shop_child_item_num;
		
		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			/**设置默认图*/
			bitmapInfo(R.drawable.banner);
		}

		@Override
		protected void prepareData() {
			bitmapUtils.display(iv_mtci_img, bean.getGoods_image());
			// The brand goes in square brackets before the name, so brand "A" with name "Cream"
			// shows as "[A]Cream".
			tv_mtci_name.setText("["+bean.getBrand()+"]"+bean.getGoods_name());
			tv_mtci_spec.setText("规格："+bean.getSpec_1()+"/"+bean.getSpec_2());
			tv_mtci_price.setText("￥"+bean.getPrice());
			// The quantity is prefixed with X, so 2 reads as X2.
			tv_shop_child_item_num.setText("X"+bean.getQuantity());
		}
	}
}
