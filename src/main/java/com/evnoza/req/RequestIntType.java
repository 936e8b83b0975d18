/*
 * Integer codes that identify request kinds, numbered 1 to 18 with no gaps or repeats, so each
 * value marks exactly one kind.
 */
package com.evnoza.req;

public class RequestIntType {
	/**
	 * Numbering starts at 1, so 0 matches no kind here.
	 */
	public static final int LOGIN = 1;
	public static final int REGIST = 2;
	public static final int REQUESTCODE = 3;
	
	//请求专题列表 
	public static final int SPECIALLIST=4;
	
	 //请求专题详情
	public static final int SPECIALDETAIL=5;
	//请求厂商品牌列表
	public static final int BRANDLIST=6;
	
	//请求车型风格列表
		public static final int STYLELIST=7;
	//请求车型条件下的车型列表
		public static final int MODELLIST=8;

		//车型报价、车型配置
		public static final int MODELQUOTE=9;
		public static final int CARCONFIG=10;
		
		//请求个人信息
		public static final int PERSONINFO=11;
		
		//请求报价信息
		public static final int REPORTPRICE=12;
		
		public static final int FEEDBACK=13;
		
		//添加收藏
		public static final int ADDFOLLOW=14;
		
		public static final int SUBMITORDER=15;
		//退出登录
		public static final int EXITLOGIN=16;
		public static final int MYFOLLOW=17;
		//取消收藏
		public static final int UNFOLLOW=18;
}
