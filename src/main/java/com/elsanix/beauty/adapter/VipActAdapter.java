/*
 * Shows a ranked list of DarenRankBean entries in vip_act_item rows. prepareData turns raw bean
 * fields into display text: the rank comes from the list position, age and years of work come from
 * stored years, sex comes from a code, salary is shown as a range, and expected cities are joined
 * with "|". Both year calculations use the one Date created with the adapter, so results stay tied
 * to that moment until a new adapter is made.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.DarenRankBean;
import com.elsanix.beauty.utils.Uts;

import java.util.Date;

public class VipActAdapter<T extends DarenRankBean> extends BaseListAdapter<T> {
	/**
	 * Created once with the adapter; getYear() on it returns the calendar year minus 1900, which
	 * the age and work-year formulas add back.
	 */
	Date date = new Date();
	
	@Override
	protected BaseViewHolder<T> loadView(Context context, T t, int position) {
		return new ViewHolder(context, getViewId(t, position));
	}

	@Override
	protected int getViewId(T t, int position) {
		return R.layout.vip_act_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.tv_vip_act_item_rank)
		private TextView tv_vip_act_item_rank;
		@ViewInject(R.id.iv_vip_act_item_icon)
		private ImageView iv_vip_act_item_icon;
		@ViewInject(R.id.tv_vip_act_item_name)
		private TextView tv_vip_act_item_name;
		@ViewInject(R.id.tv_vip_act_item_age)
		private TextView tv_vip_act_item_age;
		@ViewInject(R.id.tv_vip_act_item_sex)
		private TextView tv_vip_act_item_sex;
		@ViewInject(R.id.tv_vip_act_item_loc)
		private TextView tv_vip_act_item_loc;
		@ViewInject(R.id.tv_vip_act_item_money)
		private TextView tv_vip_act_item_money;
		@ViewInject(R.id.tv_vip_act_item_year)
		private TextView tv_vip_act_item_year;
		@ViewInject(R.id.tv_vip_act_item_huoyue)
		private TextView tv_vip_act_item_huoyue;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			bitmapInfo(R.drawable.def_img);
		}

		@Override
		protected void prepareData() {
			// Ranks start at 1, so position 0 shows "1".
			tv_vip_act_item_rank.setText(String.valueOf(position + 1));
			bitmapUtils.display(iv_vip_act_item_icon, bean.getmHeadIco());
			tv_vip_act_item_name.setText(bean.getmName());

			// "0" means the birth year is hidden; any other value must be a digit string, since it
			// goes through Integer.parseInt.
			if ("0".equals(bean.getUserBirthdayYear())) {
				tv_vip_act_item_age.setText("| 保密");
			} else {
				int currentY = date.getYear();
				int borthY = Integer.parseInt(bean.getUserBirthdayYear());
				// currentY holds the year minus 1900, so currentY - borthY + 1900 is the current
				// calendar year minus the birth year. For example, a getYear() of 120 and a birth
				// year of 1995 give 120 - 1995 + 1900 = 25.
				tv_vip_act_item_age.setText("| " + (currentY - borthY + 1900) + "岁");
			}

			// Codes are "0" hidden, "1" male and "2" female; any other value leaves the text as it
			// was.
			if ("0".equals(bean.getUserSex())) {
				tv_vip_act_item_sex.setText("保密");
			} else if ("1".equals(bean.getUserSex())) {
				tv_vip_act_item_sex.setText("男");
			} else if ("2".equals(bean.getUserSex())) {
				tv_vip_act_item_sex.setText("女");
			}
			tv_vip_act_item_money.setText("￥" + bean.getUserExpectSalaryBegin() + "-" + bean.getUserExpectSalaryEnd());

			// Empty or null gives "0年". A digit-only value is read as the year work began and is
			// turned into years worked, like the age above. Any other text is shown as given.
			if (TextUtils.isEmpty(bean.getUserWorkYear())) {
				tv_vip_act_item_year.setText("0年");
			} else {
				if (bean.getUserWorkYear().matches("[0-9]+")) {
					int currentY = date.getYear();
					int workY = Integer.parseInt(bean.getUserWorkYear());
					tv_vip_act_item_year.setText((currentY + 1900) - workY + "年");
				} else {
					tv_vip_act_item_year.setText(bean.getUserWorkYear());
				}
			}
			// Comma-separated cities are shown with "|" between them, so "A,B" becomes "A|B".
			tv_vip_act_item_loc.setText(bean.getUserExpectWorkCityList().replaceAll(",", "|"));

			// The raw liveness count is turned into display text by Uts.getLvCount.
			tv_vip_act_item_huoyue.setText(Uts.getUts().getLvCount(bean.getUserLivenessCount()));
		}
	}
}
