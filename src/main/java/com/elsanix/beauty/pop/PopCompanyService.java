/*
 * Shows a popup where a company-side user describes the service business and posts it to the
 * server. The fields are chain or single store, a store count for a chain, an opening year and
 * floor area for a single store, and one or more business items. setData fills the fields from the
 * stored profile, the radio group switches the visible input block and records the choice in
 * bossCompanyIsStore, and the plus and minus buttons change the count in tv_number. On save,
 * onClick joins the selected items and save checks the fields for the chosen store type before
 * sending.
 */
package com.elsanix.beauty.pop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.MyApplication;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.PopSelectTypeAdapter;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.BossCompanyTypeSerBean;
import com.elsanix.beauty.beans.TypeBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.network.NetUtils.NetBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 公司类服务项目
 */
public class PopCompanyService extends CommentPopUtils implements
		OnClickListener {

	/**************************************** 变量 ******************************/

	private PopSelectTypeAdapter popSelectTypeAdapter;
	private Context context;
	private RadioGroup rg_pop_service_company;
	private LinearLayout ll_pop_service_company_chain,
			ll_pop_service_company_single;
	private EditText et_pop_service_number, et_pop_service_company_area,
			et_pop_service_company_year;
	private TextView tv_number;
	private MyApplication application;
	/**
	 * Store type sent with each save: "1" for chain, "2" for single store. It starts as chain and
	 * is changed only by the radio group listener, so it matches the visible input block.
	 */
	private String bossCompanyIsStore = "1";

	/*************************************** 构造方法 *****************************/
	public PopCompanyService(View v, Context context, int layout) {
		super(v, context, layout);
		this.context = context;
		// The context must be an Activity whose application is a MyApplication; the application
		// supplies the c parameter.
		application = (MyApplication) ((Activity) context).getApplication();
	}

	/**************************************** 实现父类的方法 ***********************/
	@Override
	public void initLayout(View v, Context context) {
		GridView mgv_pop_service_company_02 = (GridView) v
				.findViewById(R.id.mgv_pop_service_company_02);
		rg_pop_service_company = (RadioGroup) v
				.findViewById(R.id.rg_pop_service_company);
		ll_pop_service_company_chain = (LinearLayout) v
				.findViewById(R.id.ll_pop_service_company_chain);
		ll_pop_service_company_single = (LinearLayout) v
				.findViewById(R.id.ll_pop_service_company_single);
		et_pop_service_company_area = (EditText) v
				.findViewById(R.id.et_pop_service_company_area);
		et_pop_service_company_year = (EditText) v
				.findViewById(R.id.et_pop_service_company_year);
		et_pop_service_number = (EditText) v
				.findViewById(R.id.et_pop_service_number);
		View tv_pop_service_save = v.findViewById(R.id.tv_pop_service_save);
		TextView tv_plus = (TextView) v.findViewById(R.id.tv_plus);
		TextView tv_sub = (TextView) v.findViewById(R.id.tv_sub);
		tv_number = (TextView) v.findViewById(R.id.tv_number);
		View ll_parent = v.findViewById(R.id.tv_parent);
		View tv_parent_2 = v.findViewById(R.id.tv_parent_2);
		rg_pop_service_company
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup arg0, int checkId) {
						// Each choice shows its own input block and hides the other, so only the
						// fields that save reads for that store type are visible.
						if (checkId == R.id.rb_pop_service_company_chain) {
							bossCompanyIsStore = "1";
							ll_pop_service_company_chain.setVisibility(View.VISIBLE);
							ll_pop_service_company_single.setVisibility(View.GONE);
						} else if (checkId == R.id.rb_pop_service_company_single) {
							bossCompanyIsStore = "2";
							ll_pop_service_company_chain.setVisibility(View.GONE);
							ll_pop_service_company_single.setVisibility(View.VISIBLE);
						}
					}
				});
		ll_parent.setOnClickListener(this);
		tv_parent_2.setOnClickListener(this);
		tv_sub.setOnClickListener(this);
		tv_plus.setOnClickListener(this);
		tv_pop_service_save.setOnClickListener(this);

		popSelectTypeAdapter = new PopSelectTypeAdapter(context);
		mgv_pop_service_company_02.setAdapter(popSelectTypeAdapter);
	}

	public void setSelect() {
		popSelectTypeAdapter.setSelect();
	}

	/**************************************** 自己的方法 ***************************/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_parent:
		case R.id.tv_parent_2:
			dismiss();
			break;
		case R.id.tv_sub:
			// The count never goes below 0: "3" becomes "2", and "0" stays "0". The text must hold
			// an integer or parseInt throws.
			String subNum = tv_number.getText().toString().trim();
			int subCount = Integer.parseInt(subNum);
			if (subCount > 0)
				tv_number.setText(String.valueOf(subCount - 1));
			break;
		case R.id.tv_plus:
			String num = tv_number.getText().toString().trim();
			int parseInt = Integer.parseInt(num);
			// No upper limit is applied, so each tap adds one, for example "4" becomes "5".
			tv_number.setText(String.valueOf(parseInt + 1));
			break;
		case R.id.tv_pop_service_save:
			ArrayList<String> select = popSelectTypeAdapter.getSelect();
			String bossCompanyOperate = "";
			// Nothing is sent until at least one business item is selected; the toast asks the
			// user to pick one.
			if (select.size() == 0) {
				Toast.makeText(context, "请选择经营项目", Toast.LENGTH_SHORT).show();
			} else {
				// Joins the items with commas and no trailing separator, so [a, b] becomes "a,b".
				for (int i = 0; i < select.size(); i++) {
					if (i == 0) {
						bossCompanyOperate = select.get(i);
					} else {
						bossCompanyOperate = bossCompanyOperate + ","
								+ select.get(i);
					}
				}
				// 1连锁 2单店
				save(bossCompanyIsStore,
						tv_number.getText().toString().trim(),
						et_pop_service_company_year.getText().toString().trim(),
						et_pop_service_company_area.getText().toString().trim(),
						bossCompanyOperate);
			}
			break;
		}
	}

	/**
	 * 
	 * 为公司服务赋值
	 */
	public void setData(List<TypeBean> types,
			BossCompanyTypeSerBean bossCompanyTypeSerBean) {
		popSelectTypeAdapter.setTypes(types);
		// An area of "0" means none is stored, so the field keeps its current text instead of
		// showing 0.
		if (!"0".equals(bossCompanyTypeSerBean.getBossCompanyStoreArea()))
			et_pop_service_company_area.setText(bossCompanyTypeSerBean.getBossCompanyStoreArea());
		et_pop_service_company_year.setText(bossCompanyTypeSerBean.getBossCompanyStoreYear());
		// The plus and minus buttons later parse this text, so the stored count has to be an
		// integer string.
		tv_number.setText(bossCompanyTypeSerBean.getBossCompanystores());
		// A stored count of "0" shows "2" in the edit field, the lowest value save accepts for a
		// chain. Save sends tv_number, the count that the plus and minus buttons change.
		et_pop_service_number.setText("0".equals(bossCompanyTypeSerBean.getBossCompanystores()) ? "2" : bossCompanyTypeSerBean.getBossCompanystores());
		String isStore = bossCompanyTypeSerBean.getBossCompanyIsStore();
		// Child 0 of the radio group is taken as the chain button and child 1 as the single-store
		// button, matching the ids the listener checks. Checking a button that was not already
		// checked fires the listener, which also updates bossCompanyIsStore. An empty or any other
		// value leaves the form as it was.
		if (!TextUtils.isEmpty(isStore)) {
			if ("1".equals(isStore)) {
				RadioButton chain = (RadioButton) rg_pop_service_company
						.getChildAt(0);
				ll_pop_service_company_single.setVisibility(View.GONE);
				ll_pop_service_company_chain.setVisibility(View.VISIBLE);
				chain.setChecked(true);
			} else if ("2".equals(isStore)) {
				RadioButton single = (RadioButton) rg_pop_service_company
						.getChildAt(1);
				ll_pop_service_company_single.setVisibility(View.VISIBLE);
				ll_pop_service_company_chain.setVisibility(View.GONE);
				single.setChecked(true);
			}
		}
	}

	public OnDismiss onDismiss;

	public interface OnDismiss {
		void dismis();
	}

	public void setOnDismiss(OnDismiss onDismiss) {
		this.onDismiss = onDismiss;
	}

	@Override
	public void onDismiss() {
		// Forwards the dismissal to the registered listener; with none set, closing has no further
		// effect.
		if (onDismiss != null) {
			onDismiss.dismis();
		}
	}

	/**
	 * 
	 * 保存
	 */
	private void save(String bossCompanyIsStore, String bossCompanystores,
			String bossCompanyStoreYear, String bossCompanyStoreArea,
			String bossCompanyOperate) {
		// The progress dialog is shown before the checks, so every early return below has to close
		// it again.
		Utils.getUtils().showProgressDialog(context, null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("c", application.getC());
		params.addBodyParameter("bossCompanyIsStore", bossCompanyIsStore);
		// A chain needs at least two stores: empty, "0" and "1" are refused, while "2" and above
		// are sent. For a chain only the store count is added; the year and area are left out.
		if ("1".equals(bossCompanyIsStore)) {
			if (TextUtils.isEmpty(bossCompanystores)
					|| "0".equals(bossCompanystores)
					|| "1".equals(bossCompanystores)) {
				Toast.makeText(context, "连锁店铺应大于2家", Toast.LENGTH_SHORT).show();
				Utils.getUtils().dismissDialog();
				return;
			} else {
				params.addBodyParameter("bossCompanystores", bossCompanystores);
			}
		} else if ("2".equals(bossCompanyIsStore)) {
			// A single store needs both an opening year and an area, checked in that order so the
			// first missing one is reported; the store count is not sent.
			if (TextUtils.isEmpty(bossCompanyStoreYear)) {
				Toast.makeText(context, "请填写开店年份", Toast.LENGTH_SHORT).show();
				Utils.getUtils().dismissDialog();
				return;
			}
			if (TextUtils.isEmpty(bossCompanyStoreArea)) {
				Toast.makeText(context, "请填写店铺面积", Toast.LENGTH_SHORT).show();
				Utils.getUtils().dismissDialog();
				return;
			}
			params.addBodyParameter("bossCompanyStoreYear",
					bossCompanyStoreYear);
			params.addBodyParameter("bossCompanyStoreArea",
					bossCompanyStoreArea);
		}
		// With a store type other than "1" or "2", neither branch runs, and only c, the store type
		// and the items are sent.
		params.addBodyParameter("bossCompanyOperate", bossCompanyOperate);
		String url = context.getResources().getString(
				R.string.service_host_address)
				+ context.getString(R.string.modifyBossCompanyTypeSer);
		// Only success closes the popup; on failure the callback's message is shown and the form
		// stays open with its values.
		NetUtils.getNetUtils().send(false, url, params, new NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
				Utils.getUtils().dismissDialog();
				dismiss();
			}

			@Override
			public void onFailure(String msg) {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				Utils.getUtils().dismissDialog();
			}
		});
	}
}
