/*
 * Builds a two-level city picker from CityBean rows of vip_daren_city_item. Province rows show an
 * arrow image and forward taps to the item click listener, while city rows show a checkbox. The
 * shared map, keyed by city code, holds cities already chosen; binding a city row marks its bean
 * checked when the map has a checked entry for that code. Toggling a city, by its checkbox or by a
 * row tap, updates the bean and reports the code through CityCallBack, together with the bean when
 * checked or null when unchecked.
 */
package com.elsanix.beauty.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.CityBean;

import java.util.Map;

public class VipDarenCityAdapter<T extends CityBean> extends BaseListAdapter<T> {
	/**
	 * Must be set before any city row is bound, because prepareData reads it without a null check.
	 */
	private Map<String, CityBean> map;

	public void setMap(Map<String, CityBean> map) {
		this.map = map;
	}

	private CityCallBack cityCallBack;

	public void setCityCallBack(CityCallBack cityCallBack) {
		this.cityCallBack = cityCallBack;
	}

	public interface CityCallBack {
		/**
		 * cityBean is the checked bean, or null when the city was unchecked, so the receiver can
		 * add or remove the entry by cCode.
		 */
		public void onCityCallBack(String cCode, CityBean cityBean);
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T t, int position) {
		return new ViewHolder(context, getViewId(t, position));
	}

	@Override
	protected int getViewId(T t, int position) {
		return R.layout.vip_daren_city_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.iv_vip_daren_city_item)
		private ImageView iv_vip_daren_city_item;
		@ViewInject(R.id.tv_vip_daren_city_item)
		private TextView tv_vip_daren_city_item;
		@ViewInject(R.id.cb_vip_daren_city_item)
		private CheckBox cb_vip_daren_city_item;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			if (bean.isCity()) {
				// The map can only turn a bean's check on; a bean that is already checked stays
				// checked even without a map entry.
				if (map.get(bean.getCCode()) != null && map.get(bean.getCCode()).isCheck()) {
					bean.setCheck(true);
				}
				tv_vip_daren_city_item.setText(bean.getCName());
				iv_vip_daren_city_item.setVisibility(View.GONE);
				cb_vip_daren_city_item.setVisibility(View.VISIBLE);
				cb_vip_daren_city_item.setChecked(bean.isCheck());

				cb_vip_daren_city_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The checkbox has already toggled when this runs, so its state is copied
						// into the bean.
						bean.setCheck(cb_vip_daren_city_item.isChecked());
						if (cityCallBack != null) {
							cityCallBack.onCityCallBack(bean.getCCode(), bean.isCheck() ? bean : null);
						}
					}
				});
			} else {
				tv_vip_daren_city_item.setText(bean.getPName());
				iv_vip_daren_city_item.setVisibility(View.VISIBLE);
				cb_vip_daren_city_item.setVisibility(View.GONE);
			}
		}

		/**
		 * A tap anywhere on the row toggles a city just as the checkbox does, so both paths keep
		 * the bean and the checkbox in step.
		 */
		@OnClick(R.id.ll_vip_daren_city_item)
		public void btnOnClick(View view) {
			if (bean.isCity()) {
				bean.setCheck(!bean.isCheck());
				cb_vip_daren_city_item.setChecked(bean.isCheck());
				if (cityCallBack != null) {
					cityCallBack.onCityCallBack(bean.getCCode(), bean.isCheck() ? bean : null);
				}
			} else {
				// Province rows pass their position, as both position and id, with a null parent
				// and view, to the OnItemClickListener.
				OnItemClickListener.onItemClick(null, null, position, position);
			}
		}
	}
}
