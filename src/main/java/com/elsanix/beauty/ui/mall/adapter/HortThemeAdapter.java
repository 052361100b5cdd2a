/*
 * Shows a horizontal strip of image tiles, each loading the bean's default_image through
 * bitmapUtils. The TYPE set through setType decides whether each tile's background image is made
 * visible. HOME is the default, and only MALL changes the background view.
 */
package com.elsanix.beauty.ui.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.ui.mall.bean.HortThemeBean;

//水平班块的Adapter
public class HortThemeAdapter<T extends HortThemeBean>
		extends BaseListAdapter<T> {
	/**
	 * setType does not refresh the list, so it should be called before rows are bound; rows bound
	 * earlier keep their look until they are bound again.
	 */
	private TYPE type=TYPE.HOME;
	public void setType(TYPE type){
		this.type=type;
	}

	public enum TYPE {
		MALL, HOME
	}

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.iv_home_fragment_item_icon)
		private ImageView iv_home_fragment_item_icon;
		@ViewInject(R.id.iv_home_fragment_item_icon_bg)
		private ImageView iv_home_fragment_item_icon_bg;


		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			bitmapInfo(R.drawable.ico_vip_img_item);
		}

		@Override
		protected void prepareData() {
			// In HOME mode the background's visibility is left as the layout sets it.
			if(type==TYPE.MALL){
				iv_home_fragment_item_icon_bg.setVisibility(View.VISIBLE);
			}
			bitmapUtils.display(iv_home_fragment_item_icon, bean.getDefault_image());
		}
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		// Both modes share home_fragment_item; only the background's visibility differs.
		return R.layout.home_fragment_item;
	}
}
