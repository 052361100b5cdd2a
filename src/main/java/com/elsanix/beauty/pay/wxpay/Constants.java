/*
 * Holds WeChat identifiers: the app id read by AppRegister, plus merchant number and API key
 * strings.
 */
package com.elsanix.beauty.pay.wxpay;

public class Constants {

	// APP_ID 替换为你的应用从官方网站申请到的合法appId
	public static final String APP_ID = "YOUR_WX_APP_ID";

	// 商户号
	public static final String MCH_ID = "YOUR_MCH_ID";
	// 密钥
	public static final String API_KEY = "YOUR_API_KEY";

}
