/*
 * Shows uploaded works as image tiles with a delete button, and adds a trailing add tile while
 * there are fewer than nine works. A delete click passes the work's id to the presenter given to
 * setPresenter.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.MemberWorksBean;
import com.elsanix.beauty.ui.vip.info.VipInfoWorksP;

/**
 * 
 *
 * 上传作品
 */

public class VipInfoWorksAdapter<T extends MemberWorksBean> extends BaseListAdapter<T> {

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.iv_vip_info_works_item)
		private ImageView iv_vip_info_works_item;

		@ViewInject(R.id.iv_vip_info_works_item_del)
		private ImageView iv_vip_info_works_item_del;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			bitmapInfo(R.drawable.default_image);
		}

		@Override
		protected void prepareData() {
			// A null bean draws the add tile, which shows the add image and hides the delete
			// button.
			if (bean != null) {
				bitmapUtils.display(iv_vip_info_works_item, bean.getUser_worksimg());
				iv_vip_info_works_item_del.setVisibility(View.VISIBLE);
			} else {
				iv_vip_info_works_item.setImageResource(R.drawable.vip_info_works_add);
				iv_vip_info_works_item_del.setVisibility(View.GONE);
			}

		}

		@OnClick(R.id.iv_vip_info_works_item_del)
		private void delOnClick(View v) {
			// With no presenter set, a delete click does nothing.
			if (presenter != null) {
				presenter.delMemberWorks(bean.getUser_worksid());
			}
		}

	}

	private VipInfoWorksP presenter;

	public void setPresenter(VipInfoWorksP presenter) {
		this.presenter = presenter;
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.vip_info_works_item;
	}

	@Override
	public int getCount() {
		// Example: three works give four cells, nine works give nine, and a null list gives one
		// cell for adding.
		return list != null ? (list.size() < 9 ? list.size() + 1 : list.size()) : 1;
	}

}
