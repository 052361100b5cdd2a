package com.elsanix.beauty.beans;

import java.io.Serializable;

/**
 * A province (pCode, pName) or a city (cCode, cName); city tells a city row from a province row,
 * check marks a chosen city.
 */
public class CityBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String pCode;
	private String pName;
	private String cCode;
	private String cName;
	private boolean city;
	private boolean check;

	public String getPCode() {
		return pCode;
	}

	public void setPCode(String pCode) {
		this.pCode = pCode;
	}

	public String getPName() {
		return pName;
	}

	public void setPName(String pName) {
		this.pName = pName;
	}

	public String getCCode() {
		return cCode;
	}

	public void setCCode(String cCode) {
		this.cCode = cCode;
	}

	public String getCName() {
		return cName;
	}

	public void setCName(String cName) {
		this.cName = cName;
	}

	public boolean isCity() {
		return city;
	}

	public void setCity(boolean city) {
		this.city = city;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
