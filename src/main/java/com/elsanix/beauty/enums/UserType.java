/*
 * Enum of two user kinds whose toString returns a Chinese display label.
 */
package com.elsanix.beauty.enums;

/**
 * 老板/达人
 */
public enum UserType
{
	BOOS("老板"), DAREN("达人");
	
	private String str;
	
	private UserType(String str)
	{
		this.str = str;
	}
	
	@Override
	public String toString()
	{
		return str;
	}
}
