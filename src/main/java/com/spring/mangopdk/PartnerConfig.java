/*
 * Process-wide mutable strings shared between activities; UnityTestActivity writes data and
 * WxAppId before starting PayDemoActivity or WxLogin, which read them.
 */
package com.spring.mangopdk;

public class PartnerConfig {
	public static String subject = "";
	public static String body = "";
	public static String total_fee = "";
	public static String out_trade_no="";
	public static String SCORE = "";
	public static String WxAppId="";
	public static String WxPartnerId="";
	public static String data = "";
}
