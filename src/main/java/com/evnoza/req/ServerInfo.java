package com.evnoza.req;

/**********
 * url 参数获取
 */
public class ServerInfo {
	
	/**
	 * The system property chebaihui.server points the app at another server (the stubs/ backend).
	 * Not final, but every URL below is concatenated from it once when the class loads, so
	 * reassigning it afterwards leaves those URLs on the old base.
	 */
	public static String HTTP_HEAD= System.getProperty("chebaihui.server", "https://www.autoquote.example/api");
	
	/**
	 * Each path is appended straight to HTTP_HEAD, so it must begin with a slash.
	 */
	public static String LOGIN              = HTTP_HEAD+"/passport/login";
	public static String REGIST        	    = HTTP_HEAD+"/passport/register";
	public static String REQUESTCODE        = HTTP_HEAD+"/hash/request";
	public static String SPECIALLIST        = HTTP_HEAD+"/sales/index";
	public static String SPECIALDETAIL      = HTTP_HEAD+"/sales/show";
	public static String BRANDLIST        	= HTTP_HEAD+"/price/brandList";
	public static String STYLELIST        	= HTTP_HEAD+"/price/styleList";
	public static String MODELLIST        	= HTTP_HEAD+"/price/modelList";
	public static String MODELQUOTE        	= HTTP_HEAD+"/price/list";
	public static String CARCONFIG        	= HTTP_HEAD+"/price/conf";
	public static String PERSONINFO        	= HTTP_HEAD+"/my/index";
	public static String REPORTPRICE        = HTTP_HEAD+"/myReport/pricePost";
	public static String FEEDBACK        	= HTTP_HEAD+"/feedback/post";
	public static String ADDFOLLOW         	= HTTP_HEAD+"/myFollow/post";
	public static String SUBMITORDER        = HTTP_HEAD+"/myOrder/post";
	public static String EXITLOGIN          = HTTP_HEAD+"/passport/logout";
	public static String MYFOLLOW           = HTTP_HEAD+"/myFollow/index";
	public static String UNFOLLOW           = HTTP_HEAD+"/myFollow/unPost";
	
	
}
