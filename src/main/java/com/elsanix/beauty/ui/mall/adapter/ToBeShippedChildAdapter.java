/*
 * Shows the goods lines of a shop order (ShopChildBean items) in a list, all rows using one fixed
 * layout. The base adapter calls loadView for each item, which builds a ViewHolder from the layout
 * id returned by getViewId. The holder's prepareData then fills the image, name, spec, price and
 * quantity from its bean.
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
 * 待发货 付完款之后 主界面 适配器
 * 
 */
public class ToBeShippedChildAdapter<T extends ShopChildBean> extends
		BaseListAdapter<T> {

	@Override
	protected BaseViewHolder<T> loadView(Context context, T t, int position) {
		// The layout id comes from getViewId, so changing the row layout only means editing that
		// method.
		return new ViewHolder(context, getViewId(t, position));
	}

	@Override
	protected int getViewId(T t, int position) {
		return R.layout.merchants_tobeshipped_child_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.iv_mtci_img)
		private ImageView iv_mtci_img;;

		@ViewInject(R.id.tv_mtci_name)
		private TextView tv_mtci_name;
		@ViewInject(R.id.tv_mtci_spec)
		private TextView tv_mtci_spec;
		@ViewInject(R.id.tv_mtci_price)
		private TextView tv_mtci_price;
		@ViewInject(R.id.tv_shop_child_item_num)
		private TextView tv_shop_child_item_num;

		public ViewHolder(Context context, int layoutId) {
			super(context, layoutId);
			// Passes the banner drawable to bitmapInfo once per holder, before prepareData uses
			// bitmapUtils to load images.
			bitmapInfo(R.drawable.banner);
		}

		@Override
		protected void prepareData() {

			bitmapUtils.display(iv_mtci_img, bean.getGoods_image());
			// String concatenation gives brand "A" and name "Cream" as "[A]Cream", and a null
			// brand as "[null]Cream".
			tv_mtci_name.setText("[" + bean.getBrand() + "]"
					+ bean.getGoods_name());
			tv_mtci_spec.setText("规格：" + bean.getSpec_1() + "/"
					+ bean.getSpec_2());
			tv_mtci_price.setText("￥" + bean.getPrice());
			// The price gets a yuan sign and the quantity an "X" prefix, so a quantity of 2 shows
			// as "X2".
			tv_shop_child_item_num.setText("X" + bean.getQuantity());

		}

	}

}
