/*
 * Backs a photo-picker grid with its own path list, image, instead of the base list. getCount adds
 * one extra "add" cell while fewer than three photos are held. prepareData shows the path at the
 * cell's position, or an empty path for that extra cell. setImage replaces the paths and addImage
 * appends to them, and both refresh the view.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;

import java.util.ArrayList;

public class HelpPhotoAdapter<T> extends BaseListAdapter<T>{
	/**
	 * Cell counts: 0 photos give 1 cell, 2 give 3 (two photos and the add cell), 3 give 3, and 5
	 * give 5.
	 */
	public int getCount() {
		if (image.size() == 0) {
			return 1;
		} else if (image.size()<3) {
			return image.size() + 1;
		} else {
			return image.size();
		}
	}
	
	private ArrayList<String> image = new ArrayList<String>();
	
	public ArrayList<String> getImage() {
		return image;
	}

	public void setImage(ArrayList<String> image) {
		// Keeps the list the caller passed in, not a copy. addImage later appends into that same
		// list object.
		this.image = image;
		notifyDataSetChanged();
	}
	
	public void addImage(ArrayList<String> image) {
		this.image.addAll(image);
		notifyDataSetChanged();
	}
	
	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}
	
	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.iv_home_addIco1) private ImageView iv_home_addIco1;
		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			// Passes R.drawable.xuanzetupian to the base holder's bitmapInfo before any display
			// call.
			bitmapInfo(R.drawable.xuanzetupian);
		}

		@Override
		protected void prepareData() {
			// Any position at or past image.size() is the extra add cell, shown with an empty
			// path.
			if (position>=image.size()) {
				bitmapUtils.display(iv_home_addIco1, "");
			}
			else {
				bitmapUtils.display(iv_home_addIco1, image.get(position));
			}
		}
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.help_photo_img;
	}
}
