/*
 * Shows videos, each with a title, a thumbnail and a collect checkbox. A collect click is reported
 * by row position to the listener given to setCollectPosition. The adapter does not change the
 * bean on click, and the checkbox is set again from the bean each time the row is bound.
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

/**
 * 视频
 */

public class VipVideoAdapter<T extends VideoBean> extends BaseListAdapter<T> {

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.tv_vip_video_item)
		private TextView tv_vip_video_item;

		@ViewInject(R.id.cb_vip_video_item)
		private CheckBox cb_vip_video_item;

		@ViewInject(R.id.iv_vip_video_item)
		private ImageView iv_vip_video_item;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			bitmapInfo(R.drawable.ico_vip_video_item);
		}

		@Override
		protected void prepareData() {
			tv_vip_video_item.setText(bean.getVideoTitle());
			bitmapUtils.display(iv_vip_video_item, bean.getVideoImg());
			// Only the value "0" counts as not collected. Any other value, null included, shows
			// 已收藏 with the box checked.
			if ("0".equals(bean.getIsCollect())) {
				cb_vip_video_item.setText("收藏");
				cb_vip_video_item.setChecked(false);
			} else {
				cb_vip_video_item.setText("已收藏");
				cb_vip_video_item.setChecked(true);
			}

			cb_vip_video_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// With no listener set, the click only toggles the box on screen, and the next
					// bind restores it from the bean.
					if (collectPosition != null) {
						collectPosition.collect(position);
					}
				}
			});

		}

	}

	public interface CollectPosition {
		public void collect(int position);
	}

	private CollectPosition collectPosition;

	public void setCollectPosition(CollectPosition collectPosition) {
		this.collectPosition = collectPosition;
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.vip_video_item;
	}

}
