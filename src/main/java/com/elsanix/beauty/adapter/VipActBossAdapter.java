/*
 * Lists BossListBean entries as ranked rows of vip_act_boss_item, showing head icon, name, company
 * title, company name, company business and a liveness text. The ViewHolder's prepareData reads
 * every field from the bound bean each time a row is shown. The rank badge comes from the row
 * position, not from the bean.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BossListBean;
import com.elsanix.beauty.utils.Uts;

public class VipActBossAdapter<T extends BossListBean> extends BaseListAdapter<T> {
	@Override
	protected BaseViewHolder<T> loadView(Context context, T t, int position) {
		return new ViewHolder(context, getViewId(t, position));
	}

	@Override
	protected int getViewId(T t, int position) {
		return R.layout.vip_act_boss_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.iv_vip_act_item_icon)
		private ImageView iv_vip_act_item_icon;
		@ViewInject(R.id.tv_vip_act_item_name)
		private TextView tv_vip_act_item_name;
		@ViewInject(R.id.tv_vip_act_item_position)
		private TextView tv_vip_act_item_position;
		@ViewInject(R.id.tv_vip_act_item_company)
		private TextView tv_vip_act_item_company;
		@ViewInject(R.id.tv_vip_act_item_bossCompanyOperate)
		private TextView tv_vip_act_item_bossCompanyOperate;
		@ViewInject(R.id.tv_vip_act_item_huoyue)
		private TextView tv_vip_act_item_huoyue;
		@ViewInject(R.id.tv_vip_act_boss_top)
		private TextView tv_vip_act_boss_top;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			bitmapInfo(R.drawable.def_img);
		}

		@Override
		protected void prepareData() {
			bitmapUtils.display(iv_vip_act_item_icon, bean.getMHeadIco());
			// Commas in the business list are shown as "|" separators, so "a,b" becomes "a|b".
			tv_vip_act_item_bossCompanyOperate.setText(bean.getBossCompanyOperate().replaceAll(",", "|"));
			// Uses the same Uts.getLvCount conversion of the liveness count as VipActAdapter.
			tv_vip_act_item_huoyue.setText(Uts.getUts().getLvCount(bean.getBossLivenessCount()));
			tv_vip_act_item_name.setText(bean.getMName());
			tv_vip_act_item_position.setText(bean.getBossCompanyTitle());
			tv_vip_act_item_company.setText(bean.getBossCompanyName());
			// Position is zero-based, so the first row shows rank 1.
			tv_vip_act_boss_top.setText(String.valueOf(position + 1));
		}
	}
}
