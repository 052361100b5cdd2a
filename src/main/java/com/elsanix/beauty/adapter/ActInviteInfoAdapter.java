/*
 * Shows InviteLogBean invite records in act_invite_info_item rows. prepareData writes each
 * record's phone, creation date and reward into three text views.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.InviteLogBean;

/**
 * 
 *	邀约记录列表适配器
 */
public class ActInviteInfoAdapter<T extends InviteLogBean> extends BaseListAdapter<T> {

	@Override
	public int getCount() {
		// A null list yields zero rows.
		return list == null ? 0 : list.size();
	}
	
	@Override
	protected BaseViewHolder<T> loadView(Context context, T t, int position) {
		return new ViewHolder(context, getViewId(t, position));
	}

	@Override
	protected int getViewId(T t, int position) {
		return R.layout.act_invite_info_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.tv_log_invitePhone)
		private TextView tv_log_invitePhone;
		@ViewInject(R.id.tv_log_date)
		private TextView tv_log_date;
		@ViewInject(R.id.tv_log_inviteInt)
		private TextView tv_log_inviteInt;
		
		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			// Called before prepareData runs, even though this row binds no image view.
			bitmapInfo(R.drawable.def_img);
		}

		@Override
		protected void prepareData() {
			// Each of the three views is overwritten on every bind, so no earlier value survives.
			tv_log_date.setText(bean.getCreateDate());
			tv_log_invitePhone.setText(bean.getInvitePhone());
			// The reward gets a 积分 suffix, so 50 shows as "50积分".
			tv_log_inviteInt.setText(bean.getInviteInt()+"积分");
		}
		
	}
}
