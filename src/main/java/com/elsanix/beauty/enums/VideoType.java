/*
 * Enum of free and VIP video types, each printing its Chinese display label.
 */
package com.elsanix.beauty.enums;

/**
 * 视频类型, 免费和vip
 */
public enum VideoType
{
	FREE("免费"), VIP("VIP");

	private String str;

	private VideoType(String str)
	{
		this.str = str;
	}

	@Override
	public String toString()
	{
		return str;
	};
	
	
}
