package com.elsanix.beauty.beans;

import java.util.List;

/**
 * All position categories: the product positions and the service groups with their positions.
 */
public class ALLClassBean {
	private List<ProductBean> product;
	private List<ServiceBean> service;

	public List<ProductBean> getProduct() {
		return product;
	}

	public void setProduct(List<ProductBean> product) {
		this.product = product;
	}

	public List<ServiceBean> getService() {
		return service;
	}

	public void setService(List<ServiceBean> service) {
		this.service = service;
	}
}
