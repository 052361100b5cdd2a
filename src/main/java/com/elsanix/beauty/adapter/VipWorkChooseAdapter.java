/*
 * Shows groups of child entries as checkboxes, but allows only one checked entry across all
 * groups. A click marks the clicked child, then setCheck clears every other child in every group
 * and redraws the list.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.ProductBean;
import com.elsanix.beauty.beans.ServiceBean;
import com.elsanix.beauty.views.FlowLinearLayout;

/**
 * 
 *V达人 期望职位
 */

public class VipWorkChooseAdapter<T extends ServiceBean> extends BaseListAdapter<T> {

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.fll_vip_daren_expect_position_item)
		private FlowLinearLayout fll_vip_daren_expect_position_item;

		@ViewInject(R.id.tv_vip_daren_expect_position_item)
		private TextView tv_vip_daren_expect_position_item;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			fll_vip_daren_expect_position_item.removeAllViews();
			tv_vip_daren_expect_position_item.setText(bean.getName());
			for (int i = 0; i < bean.getChild().size(); i++) {
				final CheckBox checkBox = (CheckBox) LayoutInflater.from(context).inflate(R.layout.check_box, null);
				// The child index is kept in the tag so the listener can find its entry.
				checkBox.setTag(i);
				checkBox.setChecked(bean.getChild().get(i).isCheck());
				checkBox.setText(bean.getChild().get(i).getSName());
				checkBox.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int iTag = Integer.parseInt(checkBox.getTag().toString());
						// The entry is set to true rather than toggled, so clicking a box that is
						// already checked leaves it checked once the rows rebind.
						bean.getChild().get(iTag).setCheck(true); 
						setCheck(position,iTag);
					}
				});
				fll_vip_daren_expect_position_item.addView(checkBox);
			} 
		}

	}

	/**
	 * pTag is the group position and iTag the child index to keep. Every other child is set false,
	 * and the kept child itself is left unchanged. Example: pTag 1 and iTag 2 leave only the third
	 * child of group 1 possibly checked.
	 */
	public void setCheck(int pTag,int iTag){
		for (int i = 0; i < getCount(); i++) {
			T bean = (T) getItem(i);
			for (int j = 0; j < bean.getChild().size(); j++) {
				if(pTag != i || iTag != j){
					bean.getChild().get(j).setCheck(false); 
				}
			} 
		}
		notifyDataSetChanged();
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.vip_daren_expect_position_item;
	}  

}
