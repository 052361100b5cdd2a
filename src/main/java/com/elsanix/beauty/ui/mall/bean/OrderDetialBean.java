/*
 * Carries one order's detail: the add time and the countdown as strings, plus a nested
 * OrderMallBean and OrderAddressBean. The time values are stored as given and are never parsed.
 */
package com.elsanix.beauty.ui.mall.bean;

public class OrderDetialBean {

	private String add_time;//添加时间
	private String count_down;//剩余时间
	private OrderMallBean order;//订单信息
	private OrderAddressBean address;//地址信息
	
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public String getCount_down() {
		return count_down;
	}
	public void setCount_down(String count_down) {
		this.count_down = count_down;
	}
	public OrderMallBean getOrder() {
		return order;
	}
	public void setOrder(OrderMallBean order) {
		this.order = order;
	}
	public OrderAddressBean getAddress() {
		return address;
	}
	public void setAddress(OrderAddressBean address) {
		this.address = address;
	}


	
}
