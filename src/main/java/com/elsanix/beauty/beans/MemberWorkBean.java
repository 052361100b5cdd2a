/*
 * Holds one work-experience record as plain fields. Because it is Serializable with a fixed
 * serialVersionUID, a record can be carried between screens and read back while the field set
 * stays compatible.
 */
package com.elsanix.beauty.beans;

import java.io.Serializable;

/**
 * One work experience of a talent; years are plain years such as "2015".
 */
public class MemberWorkBean implements Serializable {
	/**
	 * Fixed at 1, so serialized records stay readable across builds as long as the fields remain
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String companyName;
	private String companyTitle;
	/**
	 * Begin and end years are text, not numbers, so any ordering or range check must parse them
	 * first.
	 */
	private String yearBegin;
	private String yearEnd;
	private String remark;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyTitle() {
		return companyTitle;
	}

	public void setCompanyTitle(String companyTitle) {
		this.companyTitle = companyTitle;
	}

	public String getYearBegin() {
		return yearBegin;
	}

	public void setYearBegin(String yearBegin) {
		this.yearBegin = yearBegin;
	}

	public String getYearEnd() {
		return yearEnd;
	}

	public void setYearEnd(String yearEnd) {
		this.yearEnd = yearEnd;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
