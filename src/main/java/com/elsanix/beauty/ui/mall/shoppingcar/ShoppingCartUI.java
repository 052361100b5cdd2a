/*
 * Shows the user's shopping cart: it loads the cart from the server each time the screen resumes,
 * shows it in an expandable list by store, and lets the user change quantities, delete items or go
 * on to order confirmation. ShopCarUtils is a shared singleton that holds the list data and
 * adapter. This class feeds it and reacts to its callbacks (yes/no, deleteNum, totalPrice, change)
 * by updating the footer widgets. A right-hand title button switches between checkout mode and
 * delete mode. Deletes go through a popup and then trigger a full reload through getCar.
 */
package com.elsanix.beauty.ui.mall.shoppingcar;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.beauty.R;
import com.elsanix.beauty.beans.BaseBean;
import com.elsanix.beauty.beans.ShopBean;
import com.elsanix.beauty.network.NetUtils;
import com.elsanix.beauty.pop.PopDeleteUtils;
import com.elsanix.beauty.ui.BaseUI;
import com.elsanix.beauty.ui.mall.utils.Url;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
@ContentView(R.layout.shopping)
public class ShoppingCartUI extends BaseUI implements ShopCarUtils.WeatherCheckAll, View.OnClickListener {

	/**
	 * Checkout footer, visible in checkout mode and swapped with ll_shopping_delete when the mode
	 * changes.
	 */
	@ViewInject(R.id.chopcar_ll)
	private LinearLayout chopcar_ll;
	/**
	 * Empty-cart layout, shown instead of the list when the server returns no stores.
	 */
	@ViewInject(R.id.ll_store)
	private LinearLayout ll_store;
	/**
	 * Select-all box for checkout; it is set programmatically through yes()/no() whenever
	 * ShopCarUtils rechecks the groups.
	 */
	@ViewInject(R.id.shopcar_cb)
	private CheckBox shopcar_cb;
	@ViewInject(R.id.elv_shopping)
	private ExpandableListView elv_shopping;
	/**
	 * Select-all box for delete mode, reset to unchecked after every reload.
	 */
	@ViewInject(R.id.cb_shopping_delete_all)
	private CheckBox cb_shopping_delete_all;
	@ViewInject(R.id.tv_amount_cart)
	private TextView tv_amount_cart;

	/**
	 * Delete label whose text carries the count of items marked for deletion; it is also the
	 * anchor view for the delete popup.
	 */
	@ViewInject(R.id.tv_shopping_delete)
	private TextView tv_shopping_delete;
	/**
	 * Confirmation popup whose tv_pop_delete click is routed back into onClick.
	 */
	private PopDeleteUtils popDeleteUtils;

	// 显示右边的编辑button
	@ViewInject(R.id.ll_right)
	private LinearLayout ll_right;

	/**
	 * Delete footer, visible only in delete mode.
	 */
	@ViewInject(R.id.ll_shopping_delete)
	private LinearLayout ll_shopping_delete;

	@Override
	protected void back() {
		finish();
	}

	/**
	 * Binds the list to ShopCarUtils and registers this screen as its callback before any data
	 * arrives, so the first bindData can already report totals and checks.
	 */
	@Override
	protected void setControlBasis() {
		// 标题设置
		setTitle("购物车");
		rightVisible("编辑");
		// 填充数据到listView
		ShopCarUtils.getInstance().bindView(elv_shopping, getActivity());
		// 设置全选的接口
		ShopCarUtils.getInstance().setWeatherCheckAll(this);
		
		// 初始化pop
		popDeleteUtils = new PopDeleteUtils(tv_shopping_delete, getActivity(), R.layout.pop_delete);
		// 添加监听器
		ll_right.setOnClickListener(this);
		// This screen handles both the title button and the popup's confirm button, and onClick
		// tells them apart by view id.
		popDeleteUtils.setOnClickListener(this);
	}

	@Override
	protected void prepareData() {
	}

	/**
	 * Reloads the cart on every resume, so changes made on other screens, such as after an order,
	 * show up on return.
	 */
	@Override
	protected void onResume() {
		// 获得购物车详情的数据
		getCar();
		super.onResume();
	}

	/**
	 * 点击全选按钮事件
	 * 
	 * @param v
	 */
	@OnClick(R.id.shopcar_cb)
	private void selectAll(View v) {
		// Marks every item with the box's new state, then recomputes group checks and totals
		// before the list redraws.
		ShopCarUtils.getInstance().changeAll(((CheckBox) v).isChecked());
		ShopCarUtils.getInstance().checkGroupAll();

		ShopCarUtils.getInstance().notifyDataSetChanged();
	}

	/**
	 * 点击删除全选按钮事件
	 * 
	 * @param v
	 */
	@OnClick(R.id.cb_shopping_delete_all)
	private void selectDeleteAll(View v) {
		// Only marks items for deletion; the server is not contacted until the popup is confirmed.
		ShopCarUtils.getInstance().changeAllDelete(((CheckBox) v).isChecked());
		ShopCarUtils.getInstance().notifyDataSetChanged();
	}

	@Override
	public void yes() {
		// Called by ShopCarUtils when all groups are checked, so the select-all box follows
		// individual item changes.
		shopcar_cb.setChecked(true);
	}

	@Override
	public void no() {
		shopcar_cb.setChecked(false);
	}

	/**
	 * 接口回调 点击删除时候
	 */
	@Override
	public void deleteNum(boolean yes, int num) {
		// Keeps the delete-all box and the count in step, e.g. num 3 gives the label "删除(3)".
		cb_shopping_delete_all.setChecked(yes);
		tv_shopping_delete.setText("删除(" + num + ")");
	}

	/**
	 * 接口回调 设置价格
	 */
	@Override
	public void totalPrice(String price) {
		tv_amount_cart.setText("￥" + price);
	}

	/**
	 * 加减数量
	 */
	@Override
	public void change(String recid, final String quantity, final boolean add, final int groupPosition,
			final int childPosition) {
		// Runs when a plus or minus control is tapped; the new quantity is sent first and only
		// applied locally once the server accepts it.
		Utils.getUtils().showProgressDialog(getActivity(), null);

		RequestParams params = new RequestParams();
		params.addQueryStringParameter("recid", recid);
		// The server receives the new absolute quantity, not a delta: for quantity "3" and add
		// false, "2" is sent. A non-numeric quantity makes Integer.parseInt throw before any
		// request.
		params.addQueryStringParameter("quantity",
				add ? String.valueOf(Integer.parseInt(quantity) + 1) : String.valueOf(Integer.parseInt(quantity) - 1));
		NetUtils.getNetUtils().send(Url.CART_SAVE, params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				// 加减
				int num = Integer.parseInt(quantity);
				if (add) {
					num++;
				} else {
					num--;
				}
				// Writes the quantity straight into the bound list, found by group and child
				// index, so the positions must still refer to the same item.
				ShopCarUtils.getInstance().getList().get(groupPosition).getGoodslist()
						.get(childPosition).setQuantity(String.valueOf(num));
				// Recomputing the checks also refreshes totalPrice, so the footer reflects the new
				// quantity.
				ShopCarUtils.getInstance().checkGroupAll();
				ShopCarUtils.getInstance().notifyDataSetChanged();
				Utils.getUtils().dismissDialog();
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	/**
	 * 去结算
	 * 
	 * @param v
	 */
	@OnClick(R.id.toStatement)
	private void toStatement(View v) {
		// 是否有选中商品
		if (!ShopCarUtils.getInstance().hasOneCheck()) {
			// Checkout needs at least one checked item; ConfirmOrderUI gets no extras and relies
			// on the shared cart state.
			makeText("请至少选择一个商品");
		} else {
			Intent intent = new Intent(getActivity(), ConfirmOrderUI.class);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		// 右上角编辑button 并且切换状态
		if (v.getId() == R.id.ll_right) {
			// 当前是编辑状态
			if (ShopCarUtils.getInstance().changeType() == ShopCarUtils.Type.CHECK) {
				rightVisible("编辑");
				// Rechecks groups after leaving delete mode so the select-all box and total match
				// the checkout checks again.
				ShopCarUtils.getInstance().checkGroupAll();
				// 显示结算
				ll_shopping_delete.setVisibility(View.INVISIBLE);
				// INVISIBLE, not GONE, keeps the hidden footer's space reserved while the other is
				// shown.
				chopcar_ll.setVisibility(View.VISIBLE);
			} else {// 当前是结算状态
				rightVisible("完成");
				// 显示删除
				chopcar_ll.setVisibility(View.INVISIBLE);
				ll_shopping_delete.setVisibility(View.VISIBLE);
			}

			// 点击删除之后的按钮
		} else if (v.getId() == R.id.tv_pop_delete) {

			// 当前要删除的商品rec_id字符串
			String delete = ShopCarUtils.getInstance().getDelete();
			// 如果是删空了
			if (TextUtils.isEmpty(delete)) {
				makeText("请选择删除的商品");
				// 不是空执行删除操作
			} else {
				delete(delete);
			}
		}
	}

	/**
	 * 删除iv的点击事件
	 * 
	 * @param v
	 */
	@OnClick(R.id.iv_delete)
	private void delete(View v) {
		// 显示pop
		popDeleteUtils.showAtLocation();
	}

	// /////////////////服务器交互/////////////////////

	/**
	 * 获得购物车
	 */
	private void getCar() {
		// Fetches the whole cart for the logged-in mall user and rebuilds the list from scratch.
		Utils.getUtils().showProgressDialog(getActivity(), null);

		RequestParams params = new RequestParams();
		params.addQueryStringParameter("userid", application.getMallUserBean().getUserid());
		NetUtils.getNetUtils().send(Url.CART_CART, params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				Utils.getUtils().dismissDialog();
				// The data field is parsed as a JSON array of stores, each holding its goods list.
				List<ShopBean> list = JSONArray.parseArray(baseBean.getData(), ShopBean.class);
				// 重置删除全选
				cb_shopping_delete_all.setChecked(false);

				// With no stores the list is hidden and the empty layout is shown; bindData still
				// runs so stale rows are cleared.
				if (list.size() == 0) {
					// 如果没有显示其他布局
					ll_store.setVisibility(View.VISIBLE);
					elv_shopping.setVisibility(View.GONE);
				} else {
					ll_store.setVisibility(View.GONE);
					elv_shopping.setVisibility(View.VISIBLE);
				}
				// 填充数据
				ShopCarUtils.getInstance().bindData((ArrayList<ShopBean>) list);
				// After new data is bound, group checks, the select-all box and the total are
				// recomputed.
				ShopCarUtils.getInstance().checkGroupAll();
				System.out.println("-----------> " + baseBean.getData());
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

	/**
	 * 删除商品
	 */
	private void delete(String rec_id) {
		// Sends the marked rec_ids to the server in one request.
		Utils.getUtils().showProgressDialog(getActivity(), null);

		RequestParams params = new RequestParams();
		params.addQueryStringParameter("recid", rec_id);
		NetUtils.getNetUtils().send(Url.CART_DELETE, params, new NetUtils.NetBack() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				// On success the cart is reloaded instead of edited locally, and getCar's own
				// success path closes the progress dialog.
				getCar();
			}

			@Override
			public void onFailure(String msg) {
				makeText(msg);
				Utils.getUtils().dismissDialog();
			}
		});
	}

}
