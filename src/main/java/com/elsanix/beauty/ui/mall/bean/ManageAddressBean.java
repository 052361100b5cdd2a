package com.elsanix.beauty.ui.mall.bean;

import java.io.Serializable;

/**
 * A delivery address; is_moren "1" marks the default one. No addr_id means no address.
 */
public class ManageAddressBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String addr_id;
	private String consignee;
	private String phone_mob;
	private String region_name;
	private String address;
	private String is_moren;

	public String getAddr_id() {
		return addr_id;
	}

	public void setAddr_id(String addr_id) {
		this.addr_id = addr_id;
	}

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getPhone_mob() {
		return phone_mob;
	}

	public void setPhone_mob(String phone_mob) {
		this.phone_mob = phone_mob;
	}

	public String getRegion_name() {
		return region_name;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getIs_moren() {
		return is_moren;
	}

	public void setIs_moren(String is_moren) {
		this.is_moren = is_moren;
	}
}
