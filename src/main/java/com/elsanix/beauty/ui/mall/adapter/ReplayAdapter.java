/*
 * Shows product reviews, one row per CommentBean in the good_replay_item layout, with the score as
 * a star rating and the review text beside it.
 */
package com.elsanix.beauty.ui.mall.adapter;

import android.content.Context;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.mall.bean.CommentBean;

public class ReplayAdapter<T extends CommentBean> extends BaseListAdapter<T> {

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int layoutID) {
		return new ViewHolder(context, getViewId(bean, layoutID));
	}

	@Override
	protected int getViewId(T bean, int layoutID) {
		return R.layout.good_replay_item;
	}
	
	
	private class ViewHolder extends BaseViewHolder<T>{
		
		@ViewInject(R.id.tv_good_replay_item_content)
		private TextView tv_good_replay_item_content;
		
		@ViewInject(R.id.rb_good_replay_item)
		private RatingBar rb_good_replay_item;
		

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			bitmapInfo(R.drawable.def_img);
		}

		@Override
		protected void prepareData() {
			// The score arrives as a string and is parsed here, so "4.5" gives 4.5 on the rating
			// bar. A non-numeric score throws NumberFormatException, and a null score throws
			// NullPointerException.
			rb_good_replay_item.setRating(Float.parseFloat(bean.getScore()));
			tv_good_replay_item_content.setText(bean.getText());
		}
		
	}

}
