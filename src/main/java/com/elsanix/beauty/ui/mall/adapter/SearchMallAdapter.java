/*
 * Shows store search results. Each row holds the store name, a goods count, and up to three goods
 * thumbnails with prices, all filled from the SearchMallBean in prepareData. Tapping a row's info
 * area opens MallUI for that store. Rows are recycled, so prepareData first hides the whole goods
 * strip and its three slots. It then reveals only as many slots as the goods list fills.
 */
package com.elsanix.beauty.ui.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.mall.bean.SearchGoodBean;
import com.elsanix.beauty.ui.mall.bean.SearchMallBean;
import com.elsanix.beauty.ui.mall.home.search.MallUI;

import java.util.ArrayList;

public class SearchMallAdapter<T extends SearchMallBean> extends BaseListAdapter<T> {
	@Override
	protected BaseViewHolder<T> loadView(Context context, T t, int layoutID) {
		return new ViewHolder(context, getViewId(t, layoutID));
	}

	@Override
	protected int getViewId(T t, int layoutID) {
		// One layout serves every store, so the layoutID argument is ignored.
		return R.layout.mall_search_item;
	}

	/** ViewHolder */
	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.tv_mall_search_item_name)
		private TextView tv_mall_search_item_name;		//名字
		
		@ViewInject(R.id.tv_mall_search_item_baby)
		private TextView tv_mall_search_item_baby;			//宝贝
		
		@ViewInject(R.id.ll_mall_search_item_good)
		private LinearLayout ll_mall_search_item_good;
		
		@ViewInject(R.id.rl_mall_search_item_good_1)
		private RelativeLayout rl_mall_search_item_good_1;
		
		@ViewInject(R.id.iv_mall_search_item_good_1)
		private ImageView iv_mall_search_item_good_1;		//商品
		
		@ViewInject(R.id.tv_mall_search_item_good_1)
		private TextView tv_mall_search_item_good_1;			//价格
		
		@ViewInject(R.id.rl_mall_search_item_good_2)
		private RelativeLayout rl_mall_search_item_good_2;
		
		@ViewInject(R.id.iv_mall_search_item_good_2)
		private ImageView iv_mall_search_item_good_2;		//商品
		
		@ViewInject(R.id.tv_mall_search_item_good_2)
		private TextView tv_mall_search_item_good_2;			//价格
		
		@ViewInject(R.id.rl_mall_search_item_good_3)
		private RelativeLayout rl_mall_search_item_good_3;
		
		@ViewInject(R.id.iv_mall_search_item_good_3)
		private ImageView iv_mall_search_item_good_3;		//商品
		
		@ViewInject(R.id.tv_mall_search_item_good_3)
		private TextView tv_mall_search_item_good_3;			//价格
		
		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			/**设置默认图*/
			bitmapInfo(R.drawable.def_img);
		}

		@Override
		protected void prepareData() {
			tv_mall_search_item_name.setText(bean.getStore_name());		//名字
			// The count comes from getShuliang rather than from the goods list size, so this
			// number and the number of thumbnails shown can differ.
			tv_mall_search_item_baby.setText("共"+bean.getShuliang()+"件宝贝");
			// The goods list must be non-null; its size alone picks the branch below.
			ArrayList<SearchGoodBean> goodslist = bean.getGoodslist();
			
			// Starts from the empty state: with no goods, none of the branches run and the strip
			// stays GONE.
			ll_mall_search_item_good.setVisibility(View.GONE);
			
			// Slots use INVISIBLE rather than GONE, so an unused slot still takes up its space and
			// the filled slots keep their positions.
			rl_mall_search_item_good_1.setVisibility(View.INVISIBLE);
			rl_mall_search_item_good_2.setVisibility(View.INVISIBLE);
			rl_mall_search_item_good_3.setVisibility(View.INVISIBLE);
			
			// Three or more goods fill all three slots from the first three entries; any further
			// entries are not shown.
			if(goodslist.size()>=3){
				rl_mall_search_item_good_1.setVisibility(View.VISIBLE);
				rl_mall_search_item_good_2.setVisibility(View.VISIBLE);
				rl_mall_search_item_good_3.setVisibility(View.VISIBLE);
				ll_mall_search_item_good.setVisibility(View.VISIBLE);
				
				tv_mall_search_item_good_1.setText("￥"+goodslist.get(0).getPrice());
				bitmapUtils.display(iv_mall_search_item_good_1, goodslist.get(0).getDefault_image());
				tv_mall_search_item_good_2.setText("￥"+goodslist.get(1).getPrice());
				bitmapUtils.display(iv_mall_search_item_good_2, goodslist.get(1).getDefault_image());
				tv_mall_search_item_good_3.setText("￥"+goodslist.get(2).getPrice());
				bitmapUtils.display(iv_mall_search_item_good_3, goodslist.get(2).getDefault_image());
				
			}else if(goodslist.size()==2){
				// With two goods, slots 1 and 2 are filled and slot 3 stays invisible.
				rl_mall_search_item_good_1.setVisibility(View.VISIBLE);
				rl_mall_search_item_good_2.setVisibility(View.VISIBLE);
				rl_mall_search_item_good_3.setVisibility(View.INVISIBLE);
				ll_mall_search_item_good.setVisibility(View.VISIBLE);
				
				tv_mall_search_item_good_1.setText("￥"+goodslist.get(0).getPrice());
				bitmapUtils.display(iv_mall_search_item_good_1, goodslist.get(0).getDefault_image());
				tv_mall_search_item_good_2.setText("￥"+goodslist.get(1).getPrice());
				bitmapUtils.display(iv_mall_search_item_good_2, goodslist.get(1).getDefault_image());
			
			}else if(goodslist.size()==1){
				// With one goods entry, only slot 1 is filled.
				rl_mall_search_item_good_1.setVisibility(View.VISIBLE);
				rl_mall_search_item_good_2.setVisibility(View.INVISIBLE);
				rl_mall_search_item_good_3.setVisibility(View.INVISIBLE);
				ll_mall_search_item_good.setVisibility(View.VISIBLE);
				
				tv_mall_search_item_good_1.setText("￥"+goodslist.get(0).getPrice());
				bitmapUtils.display(iv_mall_search_item_good_1, goodslist.get(0).getDefault_image());
			}
			
		}
		
		/**
		 * xUtils binds this to the row's info area. It passes the store id to MallUI under the key
		 * "storeid", starting the activity through the holder's context.
		 */
		@OnClick(R.id.ll_mall_search_item_info)
		private void toDetial(View v){
			Intent intent = new Intent(context,MallUI.class);
			intent.putExtra("storeid", bean.getStore_id());
			context.startActivity(intent);
		}

	}
}
