/*
 * Binds ExchangeProductsBean items to rows of the act_exchange_item layout, for display only. Each
 * ViewHolder fills in title, price, count and product image from its bean in prepareData. No
 * listeners are attached.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.ExchangeProductsBean;

/**
 * 
 *	兑换产品列表适配器
 */
public class ActExeangeAdapter<T extends ExchangeProductsBean> extends BaseListAdapter<T> {

	@Override
	public int getCount() {
		// A null list reports zero rows rather than failing.
		return list == null ? 0 : list.size();
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T t, int position) {
		
		return new ViewHolder(context, getViewId(t, position));
	}

	@Override
	protected int getViewId(T t, int position) {
		return R.layout.act_exchange_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.iv_item_exchage_proImg)
		private ImageView iv_item_exchage_proImg;
		@ViewInject(R.id.tv_item_exchage_protitle)
		private TextView tv_item_exchage_protitle;
		@ViewInject(R.id.tv_item_exchage_price)
		private TextView tv_item_exchage_price;
		@ViewInject(R.id.tv_pro_num)
		private TextView tv_pro_num;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			// Called in the constructor, so the bitmap setup exists before prepareData uses
			// bitmapUtils.
			bitmapInfo(R.drawable.def_img);
		}

		@Override
		protected void prepareData() {
			tv_item_exchage_protitle.setText(bean.getProTitle());
			// The price gets a 积分 suffix, so a price of 200 shows as "200积分".
			tv_item_exchage_price.setText(bean.getProPrice()+"积分");
			// The count is prefixed with "×", so 3 shows as "×3".
			tv_pro_num.setText("×"+bean.getNum());
			bitmapUtils.display(iv_item_exchage_proImg, bean.getProImg());
		}
		
	}
}
