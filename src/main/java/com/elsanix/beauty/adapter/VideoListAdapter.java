/*
 * Binds each VideoBean to a video_list_item row with an image, title, remark and a favourite
 * checkbox. The views are found through the ViewInject annotations, and prepareData fills them
 * from the holder's bean. A tap on the checkbox is passed by row position to the Collect listener
 * set with setCollect. The adapter never changes the bean itself, so the checkbox is redrawn from
 * isCollect the next time the row is bound.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.VideoBean;

public class VideoListAdapter<T extends VideoBean> extends BaseListAdapter<T> {
	/**
	 * Optional; while it is null, taps on the checkbox are ignored.
	 */
	private Collect collect;

	public void setCollect(Collect collect) {
		this.collect = collect;
	}

	/**
	 * 收藏接口
	 */
	public interface Collect {
		/**
		 * Receives the list position of the row whose checkbox was tapped.
		 */
		void collect(int position);
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T t, int position) {
		return new ViewHolder(context, getViewId(t, position));
	}

	@Override
	protected int getViewId(T t, int position) {
		return R.layout.video_list_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.iv_video_list_item)
		private ImageView iv_video_list_item;
		@ViewInject(R.id.tv_video_list_item_title)
		private TextView tv_video_list_item_title;
		@ViewInject(R.id.tv_video_list_item_remark)
		private TextView tv_video_list_item_remark;
		@ViewInject(R.id.cb_video_list_item)
		private CheckBox cb_video_list_item;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			bitmapInfo(R.drawable.default_image);
		}

		@Override
		protected void prepareData() {
			bitmapUtils.display(iv_video_list_item, bean.getvImg());
			tv_video_list_item_title.setText(bean.getvName());
			tv_video_list_item_remark.setText(bean.getvRemark());

			// "0" means not collected; every other value, including null, shows the row as
			// collected and checked.
			if ("0".equals(bean.getIsCollect())) {
				cb_video_list_item.setText("收藏");
				cb_video_list_item.setChecked(false);
			} else {
				cb_video_list_item.setText("已收藏");
				cb_video_list_item.setChecked(true);
			}

			// The listener reads the holder's position at tap time, so a reused row reports the
			// row it shows now.
			cb_video_list_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (collect != null) {
						collect.collect(position);
					}
				}
			});
		}
	}
}
