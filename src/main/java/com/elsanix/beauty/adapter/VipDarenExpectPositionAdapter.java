/*
 * Shows each group as a title over a flow of checkboxes, one per child entry, and caps the checked
 * entries at five. A click saves the box state into its child entry, then isMax recounts checked
 * entries in every group plus the list given to setListArr, and undoes a sixth. setListArr has to
 * be called before any click, since isMax reads that list.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.text.TextUtils;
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

import java.util.List;

/**
 * 
 *V达人 期望职位
 */

public class VipDarenExpectPositionAdapter<T extends ServiceBean> extends BaseListAdapter<T> {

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
			// Rows are reused, so the previous group's checkboxes are removed before this group's
			// are added.
			fll_vip_daren_expect_position_item.removeAllViews();
			tv_vip_daren_expect_position_item.setText(bean.getName());
			for (int i = 0; i < bean.getChild().size(); i++) {
				final CheckBox checkBox = (CheckBox) LayoutInflater.from(context).inflate(R.layout.check_box, null);
				// The child index is kept in the tag so the listener can find the entry this box
				// stands for.
				checkBox.setTag(i);
				checkBox.setChecked(bean.getChild().get(i).isCheck());
				checkBox.setText(bean.getChild().get(i).getSName());
				checkBox.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						bean.getChild().get(Integer.parseInt(checkBox.getTag().toString())).setCheck(checkBox.isChecked());
						// The state is saved before the check so that isMax counts this box. With
						// five already checked, a sixth makes the count 6, so the entry and the
						// box are set back to unchecked.
						if(isMax()){
							bean.getChild().get(Integer.parseInt(checkBox.getTag().toString())).setCheck(false);
							checkBox.setChecked(false);
							makeText("职位最多可选择5个");
						}
					}
				});
				fll_vip_daren_expect_position_item.addView(checkBox);
			}

		}

	}

	/**
	 * Each checked id becomes one comma-ended token, from the groups and then from listArr. The
	 * last comma is cut off and the string is split. Example: three checked in the groups and
	 * three in listArr give six tokens, so the result is true.
	 */
	public boolean isMax() {
		boolean isMax = false;
		String str = "";
		for (int i = 0; i < getCount(); i++) {
			T bean = (T) getItem(i);
			for (int j = 0; j < bean.getChild().size(); j++) {
				if (bean.getChild().get(j).isCheck()) {
					str += "-"+bean.getChild().get(j).getSId()+"-" + ",";
				}
			}
		}
		for (int j = 0; j < listArr.size(); j++) {
			if (listArr.get(j).isCheck()) {
				str += "-"+listArr.get(j).getSId()+"-" + ",";
			}
		}
		if(TextUtils.isEmpty(str)){
			isMax = false;
		}else{
			if(str.indexOf(",") != -1){
				str = str.substring(0, str.length() - 1);
			}
			String[] element = str.split(",");
			if(element.length > 5){
				isMax = true;
			}
		}
		return isMax;
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.vip_daren_expect_position_item;
	}

	private List<ProductBean> listArr;
	
	public void setListArr(List<ProductBean> listArr) {
		this.listArr = listArr;
	}

}
