/*
 * Feeds a swipe-to-delete list of collected stores. setList stores the list and refreshes. The
 * base class's getView inflates a row once through generateView, then fillValues binds the logo,
 * name and certification mark on every bind. A tap on a row's delete view passes that row's item
 * id to the Delete listener. The adapter never removes the row itself, so the caller has to reload
 * and call setList again.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.mall.bean.CollectBean;

import java.util.List;

/**
 * 店铺收藏: one collected store per row (logo, name, certification mark) with a delete button.
 */
public class BabyCollectAdapter extends SwipeAdapter {

	private Context context;
	private List<CollectBean> list;
	private BitmapUtils bitmapUtils;

	public BabyCollectAdapter(Context context) {
		this.context = context;
		// Both the loading image and the failed image are the banner drawable, so a slow or broken
		// logo address still fills the slot.
		bitmapUtils = new BitmapUtils(context).configDefaultLoadingImage(R.drawable.banner).configDefaultLoadFailedImage(R.drawable.banner);
	}

	public void setList(List<CollectBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list before the first setList counts as empty, so the list view can be attached
		// before data arrives.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.baby_collect_item, parent, false);
	}

	@Override
	public void fillValues(final int position, View convertView) {
		// The bean is final so the click listener below can capture it; each bind sets a new
		// listener, so a reused row reports the item it now shows.
		final CollectBean bean = list.get(position);
		bitmapUtils.display((ImageView) convertView.findViewById(R.id.iv_baby_collect_item), bean.getStore_logo());
		((TextView) convertView.findViewById(R.id.tv_baby_collect_item_name)).setText(bean.getStore_name());
		// "0" is a store without certification.
		convertView.findViewById(R.id.tv_baby_collect_item_certification).setVisibility("0".equals(bean.getCertification()) ? View.INVISIBLE : View.VISIBLE);
		convertView.findViewById(R.id.tv_baby_collect_item_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, the tap does nothing.
				if (delete != null) {
					delete.item(bean.getItem_id());
				}
			}
		});
	}
}
