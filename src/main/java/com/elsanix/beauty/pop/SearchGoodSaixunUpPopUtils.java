/*
 * City filter popup with a location line and two grids of CityBean items, one for hot cities and
 * one for provinces, which act as a single-choice group across both grids. Each grid's adapter
 * gets a type number and this object as its FreshData callback. fresh then checks the chosen item
 * and clears every other item in both lists. Both lists must be set with setHotCity and
 * setProvinceCity before any selection. startAnim and stopAnim drive an animation on iv_anim.
 */
package com.elsanix.beauty.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.lidroid.mutils.views.MyGridView;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.SearchGoodSaixuanUpAdapter;
import com.elsanix.beauty.adapter.SearchGoodSaixuanUpAdapter.FreshData;
import com.elsanix.beauty.ui.mall.bean.CityBean;

import java.util.List;

public class SearchGoodSaixunUpPopUtils implements View.OnClickListener,
		OnDismissListener, FreshData {
	private PopupWindow popupWindow;
	private Context context;
	private View.OnClickListener clickListener;
	private OnDismissListener onDismissListener;
	private TextView tv_pop_search_up_saixuan_loc;		 	
	private SearchGoodSaixuanUpAdapter<CityBean> searchGoodSaixuanUpAdapter;
	private SearchGoodSaixuanUpAdapter<CityBean> searchGoodSaixuanUpAdapter2;
	private List<CityBean> hotCity;
	private List<CityBean> provinceCity;
	/**
	 * Last loaded animation, kept so stopAnim can cancel it; it stays null until startAnim runs.
	 */
	Animation operatingAnim;
	private ImageView iv_anim;

	public SearchGoodSaixunUpPopUtils(Context context) {
		super();
		this.context = context;
		View view = LayoutInflater.from(context).inflate(
				R.layout.pop_search_up_saixuan, null);
		MyGridView mgv_search_up_saixuan_hot = (MyGridView) view
				.findViewById(R.id.mgv_search_up_saixuan_hot);
		MyGridView mgv_search_up_saixuan_privance = (MyGridView) view
				.findViewById(R.id.mgv_search_up_saixuan_privance);		
		View tv_pop_search_up_saixuan_confirm = view
				.findViewById(R.id.tv_pop_search_up_saixuan_confirm);
		tv_pop_search_up_saixuan_loc = (TextView) view
				.findViewById(R.id.tv_pop_search_up_saixuan_loc);
		View tv_pop_search_up_saixuan_reloc = view
				.findViewById(R.id.tv_pop_search_up_saixuan_reloc);		
		iv_anim = (ImageView) view.findViewById(R.id.iv_anim);
		searchGoodSaixuanUpAdapter = new SearchGoodSaixuanUpAdapter<CityBean>();
		searchGoodSaixuanUpAdapter2 = new SearchGoodSaixuanUpAdapter<CityBean>();
		// Type 1 marks the province grid's adapter and type 2 the hot grid's. fresh uses these
		// numbers to know which list a position belongs to.
		searchGoodSaixuanUpAdapter.setType(1);
		searchGoodSaixuanUpAdapter2.setType(2);
		searchGoodSaixuanUpAdapter.setFreshData(this);
		searchGoodSaixuanUpAdapter2.setFreshData(this);
		mgv_search_up_saixuan_privance
				.setAdapter(searchGoodSaixuanUpAdapter);
		mgv_search_up_saixuan_hot.setAdapter(searchGoodSaixuanUpAdapter2);

		// Full width and full height (MATCH_PARENT in both directions).
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		popupWindow.setOnDismissListener(this);	 
		tv_pop_search_up_saixuan_confirm.setOnClickListener(this);
		tv_pop_search_up_saixuan_reloc.setOnClickListener(this);

	}

	public void setLoc(String loc) {
		tv_pop_search_up_saixuan_loc.setText(loc);
	}

	public void setOnDismissListener(OnDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
	}

	public void showAsDropDown(View v) {

		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.showAsDropDown(v);
		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View v) {

		// Every click except relocate closes the popup. All clicks, relocate included, are
		// forwarded to clickListener when one is set.
		if (v.getId()!= R.id.tv_pop_search_up_saixuan_reloc) {
			dismiss(); 
		} 
		if (clickListener != null) { 
			clickListener.onClick(v);
		}

	}

	@Override
	public void onDismiss() {
		if (onDismissListener != null) {
			onDismissListener.onDismiss();
		}

	}

	public void startAnim() {
		// Loads loc_am anew on each call and applies a linear interpolator so the speed stays
		// constant. startNow begins the animation at once.
		operatingAnim = AnimationUtils.loadAnimation(context, R.anim.loc_am);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		iv_anim.startAnimation(operatingAnim);
		operatingAnim.startNow();
	}

	public void stopAnim() {
		// Does nothing if startAnim was never called.
		if (operatingAnim != null) {
			operatingAnim.cancel();
		}
	}

	public List<CityBean> getHotCity() {
		return hotCity;
	}

	public void setHotCity(List<CityBean> hotCity) {
		this.hotCity = hotCity;
		// Keeps the list reference, whose items fresh later changes, and redraws the hot grid.
		searchGoodSaixuanUpAdapter2.setList(hotCity);
		searchGoodSaixuanUpAdapter2.notifyDataSetChanged();
	}

	public List<CityBean> getProvinceCity() {
		return provinceCity;
	}

	public void setProvinceCity(List<CityBean> provinceCity) {
		this.provinceCity = provinceCity;
		searchGoodSaixuanUpAdapter.setList(provinceCity);		
		searchGoodSaixuanUpAdapter.notifyDataSetChanged();
	}

	/**
	 * 单选：只勾选 type 对应列表中 position 处的一项，其余全部取消
	 */
	@Override
	public void fresh(int position, int type) {
		// Both lists are iterated without null checks, so both setters must have run first. For
		// example, fresh(2, 2) checks hotCity[2] and unchecks the other hot cities and every
		// province, while fresh(0, 1) checks provinceCity[0] and clears all hot cities.
		for (int i = 0; i < hotCity.size(); i++) {
			if (type == 2) {
				if (position == i) {
					hotCity.get(i).setCheck(true);
				} else {
					hotCity.get(i).setCheck(false);
				}
			} else {
				hotCity.get(i).setCheck(false);
			}

		}

		for (int j = 0; j < provinceCity.size(); j++) {
			if (type == 1) {
				if (position == j) {
					provinceCity.get(j).setCheck(true);
				} else {
					provinceCity.get(j).setCheck(false);
				}
			} else {
				provinceCity.get(j).setCheck(false);
			}
		}
		// Both grids are redrawn because either one may have lost its checked item.
		searchGoodSaixuanUpAdapter.notifyDataSetChanged();
		searchGoodSaixuanUpAdapter2.notifyDataSetChanged();	 
	}
}
