package com.elsanix.beauty.ui.mall.adapter;

import android.content.Context;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.views.MyGridView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.HelpPhotoAdapter;

/**
 * 发表评价: one review form, a star rating (its score shown as "N分") and a photo grid.
 */
public class EvaluateAdapter extends BaseListAdapter<Object> {

	@Override
	public int getCount() {
		return 1;
	}

	private class ViewHolder extends BaseViewHolder<Object> {

		@ViewInject(R.id.rb_good_average)
		private RatingBar rb_good_average;
		@ViewInject(R.id.tv_good_average)
		private TextView tv_good_average;
		@ViewInject(R.id.mgv_evaluate_item)
		private MyGridView mgv_evaluate_item;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			mgv_evaluate_item.setAdapter(new HelpPhotoAdapter<Object>());
			rb_good_average.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
				@Override
				public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
					tv_good_average.setText(rating + "分");
				}
			});
		}

		@Override
		protected void prepareData() {
		}
	}

	@Override
	protected BaseViewHolder<Object> loadView(Context context, Object bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(Object bean, int position) {
		return R.layout.evaluate_item;
	}
}
