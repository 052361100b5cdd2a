/*
 * Shows each ServiceBean as a row holding its name and a flow of checkboxes, one per entry in its
 * child list. loadView builds a ViewHolder from the layout that getViewId returns, and prepareData
 * fills that holder from its bean. A checkbox click is reported to the OnFllCallBack given to
 * setOnFllCallBack, as that child's id and name.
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
import com.elsanix.beauty.beans.ServiceBean;
import com.elsanix.beauty.views.FlowLinearLayout;

public class SearchAdapter<T extends ServiceBean> extends BaseListAdapter<T> {

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.vip_daren_expect_position_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.tv_vip_daren_expect_position_item)
		private TextView tv_vip_daren_expect_position_item;
		@ViewInject(R.id.fll_vip_daren_expect_position_item)
		private FlowLinearLayout fll_vip_daren_expect_position_item;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			// Clears the flow first, so a holder that is bound again does not keep the checkboxes
			// of its earlier bean.
			fll_vip_daren_expect_position_item.removeAllViews();
			tv_vip_daren_expect_position_item.setText(bean.getName());

			for (int i = 0; i < bean.getChild().size(); i++) {
				final CheckBox checkBox = (CheckBox) LayoutInflater.from(context).inflate(R.layout.check_box, null);
				// The child index is kept as the tag, and onClick reads it back: tag 2 becomes
				// "2", then 2.
				checkBox.setTag(i);
				checkBox.setChecked(bean.getChild().get(i).isCheck());
				checkBox.setText(bean.getChild().get(i).getSName());
				checkBox.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int num = Integer.parseInt(checkBox.getTag().toString());
						// The child is looked up at click time, and isCheck is never written back
						// here. setOnFllCallBack must be called before any click, because
						// onFllCallBack is used without a null check.
						onFllCallBack.onFllCallBack(bean.getChild().get(num).getSId(), bean.getChild().get(num).getSName());
					}
				});
				fll_vip_daren_expect_position_item.addView(checkBox);
			}

		}

	}

	private OnFllCallBack onFllCallBack;

	public void setOnFllCallBack(OnFllCallBack onFllCallBack) {
		this.onFllCallBack = onFllCallBack;
	}

	public interface OnFllCallBack {
		public void onFllCallBack(String id, String name);
	}
}
