package com.elsanix.beauty.ui.mall.bean;

/**
 * A saved delivery address; is_moren "1" marks the default one. No addr_id means no address.
 */
public class ManageAddressBean extends OrderAddressBean {

	private static final long serialVersionUID = 1L;

	private String addr_id;
	private String is_moren;

	public String getAddr_id() {
		return addr_id;
	}

	public void setAddr_id(String addr_id) {
		this.addr_id = addr_id;
	}

	public String getIs_moren() {
		return is_moren;
	}

	public void setIs_moren(String is_moren) {
		this.is_moren = is_moren;
	}
}
