/*
 * Holds the cart's shop groups and their goods in one static instance, and keeps per-good check
 * and delete flags in step with group flags. bindView must run first because it creates the
 * adapter and number format the other methods use; createData or bindData then supplies the list.
 * setWeatherCheckAll must be called before checkGroupAll, deleteGroupAll or changeNum, which
 * report totals, counts and quantity changes through that listener. getCheck and getBuy hand the
 * selected goods to the confirm screen, which reads them through getInstance.
 */
package com.elsanix.beauty.ui.mall.shoppingcar;

import android.content.Context;
import android.widget.ExpandableListView;

import com.elsanix.beauty.adapter.ShopAdapter;
import com.elsanix.beauty.beans.ShopBean;
import com.elsanix.beauty.beans.ShopChildBean;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 购物车
 */
public class ShopCarUtils {

	private DecimalFormat df;
	private static ShopCarUtils instance;
	private ShopAdapter shopAdapter;
	private ArrayList<ShopBean> list;
	private ExpandableListView elv;
	private Context context;
	/**
	 * Listener that receives the select-all state, the total price, the delete count and quantity
	 * change requests.
	 */
	private WeatherCheckAll weatherCheckAll;
	/**
	 * Buy-now goods for direct purchase; setBuy clears it first, so it holds at most one shop.
	 */
	private ArrayList<ShopBean> buy = new ArrayList<ShopBean>();

	private ShopCarUtils() {
	}

	/**
	 * Created lazily on the first call; every caller shares this one list and its flag state.
	 */
	public static ShopCarUtils getInstance() {
		if (instance == null) {
			instance = new ShopCarUtils();
		}
		return instance;
	}

	/**
	 * Sets the list view's adapter and returns the instance, so createData can be chained.
	 */
	public ShopCarUtils bindView(ExpandableListView elv, Context context) {
		this.elv = elv;
		df = new DecimalFormat("0.00");
		shopAdapter = new ShopAdapter(context);
		this.elv.setAdapter(shopAdapter);
		return instance;
	}

	/**
	 * Fills the view with two fixed sample shops holding two and three blank goods, then expands
	 * both groups.
	 */
	public ShopCarUtils createData() {
		list = new ArrayList<ShopBean>();
		{
			ShopBean shopBean = new ShopBean();
			shopBean.setName("阳光康美斯");
			ArrayList<ShopChildBean> shopProCart = new ArrayList<ShopChildBean>();
			{
				ShopChildBean shopChildBean = new ShopChildBean();
				shopProCart.add(shopChildBean);
			}
			{
				ShopChildBean shopChildBean = new ShopChildBean();
				shopProCart.add(shopChildBean);
			}
			shopBean.setGoodslist(shopProCart);
			list.add(shopBean);
		}
		{
			ShopBean shopBean = new ShopBean();
			shopBean.setName("阳光四联");
			ArrayList<ShopChildBean> shopProCart = new ArrayList<ShopChildBean>();
			{
				ShopChildBean shopChildBean = new ShopChildBean();
				shopProCart.add(shopChildBean);
			}
			{
				ShopChildBean shopChildBean = new ShopChildBean();
				shopProCart.add(shopChildBean);
			}
			{
				ShopChildBean shopChildBean = new ShopChildBean();
				shopProCart.add(shopChildBean);
			}
			shopBean.setGoodslist(shopProCart);
			list.add(shopBean);
		}
		shopAdapter.setList(list);
		elv.expandGroup(0);
		elv.expandGroup(1);
		return instance;
	}

	/**
	 * Replaces the list and expands each group, so all goods are visible.
	 */
	public void bindData(ArrayList<ShopBean> list) {
		shopAdapter.setList(list);
		this.list = list;
		for (int i = 0; i < list.size(); i++) {
			elv.expandGroup(i);
		}
	}

	/**
	 * A group counts as checked only when each of its goods is; an empty group yields true. The
	 * result is written back to the group flag.
	 */
	public boolean checkChildAll(int groupPosition) {
		boolean check = true;
		ArrayList<ShopChildBean> child = list.get(groupPosition).getGoodslist();
		for (int i = 0; i < child.size(); i++) {
			ShopChildBean shopChildBean = child.get(i);
			if (!shopChildBean.isCheck()) {
				check = false;
			}
		}
		list.get(groupPosition).setCheck(check);
		return check;
	}

	public boolean deleteChildAll(int groupPosition) {
		boolean delete = true;
		ArrayList<ShopChildBean> child = list.get(groupPosition).getGoodslist();
		for (int i = 0; i < child.size(); i++) {
			ShopChildBean shopChildBean = child.get(i);
			if (!shopChildBean.isDelete()) {
				delete = false;
			}
		}
		list.get(groupPosition).setDelete(delete);
		return delete;
	}

	/**
	 * Recomputes every group's check flag, then sums quantity × price of checked goods only. For
	 * example, checked goods 2 × "3.50" and 1 × "10" send "17.00" to the listener. An empty list
	 * reports "0.00" and yes.
	 */
	public boolean checkGroupAll() {
		double totalMoney = 0;
		boolean all = true;
		for (int i = 0; i < list.size(); i++) {
			if (!checkChildAll(i)) {
				all = false;
			}
			ArrayList<ShopChildBean> Goodslist = list.get(i).getGoodslist();
			for (int j = 0; j < Goodslist.size(); j++) {
				if (Goodslist.get(j).isCheck()) {
					String quantity = Goodslist.get(j).getQuantity();
					String price = Goodslist.get(j).getPrice();
					int num = Integer.parseInt(quantity);
					double money = Double.parseDouble(price);
					totalMoney += num * money;
				}
			}
		}
		weatherCheckAll.totalPrice(df.format(totalMoney));
		if (all) {
			weatherCheckAll.yes();
		} else {
			weatherCheckAll.no();
		}
		return all;
	}

	/**
	 * Applies the same rule to delete flags, then reports whether all goods are marked and how
	 * many are.
	 */
	public boolean deleteGroupAll() {
		boolean delete = true;
		for (int i = 0; i < list.size(); i++) {
			if (!deleteChildAll(i)) {
				delete = false;
			}
		}
		weatherCheckAll.deleteNum(delete, getDeleteNum());
		return delete;
	}

	public int getDeleteNum() {
		int num = 0;
		for (int i = 0; i < list.size(); i++) {
			for (int j = 0; j < list.get(i).getGoodslist().size(); j++) {
				if (list.get(i).getGoodslist().get(j).isDelete()) {
					num++;
				}
			}
		}
		return num;
	}

	/**
	 * True once any single good in any shop is checked.
	 */
	public boolean hasOneCheck() {
		boolean check = false;
		for (int i = 0; i < list.size(); i++) {
			for (int j = 0; j < list.get(i).getGoodslist().size(); j++) {
				if (list.get(i).getGoodslist().get(j).isCheck()) {
					check = true;
				}
			}
		}
		return check;
	}

	public void changeChildCheck(int groupPosition, int childPosition, boolean isChecked) {
		list.get(groupPosition).getGoodslist().get(childPosition).setCheck(isChecked);
	}

	public void changeChildDelete(int groupPosition, int childPosition, boolean isDelet) {
		list.get(groupPosition).getGoodslist().get(childPosition).setDelete(isDelet);
	}

	/**
	 * Setting a group flag pushes the same value to all of its goods.
	 */
	public void changeGroupCheck(int group, boolean isChecked) {
		list.get(group).setCheck(isChecked);
		ShopBean shopBean = list.get(group);
		for (int i = 0; i < shopBean.getGoodslist().size(); i++) {
			shopBean.getGoodslist().get(i).setCheck(isChecked);
		}
	}

	public void changeGroupDelete(int group, boolean isDelet) {
		list.get(group).setDelete(isDelet);
		ShopBean shopBean = list.get(group);
		for (int i = 0; i < shopBean.getGoodslist().size(); i++) {
			shopBean.getGoodslist().get(i).setDelete(isDelet);
		}
	}

	public void changeAll(boolean isChecked) {
		for (int i = 0; i < list.size(); i++) {
			changeGroupCheck(i, isChecked);
		}
	}

	public void changeAllDelete(boolean isDelet) {
		for (int i = 0; i < list.size(); i++) {
			changeGroupDelete(i, isDelet);
		}
	}

	/**
	 * Only forwards to the listener; the quantity itself is not changed here.
	 */
	public void changeNum(String recid, String numString, boolean add, int groupId, int childId) {
		weatherCheckAll.change(recid, numString, add, groupId, childId);
	}

	public void notifyDataSetChanged() {
		shopAdapter.notifyDataSetChanged();
	}

	public static enum Type {
		DELETE, CHECK
	}

	/**
	 * Toggles the adapter between check and delete mode and returns the new mode.
	 */
	public Type changeType() {
		if (shopAdapter.getType() == Type.CHECK) {
			shopAdapter.setType(Type.DELETE);
		} else {
			shopAdapter.setType(Type.CHECK);
		}
		return shopAdapter.getType();
	}

	public static interface WeatherCheckAll {
		public void yes();

		public void no();

		public void totalPrice(String string);

		public void deleteNum(boolean isDelet, int num);

		public void change(String recid, String num, boolean add, int groupId, int childId);
	}

	public void setWeatherCheckAll(WeatherCheckAll weatherCheckAll) {
		this.weatherCheckAll = weatherCheckAll;
	}

	/**
	 * Walks shops and goods from last to first and joins the rec_id of each marked good with a
	 * trailing comma. For example, marked goods 7 then 12 yield "12,7,".
	 */
	public String getDelete() {
		String delete = "";
		for (int i = list.size() - 1; i >= 0; i--) {
			for (int j = list.get(i).getGoodslist().size() - 1; j >= 0; j--) {
				if (list.get(i).getGoodslist().get(j).isDelete()) {
					delete += list.get(i).getGoodslist().get(j).getRec_id() + ",";
				}
			}
		}
		return delete;
	}

	/**
	 * A fully checked shop is added as the same object. Otherwise a new shop is built with the
	 * name, store and flags and only its checked goods, and it is skipped when none are checked.
	 * In both cases the goods objects are shared with the cart.
	 */
	public ArrayList<ShopBean> getCheck() {
		ArrayList<ShopBean> shops = new ArrayList<ShopBean>();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isCheck()) {
				shops.add(list.get(i));
			} else {
				int num = 0;
				ShopBean shopBean = new ShopBean();

				ArrayList<ShopChildBean> child = list.get(i).getGoodslist();
				ArrayList<ShopChildBean> child2 = new ArrayList<>();
				shopBean.setCheck(list.get(i).isCheck());
				shopBean.setDelete(list.get(i).isDelete());
				shopBean.setName(list.get(i).getName());
				shopBean.setStore(list.get(i).getStore());
				for (int j = 0; j < child.size(); j++) {
					if (child.get(j).isCheck()) {
						num++;
						child2.add(child.get(j));
					}
				}
				shopBean.setGoodslist(child2);

				if (num != 0) {
					shops.add(shopBean);
				}

			}
		}
		return shops;
	}

	/**
	 * Replaces any earlier buy-now shop, so getBuy then returns a list of one.
	 */
	public void setBuy(ShopBean buy) {
		this.buy.clear();
		this.buy.add(buy);
	}

	public ArrayList<ShopBean> getBuy() {
		return buy;
	}
	
	/**
	 * Returns the list the adapter and flag methods work on, not a new copy.
	 */
	public ArrayList<ShopBean> getList() {
		return list;
	}
}
