/*
 * Wraps a single OrderBean under orderInfo and implements Serializable with a fixed
 * serialVersionUID.
 */
package com.elsanix.beauty.ui.mall.bean;

import java.io.Serializable;

public class OrderInfoBean implements Serializable{

	private static final long serialVersionUID = 911553745629981623L;
	
	private OrderBean orderInfo;

	public OrderBean getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(OrderBean orderInfo) {
		this.orderInfo = orderInfo;
	}

}
