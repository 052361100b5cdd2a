package com.elsanix.beauty.ui.mall.bean;

import com.elsanix.beauty.beans.ShopChildBean;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order: its store, goods, amounts (goods_amount includes the shipping fee) and status.
 */
public class OrderBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String order_id;
	private String seller_name;
	private String goods_amount;
	private String shipping_fee;
	private String status;
	private ArrayList<ShopChildBean> goodslist;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getSeller_name() {
		return seller_name;
	}

	public void setSeller_name(String seller_name) {
		this.seller_name = seller_name;
	}

	public String getGoods_amount() {
		return goods_amount;
	}

	public void setGoods_amount(String goods_amount) {
		this.goods_amount = goods_amount;
	}

	public String getShipping_fee() {
		return shipping_fee;
	}

	public void setShipping_fee(String shipping_fee) {
		this.shipping_fee = shipping_fee;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public ArrayList<ShopChildBean> getGoodslist() {
		return goodslist;
	}

	public void setGoodslist(ArrayList<ShopChildBean> goodslist) {
		this.goodslist = goodslist;
	}
}
