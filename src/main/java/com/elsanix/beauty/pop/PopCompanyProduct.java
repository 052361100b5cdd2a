/*
 * Shows a popup where a company-side user picks one company scale in a single-choice grid and one
 * or more business items in a multi-choice grid, then posts both to the server. The caller fills
 * it through setData with the item types and the stored profile, and may register an OnDismiss to
 * hear when it closes. On save, onClick checks both choices, joins the selected items and hands
 * them to save. save sends the request and closes the popup only when the server reports success.
 */
package com.elsanix.beauty.pop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.elsanix.beauty.MyApplication;
import com.elsanix.beauty.R;
import com.elsanix.beauty.adapter.PopSelectAdapter;
import com.elsanix.beauty.adapter.PopSelectTypeAdapter;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.BossCompanyTypeProBean;
import com.elsanix.beauty.beans.TypeBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.network.NetUtils.NetBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 公司方产品
 */
public class PopCompanyProduct extends CommentPopUtils implements OnClickListener {

	/********************************** 变量 ***********************************/
	private Context context;
	/**
	 * Single-choice grid for company scale; its position counts from 0, and -1 means nothing is
	 * picked, which onClick treats as missing.
	 */
	private PopSelectAdapter popSelectAdapter;
	private PopSelectTypeAdapter popSelectTypeAdapter;
	private MyApplication application;

	/**************************** 构造方法 ***********************************/
	public PopCompanyProduct(View v, Context context, int layout) {
		super(v, context, layout);
		this.context = context;
		// The context must be an Activity whose application is a MyApplication, or the cast
		// throws; the application supplies the c parameter sent with each save.
		application = (MyApplication) ((Activity)context).getApplication();
	}

	/****************************** 实现父类的方法 ***********************************/
	@Override
	public void initLayout(View v, Context context) {
		GridView mgv_pop_service_company_01 = (GridView) v
				.findViewById(R.id.mgv_pop_service_company_01);
		GridView mgv_pop_service_company_02 = (GridView) v
				.findViewById(R.id.mgv_pop_service_company_02);
		TextView tv_pop_product_save = (TextView) v
				.findViewById(R.id.tv_pop_product_save);
		View ll_parent = v.findViewById(R.id.tv_parent);
		View tv_parent_2 = v.findViewById(R.id.tv_parent_2);
		ll_parent.setOnClickListener(this);
		tv_parent_2.setOnClickListener(this);

		tv_pop_product_save.setOnClickListener(this);

		popSelectAdapter = new PopSelectAdapter(context);
		mgv_pop_service_company_01.setAdapter(popSelectAdapter);

		popSelectTypeAdapter = new PopSelectTypeAdapter(context);
		mgv_pop_service_company_02.setAdapter(popSelectTypeAdapter);
	}

	/****************************** 自己的方法 ***********************************/

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_parent || v.getId() == R.id.tv_parent_2) {
			dismiss();
		}
		if (v.getId() == R.id.tv_pop_product_save) {
			ArrayList<String> select = popSelectTypeAdapter.getSelect();
			int position = popSelectAdapter.getPosition();
			String bossCompanyOperate = "";
			if (position == -1) {
				Toast.makeText(context, "请选择公司规模", Toast.LENGTH_SHORT).show();
			} else {
				if (select.size() == 0) {
					Toast.makeText(context, "请选择经营项目", Toast.LENGTH_SHORT).show();
				} else {
					// Joins the items with commas and no trailing separator, so [a, b, c] becomes
					// "a,b,c".
					for (int i = 0; i < select.size(); i++) {
						if (i == 0) {
							bossCompanyOperate = select.get(i);
						} else {
							bossCompanyOperate = bossCompanyOperate + ","
									+ select.get(i);
						}
					}
					// The sent scale counts from 1 while the adapter counts from 0, so position 2
					// is sent as "3".
					save(position + 1 + "", bossCompanyOperate);
				}
			}
		}
	}

	/**
	 * 
	 * 为公司产品赋值
	 */
	public void setData(List<TypeBean> types,
			BossCompanyTypeProBean bossCompanyTypeProBean) {
		String bossCompanyScale = bossCompanyTypeProBean.getBossCompanyScale();
		 
		popSelectTypeAdapter.setTypes(types);
		// Reverses the shift made in onClick: a stored scale of "3" selects position 2. An empty
		// or "0" scale means none is stored and leaves the selection as it is; any other value
		// must be an integer string or parseInt throws.
		if (!TextUtils.isEmpty(bossCompanyScale) && !"0".equals(bossCompanyScale)) {
			popSelectAdapter.setPosition(Integer.parseInt(bossCompanyScale) - 1);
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

	public void seSelect(){
		popSelectTypeAdapter.setSelect();
	}
	
	/**
	 * 
	 * 保存
	 */
	private void save(String bossCompanyScale, String bossCompanyOperate) {
		// The progress dialog opened here is closed in both callbacks; only success also closes
		// the popup, so after a failure the user's choices stay on screen for another try.
		Utils.getUtils().showProgressDialog(context, null);
		RequestParams params = new RequestParams();
		params.addBodyParameter("c", application.getC());
		params.addBodyParameter("bossCompanyScale", bossCompanyScale);
		params.addBodyParameter("bossCompanyOperate", bossCompanyOperate);
		String url = context.getResources().getString(R.string.service_host_address)
				+ context.getString(R.string.modifyBossCompanyTypePro);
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
