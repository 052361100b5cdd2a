/*
 * Shows BossPositionBean entries in vip_boos_position_item rows: a work-experience band, a salary
 * range, an address list, a type name and a show/hide checkbox. prepareData maps the experience
 * code to text and sets the checkbox from isShow. A tap on the checkbox reports its new state to
 * the WeatherShow callback as "0" for checked or "1" for unchecked, along with the row position.
 * The bean is not updated here.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BossPositionBean;

public class VipBoosPositionAdapter<T extends BossPositionBean> extends BaseListAdapter<T> {
	/**
	 * Must be set before any checkbox tap, because the click handler calls it without a null
	 * check.
	 */
	private WeatherShow weatherShow;

	@Override
	protected BaseViewHolder<T> loadView(Context context, T t, int position) {
		return new ViewHolder(context, getViewId(t, position));
	}

	@Override
	protected int getViewId(T t, int position) {
		return R.layout.vip_boos_position_item;
	}

	public void setWeatherShow(WeatherShow weatherShow) {
		this.weatherShow = weatherShow;
	}

	public interface WeatherShow {
		/**
		 * isShow is "0" when the checkbox has just become checked and "1" when it has just become
		 * unchecked.
		 */
		void weather(String isShow, int position);
	}

	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.tv_vip_boss_position_item_bossOperateWork)
		private TextView tv_vip_boss_position_item_bossOperateWork;
		@ViewInject(R.id.tv_vip_boss_position_item_bossOperateExpectSalary)
		private TextView tv_vip_boss_position_item_bossOperateExpectSalary;
		@ViewInject(R.id.tv_vip_boss_position_item_bossOperateAddrList)
		private TextView tv_vip_boss_position_item_bossOperateAddrList;
		@ViewInject(R.id.tv_vip_boss_position_item_bossOperateTypeName)
		private TextView tv_vip_boss_position_item_bossOperateTypeName;
		@ViewInject(R.id.cb_vip_boss_position_item_isShow)
		private CheckBox cb_vip_boss_position_item_isShow;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
			bitmapInfo(R.drawable.def_img);
		}

		@Override
		protected void prepareData() {
			String bossOperateWork = bean.getBossOperateWork();
			// "1" means under 1 year, "2" means 1–3 years and "3" means over 3 years; any other
			// value leaves the text as it was.
			if ("1".equals(bossOperateWork)) {
				tv_vip_boss_position_item_bossOperateWork.setText("1年以下");
			} else if ("2".equals(bossOperateWork)) {
				tv_vip_boss_position_item_bossOperateWork.setText("1-3年");
			} else if ("3".equals(bossOperateWork)) {
				tv_vip_boss_position_item_bossOperateWork.setText("3年以上");
			}

			tv_vip_boss_position_item_bossOperateExpectSalary
					.setText("￥" + bean.getBossOperateExpectSalaryBegin() + "-" + bean.getBossOperateExpectSalaryEnd());
			tv_vip_boss_position_item_bossOperateAddrList.setText(bean.getBossOperateAddrList());
			tv_vip_boss_position_item_bossOperateTypeName.setText(bean.getBossOperateTypeName());
			// The checkbox is cleared first and then set from the bean, where "0" means checked.
			cb_vip_boss_position_item_isShow.setChecked(false);
			cb_vip_boss_position_item_isShow.setChecked(("0".equals(bean.isShow())));
			cb_vip_boss_position_item_isShow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A CheckBox toggles its state before the click listener runs, so isChecked()
					// already holds the new state.
					if (((CheckBox) v).isChecked()) {
						weatherShow.weather("0", position);
					} else {
						weatherShow.weather("1", position);
					}
				}
			});
		}
	}
}
