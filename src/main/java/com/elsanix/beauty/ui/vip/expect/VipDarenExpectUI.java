/*
 * Shows a talent's expected position, salary, city and job state, and lets the user open a screen
 * to change each one. The setters below implement the presenter's view interface and write values
 * into the four text views, greying each filled one. Position, salary and city taps start their
 * own screens with the current text. The state is picked from a popup whose click handling comes
 * from the presenter. The presenter re-binds on every resume, so values changed on those screens
 * show on return.
 */
package com.elsanix.beauty.ui.vip.expect;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.CityBean;
import com.elsanix.beauty.pop.PopState;
import com.elsanix.beauty.ui.BaseUI;

import java.io.Serializable;
import java.util.List;

/**
 * 达人期望职位
 *
 */
@ContentView(R.layout.vip_daren_expect)
public class VipDarenExpectUI extends BaseUI implements VipDarenExpectP.VipDarenExpectView{

	@ViewInject(R.id.tv_vip_daren_expect_position)
	private TextView tv_vip_daren_expect_position;
	@ViewInject(R.id.tv_vip_daren_expect_salary)
	private TextView tv_vip_daren_expect_salary;
	@ViewInject(R.id.tv_vip_daren_expect_city)
	private TextView tv_vip_daren_expect_city;
	@ViewInject(R.id.tv_vip_daren_expect_state)
	private TextView tv_vip_daren_expect_state;

	private VipDarenExpectP presenter;
	private PopState popState;
	
	private String begin;
	private String end;
	private List<CityBean> list;
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("期望职位");
	}

	@Override
	protected void prepareData() {
		// The presenter must exist before the popup is built, because the popup takes its click
		// listener from the presenter.
		presenter = new VipDarenExpectP(this, getActivity());
		popState = new PopState(tv_vip_daren_expect_position, getActivity());
		popState.setOnClickListener(presenter.stateOnClick);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs each time the screen comes back into view, including on return from the position,
		// salary and city screens started below.
		presenter.bind();
	}
	
	@OnClick(R.id.tv_vip_daren_expect_position)
	private void positionOnClick(View v){
		Intent intent = new Intent(getActivity(), VipDarenExpectPositionUI.class);
		intent.putExtra("position", tv_vip_daren_expect_position.getText().toString());
		startActivity(intent);
	}
	
	@OnClick(R.id.tv_vip_daren_expect_salary)
	private void salaryOnClick(View v){
		Intent intent = new Intent(getActivity(), VipDarenExpectSalaryUI.class);
		intent.putExtra("money", tv_vip_daren_expect_salary.getText().toString());
		startActivity(intent);
	}
	
	@OnClick(R.id.tv_vip_daren_expect_collection)
	private void collectionOnClick(View v){
		// The popup opens from the collection control and gets the current state text, so it can
		// show what is already selected.
		popState.showAsDropDown(tv_vip_daren_expect_state.getText().toString());
	}
	
	@OnClick(R.id.tv_vip_daren_expect_city)
	private void cityOnClick(View v){
		Intent intent = new Intent(getActivity(), VipDarenCityUI.class);
		// Passes the raw CharSequence rather than a String. The list is whatever setCity(List)
		// last stored, and it is null if that has not run yet.
		intent.putExtra("city", tv_vip_daren_expect_city.getText());
		intent.putExtra("list", (Serializable)list);
		startActivity(intent);
	}

	@Override
	public void setPosition(String name) {
		tv_vip_daren_expect_position.setText(name);
		// Opaque grey text marks a field that holds a value.
		tv_vip_daren_expect_position.setTextColor(0xff999999);
	}

	@Override
	public void setSalary(String begin, String end) {
		this.begin = begin;
		this.end = end;
		// An end of "0" leaves the salary text as it was; begin "3000", end "5000" shows
		// "3000-5000".
		if(!"0".equals(end)){
			tv_vip_daren_expect_salary.setText(begin + "-" + end);
			tv_vip_daren_expect_salary.setTextColor(0xff999999);
		}
	}

	@Override
	public void setCity(String city) {
		tv_vip_daren_expect_city.setText(city);
		tv_vip_daren_expect_city.setTextColor(0xff999999);
	}

	@Override
	public void setState(String state) {
		tv_vip_daren_expect_state.setText(state);
		tv_vip_daren_expect_state.setTextColor(0xff999999);
	}
	/**
	 * This overload only keeps the city list, so cityOnClick can pass it to the city screen.
	 */
	@Override
	public void setCity(List<CityBean> list) {
		this.list = list;
	}
}
