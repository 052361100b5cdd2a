package com.elsanix.beauty.ui.mall.bean;

/**
 * The order part of an order detail: its number and the seller's phone.
 */
public class OrderMallBean {

	private String order_sn;
	private String tel;

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
