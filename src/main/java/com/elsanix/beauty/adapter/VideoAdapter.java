/*
 * Binds video rows from two bean types into the video_item layout. prepareData checks the runtime
 * type and fills the cover image, title, author, tag, tag colour, remark and new badge.
 * AllVideoBean supplies author and tag from its video fields and may show the badge.
 * MemberCollectionVideoBean uses its master fields and category, and always hides the badge. A
 * bean of any other type leaves the row's views unchanged.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.AllVideoBean;
import com.elsanix.beauty.beans.MemberCollectionVideoBean;
import com.elsanix.beauty.views.RoundImageView;

public class VideoAdapter<T> extends BaseListAdapter<T> {

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.video_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.iv_video_item)
		private RoundImageView iv_video_item;

		@ViewInject(R.id.tv_video_item_title)
		private TextView tv_video_item_title;

		@ViewInject(R.id.iv_video_item_new)
		private ImageView iv_video_item_new;

		@ViewInject(R.id.tv_video_item_name)
		private TextView tv_video_item_name;

		@ViewInject(R.id.tv_video_item_tag)
		private TextView tv_video_item_tag;

		@ViewInject(R.id.tv_video_item_remark)
		private TextView tv_video_item_remark;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			// Runs once per holder, before prepareData displays any image through bitmapUtils.
			bitmapInfo(R.drawable.ico_user);
		}

		@Override
		protected void prepareData() {

			if (bean instanceof AllVideoBean) {
				AllVideoBean vBean = (AllVideoBean) bean;
				bitmapUtils.display(iv_video_item, vBean.getVideoImg());
				// A title longer than 6 characters keeps its first 6 plus "...", so "ABCDEFGHI"
				// becomes "ABCDEF...". A title of exactly 6 is shown whole.
				if (vBean.getVideoTitle().length() > 6) {
					tv_video_item_title.setText(vBean.getVideoTitle().subSequence(0, 6) + "...");
				} else {
					tv_video_item_title.setText(vBean.getVideoTitle());
				}
				tv_video_item_name.setText(vBean.getVideoAuther());
				tv_video_item_tag.setText(vBean.getVideoTag());
				// The color is stored without '#', so "FF0000" becomes "#FF0000". A malformed
				// value makes Color.parseColor throw IllegalArgumentException. An empty value
				// makes the background transparent.
				if (!TextUtils.isEmpty(vBean.getVideoTagColor())) {
					tv_video_item_tag.setBackgroundColor(Color.parseColor("#" + vBean.getVideoTagColor()));
				} else {
					// Setting TRANSPARENT also keeps a colour set for an earlier bean on this
					// holder from staying.
					tv_video_item_tag.setBackgroundColor(Color.TRANSPARENT);
				}
				tv_video_item_remark.setText(vBean.getVideoRemark());
				// "1".equals keeps a null flag from throwing, and any value other than "1" hides
				// the badge.
				iv_video_item_new.setVisibility("1".equals(vBean.getVideoNewTag()) ? View.VISIBLE : View.GONE);
			} else if (bean instanceof MemberCollectionVideoBean) {
				MemberCollectionVideoBean vBean = (MemberCollectionVideoBean) bean;
				bitmapUtils.display(iv_video_item, vBean.getMasterImg());
				if (vBean.getVideoTitle().length() > 6) {
					tv_video_item_title.setText(vBean.getVideoTitle().subSequence(0, 6) + "...");
				} else {
					tv_video_item_title.setText(vBean.getVideoTitle());
				}
				tv_video_item_name.setText(vBean.getMasterName());
				tv_video_item_tag.setText(vBean.getVideoCategory());
				// Handles the colour the same way as the AllVideoBean branch, reading it from
				// getVideotagcolor.
				if (!TextUtils.isEmpty(vBean.getVideotagcolor())) {
					tv_video_item_tag.setBackgroundColor(Color.parseColor("#" + vBean.getVideotagcolor()));
				} else {
					tv_video_item_tag.setBackgroundColor(Color.TRANSPARENT);
				}
				tv_video_item_remark.setText(vBean.getVideoRemark());
				// Hidden explicitly, so a badge shown for an earlier AllVideoBean on this holder
				// does not carry over.
				iv_video_item_new.setVisibility(View.GONE);
			}

		}
	}
}
