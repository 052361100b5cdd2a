/*
 * Holds one company operation type, an id and a name, plus a check flag that selection screens
 * toggle; check starts false.
 */
package com.elsanix.beauty.beans;

/**
 * One operation type of a company; check marks it chosen.
 */
public class TypeBean {
	private String typeId;
	private String typeName;
	private boolean check;

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
