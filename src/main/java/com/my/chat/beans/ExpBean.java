package com.my.chat.beans;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lidroid.mutils.MUtils;

/**
 * 表情: one expression image, read from its drawable when first shown.
 */
public class ExpBean {
	private int drawable;
	private Bitmap bitmap;

	public ExpBean(int drawable) {
		this.drawable = drawable;
	}

	public Bitmap getBitmap() {
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(MUtils.getMUtils().getApplication().getResources(), drawable);
		}
		return bitmap;
	}
}
