/*
 * Lists past jobs with company name, time span, job title and description, one row per bean.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.MemberWorkBean;

import java.util.Calendar;

/** 工作列表 */

public class VipWorkListAdapter<T extends MemberWorkBean> extends BaseListAdapter<T> {

	private class ViewHolder extends BaseViewHolder<T> {
		// 公司名称
		@ViewInject(R.id.tv_vip_work_list_item_title)
		private TextView tv_vip_work_list_item_title;
		// 工作时间
		@ViewInject(R.id.tv_vip_work_list_item_time)
		private TextView tv_vip_work_list_item_time;
		// 职位
		@ViewInject(R.id.tv_vip_work_list_item_position)
		private TextView tv_vip_work_list_item_position;
		// 工作描述
		@ViewInject(R.id.tv_vip_work_list_item_remark)
		private TextView tv_vip_work_list_item_remark;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			tv_vip_work_list_item_title.setText(bean.getCompanyName());
			// When the end year matches the current calendar year as text, the span shows the
			// start year followed by 至今. Otherwise both years are shown, joined by a hyphen. The
			// comparison is plain string equality, so an end year with extra spaces or in another
			// format goes to the second branch.
			if(bean.getYearEnd().equals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)))){
				tv_vip_work_list_item_time.setText(bean.getYearBegin() + "-至今"); 
			}else{
				tv_vip_work_list_item_time.setText(bean.getYearBegin()+"-"+bean.getYearEnd());
			}
			tv_vip_work_list_item_position.setText(bean.getCompanyTitle());
			tv_vip_work_list_item_remark.setText(bean.getRemark());
		}

	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.vip_work_list_item;
	}
}
