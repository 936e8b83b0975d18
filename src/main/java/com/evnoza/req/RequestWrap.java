/*
 * Runs one HTTP request off the UI thread and posts the decoded result to a Handler. The caller
 * builds it with a context, handler, ReqParam, URL and a RequestIntType code, then hands it to a
 * thread or executor. run checks connectivity, turns the ReqParam into form fields with
 * wrapReqParam, sends them through BasicRequest, and parses the body into the RspData slot chosen
 * by the same code. Success posts RQST_NOR with the RspData, and each reported failure goes
 * through netError, which posts RQST_NET_ERR with an ErrData. abortRequest raises a flag that run
 * checks between steps, and over tells pollers that run has returned.
 */
package com.evnoza.req;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.car.chebaihui.util.FileService;
import com.car.chebaihui.util.HNZLog;
import com.car.chebaihui.util.Util;
import com.google.gson.Gson;
import com.evnoza.req.param.ReqParam;
import com.evnoza.rsp.been.Dealer;
import com.evnoza.rsp.been.ErrData;
import com.evnoza.rsp.been.ModelQuoteInfo;
import com.evnoza.rsp.been.ModelQuoteList;
import com.evnoza.rsp.been.Price_arr;
import com.evnoza.rsp.been.RspBrandList;
import com.evnoza.rsp.been.RspConfig;
import com.evnoza.rsp.been.RspFollow;
import com.evnoza.rsp.been.RspModelList;
import com.evnoza.rsp.been.RspModelQuote;
import com.evnoza.rsp.been.RspMyFollowList;
import com.evnoza.rsp.been.RspRegChkNum;
import com.evnoza.rsp.been.RspRegist;
import com.evnoza.rsp.been.RspRemindList;
import com.evnoza.rsp.been.RspReportPrice;
import com.evnoza.rsp.been.RspSpecialDetail;
import com.evnoza.rsp.been.RspSpecialList;
import com.evnoza.rsp.been.RspStyleList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestWrap implements Runnable {

	public static final int RQST_PROG_ERR = 1;
	
	/**
	 * Used only as an ErrData errType when no network is up, never as a Message.what.
	 */
	public static final int RQST_NET_NO_AVAI = 2;
	
	/**
	 * Message.what for every failure posted by netError; the specific cause travels in ErrData's
	 * errType.
	 */
	public static final int RQST_NET_ERR = 3;
	
	/**
	 * Message.what of the single success message, whose obj is the filled RspData.
	 */
	public static final int RQST_NOR = 4;
	
	/**
	 * Set by abortRequest; once true, run stops at its next checkpoint and msgToUi posts nothing
	 * more, so nothing further reaches the handler.
	 */
	private boolean abolish = false;
	
	/**
	 * Set to true on each return from run, aborted or not, so a caller can poll isOver to learn
	 * that the runnable has finished.
	 */
	private boolean over = false;
	/**
	 * Error code copied into ErrData by netError: RQST_NET_NO_AVAI, RQST_NET_ERR or a BasicRequest
	 * code. The null-content and parse-failure paths do not reassign it, so there it stays 0
	 * unless set earlier.
	 */
	private int rspType;
	
	private Context ctx;
	
	private Handler rspUiPro;
	
	private Object rqObject;
	
	private String reqUrl;
	
	private int reqType;
	
	private BasicRequest req;
	
	private RspData rspObj;
	
	/**
	 * Written by wrapReqParam as 0 or 1 according to reqType and passed to BasicRequest.setRqType;
	 * it starts at 0.
	 */
	private int rqType = 0;
	
	/**
	 * Used only to cache the raw brand list JSON.
	 */
	private FileService service;
	
	/**
	 * Only stores its arguments, and no request is made until run. A null context or handler
	 * prints a stack trace but construction continues, and a null handler makes msgToUi drop every
	 * message.
	 */
	public RequestWrap(Context ctx, Handler handler, Object params,String urlStr, int reqType) {
		super();
		if (ctx == null || handler == null) {
			try {
				
				throw new Exception("init failed ,context or handler is null");
			} catch (Exception e) {
				
				e.printStackTrace();
			}
		}
		this.ctx = ctx;
		this.rspUiPro = handler;
		this.rqObject = params;
		this.reqUrl = urlStr;
		this.reqType = reqType;
		
		service = new FileService(ctx);
	}

	public boolean isOver() {
		return over;
	}
	
	/**
	 * Builds the form fields for reqType from the ReqParam's param1 to param3. Returns null when
	 * rqObject is null, and rqType then keeps its previous value. PERSONINFO and unknown types
	 * return an empty list.
	 */
	private List<BasicNameValuePair> wrapReqParam(){
		
		List<BasicNameValuePair> param;
		if (rqObject == null) {
			
			param = null;
		} else {
			
			param = new ArrayList<BasicNameValuePair>();
			// Each case fixes rqType and maps param1 to param3 by position onto the server's field
			// names. A params object that is not a ReqParam throws ClassCastException in the
			// casting cases, which run reports as RQST_NET_ERR.
			switch (reqType) {
			
			case RequestIntType.LOGIN:
				rqType = 0;
				ReqParam reqParamLogin = (ReqParam)rqObject;
				param.add(new BasicNameValuePair("mobile", reqParamLogin.getParam1()));
				param.add(new BasicNameValuePair("hash_code", reqParamLogin.getParam2()));
				param.add(new BasicNameValuePair("device_token", reqParamLogin.getParam3()));
				break;
			case RequestIntType.REGIST:
				rqType = 0;
				ReqParam reqParamRegist = (ReqParam)rqObject;
				param.add(new BasicNameValuePair("mobile", reqParamRegist.getParam1()));
				param.add(new BasicNameValuePair("hash_code", reqParamRegist.getParam2()));
				param.add(new BasicNameValuePair("device_token", reqParamRegist.getParam3()));
				break;
			case RequestIntType.REQUESTCODE:
				rqType = 0;
				ReqParam reqParam = (ReqParam)rqObject;
				param.add(new BasicNameValuePair("mobile", reqParam.getParam1()));
				param.add(new BasicNameValuePair("action", reqParam.getParam2()));
				break;
			case RequestIntType.SPECIALLIST:
				rqType = 1;
				ReqParam reqParamList = (ReqParam)rqObject;
				param.add(new BasicNameValuePair("pageSize", reqParamList.getParam1()));
				param.add(new BasicNameValuePair("page", reqParamList.getParam2()));
				break;
			case RequestIntType.SPECIALDETAIL:
				rqType = 1;
				ReqParam reqParamDetail = (ReqParam)rqObject;
				param.add(new BasicNameValuePair("id", reqParamDetail.getParam1()));
				break;
			case RequestIntType.BRANDLIST:
				rqType = 1;
				ReqParam reqParamBrand = (ReqParam)rqObject;
				param.add(new BasicNameValuePair("brandId", reqParamBrand.getParam1()));
				param.add(new BasicNameValuePair("group", reqParamBrand.getParam2()));
				break;
			case RequestIntType.STYLELIST:
				rqType = 1;
				ReqParam reqParamStyle = (ReqParam)rqObject;
				param.add(new BasicNameValuePair("brandId", reqParamStyle.getParam1()));
				break;
			case RequestIntType.MODELLIST:
				rqType = 1;
				ReqParam reqParamModel = (ReqParam)rqObject;
				param.add(new BasicNameValuePair("brandId", reqParamModel.getParam1()));
				param.add(new BasicNameValuePair("styleId", reqParamModel.getParam2()));

				break;
			case RequestIntType.MODELQUOTE:
				rqType = 1;
				ReqParam reqParamModelQuote = (ReqParam)rqObject;
				param.add(new BasicNameValuePair("modelId", reqParamModelQuote.getParam1()));
				// followId is sent only when param2 is neither null nor empty. For example, param1
				// "12" with param2 "" yields just modelId=12.
				if (!TextUtils.isEmpty(reqParamModelQuote.getParam2())){
					param.add(new BasicNameValuePair("followId", reqParamModelQuote.getParam2()));
				}
				break;
			case RequestIntType.CARCONFIG:
				rqType = 1;
				ReqParam reqParamConfig = (ReqParam)rqObject;
				param.add(new BasicNameValuePair("styleId", reqParamConfig.getParam1()));
				break;
			case RequestIntType.PERSONINFO:
				rqType = 1;
				break;
			case RequestIntType.REPORTPRICE:
				rqType = 0;
				ReqParam reqParamReport = (ReqParam)rqObject;
				param.add(new BasicNameValuePair("price_id", reqParamReport.getParam1()));
				param.add(new BasicNameValuePair("intro", reqParamReport.getParam2()));
				break;
			case RequestIntType.FEEDBACK:
				rqType = 0;
				ReqParam reqParamFeed = (ReqParam)rqObject;
				param.add(new BasicNameValuePair("content", reqParamFeed.getParam1()));
				break;
			case RequestIntType.ADDFOLLOW:
				rqType = 0;
				ReqParam reqParamFollow = (ReqParam)rqObject;
				param.add(new BasicNameValuePair("model_id", reqParamFollow.getParam1()));
				break;
			case RequestIntType.SUBMITORDER:
				rqType = 0;
				ReqParam reqParamOrder = (ReqParam)rqObject;
				param.add(new BasicNameValuePair("goods_id", reqParamOrder.getParam1()));
				break;
			case RequestIntType.MYFOLLOW:
				rqType = 1;
				ReqParam reqMyFollow = (ReqParam)rqObject;
				param.add(new BasicNameValuePair("pageSize", reqMyFollow.getParam1()));
				param.add(new BasicNameValuePair("page", reqMyFollow.getParam2()));
				break;
			case RequestIntType.UNFOLLOW:
				rqType = 1;
				ReqParam reqUnFollow = (ReqParam)rqObject;
				param.add(new BasicNameValuePair("model_id", reqUnFollow.getParam1()));
				break;
			default:
				break;
			}
		}
		
		return param;
	}
	
	@Override
	public void run() {
		
		// The abolish checks repeat between every costly step, so an abort takes effect once the
		// current step returns. These abort exits post no message.
		if (abolish) 
		{
			over = true;
			return;
		}

		// Unlike an abort, a missing network is reported through netError, with errType
		// RQST_NET_NO_AVAI.
		if (!isAviableNet()) {
			
			over = true;
			rspType = RQST_NET_NO_AVAI;
			netError("no aviable net for app");
			return;
		}
		
		if (abolish) {
			
			over = true;
			return;
		}
		
		// Assigned before setup so that abortRequest can reach the request object from here on.
		req = new BasicRequest(ctx);
		
		try {
			// Java evaluates wrapReqParam() before setRqParams runs, so rqType is already updated
			// when setRqType reads it on the next line. Calling setRqType first would pass the
			// previous rqType.
			req.setRqParams(reqUrl, wrapReqParam(),reqType);
			req.setRqType(rqType);
		} catch (Exception e) {
			
			e.printStackTrace();
			over = true;
			rspType = RQST_NET_ERR;
			netError("set request params errorr");
			return;
		}
		
		if (abolish) {
			
			over = true;
			return;
		}
		
		// connecteTarget performs the exchange and returns BasicRequest.REQ_NORMAL on success. Any
		// other code becomes rspType and picks the error text below.
		int tempRsType = req.connecteTarget();
		if (BasicRequest.REQ_NORMAL != tempRsType) {
			
			over = true;
			rspType = tempRsType;
			
			// A code not listed here sets over and returns without posting any message.
			switch (rspType) {
			case BasicRequest.CONN_NULL_URL:
				
				netError("connecte addr is null");
				break;
			case BasicRequest.CONN_ERR_URL:
				
				netError("connecte addr is error address");
				break;
			case BasicRequest.REQ_ERR_PARAM:
				
				netError("request body is errorr");
				break;
			case BasicRequest.REQ_EXCEP:
				
				netError("exception occuss during requesting,maybe request address is error");
				break;
			case BasicRequest.RSP_ERR:
				
				netError("responce code is not 200");
				break;
			case BasicRequest.RSP_READ_CONTENT_ERR:
				
				netError("exception occuss during reading response content");
				break;
			case BasicRequest.RSP_PARSE_ERR:
				
				netError("exception occuss during parse response body");
				break;
			}
			return;
		}
		
		if (abolish) {
			
			over = true;
			return;
		}
		byte [] rspContent = req.getRspContent();
		
		if (rspContent == null) {
			
			over = true;
			netError("no content return");
			return;
		}
		
		// The decoded body is used only for logging; a decoding failure is printed and parsing
		// still goes on.
		try {
			String body = new String(rspContent, "UTF-8");
			HNZLog.i("RESPONSE CONTENT", body);

		} catch (Exception e) {
			
			e.printStackTrace();
		}
		if (abolish) {
			
			over = true;
			return;
		}
		
		// Only the slot matching reqType is filled. A reqType with no case posts an RspData with
		// every slot null.
		rspObj = new RspData();	
		Gson gson = new Gson();
		// Any Gson, JSON or decoding exception in the switch, including a missing key in the
		// MODELQUOTE branch, ends in netError with the parse-data reason.
		try {				
			switch (reqType) {
			
			// LOGIN and REGIST share RspRegist, so a handler reads getRspRegist for both.
			case RequestIntType.LOGIN:
				RspRegist rspLogin =  gson.fromJson(new String(rspContent, "UTF-8"), RspRegist.class);
				rspObj.setRspRegist(rspLogin);
				break;
			case RequestIntType.REGIST:
				RspRegist rspRegist =  gson.fromJson(new String(rspContent, "UTF-8"), RspRegist.class);
				rspObj.setRspRegist(rspRegist);
				break;
			case RequestIntType.REQUESTCODE:
				RspRegChkNum rspRegChkNum =  gson.fromJson(new String(rspContent, "UTF-8"), RspRegChkNum.class);
				rspObj.setRspRegChkNum(rspRegChkNum);
				break;
			case RequestIntType.SPECIALLIST:
				RspSpecialList rspSpecialList =  gson.fromJson(new String(rspContent, "UTF-8"), RspSpecialList.class);
				rspObj.setRspSpecialList(rspSpecialList);
				// falls through: the list response is also read as a special detail
			case RequestIntType.SPECIALDETAIL:
				RspSpecialDetail rspSpecialDetail =  gson.fromJson(new String(rspContent, "UTF-8"), RspSpecialDetail.class);
				rspObj.setRspSpecialDetail(rspSpecialDetail);
				break;
			case RequestIntType.BRANDLIST:
				RspBrandList rspBrandList =  gson.fromJson(new String(rspContent, "UTF-8"), RspBrandList.class);
				rspObj.setRspBrandList(rspBrandList);
				// The raw JSON is also saved to brand_list.txt through FileService.save1. A save
				// failure is only printed, and the parsed list is still posted.
				try {
					service.save1("brand_list.txt", new String(rspContent, "UTF-8"));
				} catch (Exception e) {
					
					e.printStackTrace();
				}
				break;
			case RequestIntType.STYLELIST:
				RspStyleList rspStyleList =  gson.fromJson(new String(rspContent, "UTF-8"), RspStyleList.class);
				rspObj.setRspStyleList(rspStyleList);
				break;
			case RequestIntType.MODELLIST:
				RspModelList rspModelList =  gson.fromJson(new String(rspContent, "UTF-8"), RspModelList.class);
				rspObj.setRspModelList(rspModelList);
				break;
			case RequestIntType.MODELQUOTE:
					// MODELQUOTE is parsed by hand with org.json rather than Gson. Every
					// getString, getInt and getJSONObject on an absent key throws JSONException,
					// so each field read here is required.
					JSONObject rspModelObj = new JSONObject(new String(rspContent, "UTF-8"));
					RspModelQuote rspModelQuote = new RspModelQuote();
					rspModelQuote.setState(rspModelObj.getString("state"));
					rspModelQuote.setMessage(rspModelObj.getString("message"));
					rspModelQuote.setApi_version(rspModelObj.getString("api_version"));
					rspModelQuote.setForce_version(rspModelObj.getString("force_version"));
					rspModelQuote.setRole_type(rspModelObj.getString("role_type"));
					rspModelQuote.setServer_time(rspModelObj.getString("server_time"));	
					rspModelQuote.setWeb_url(rspModelObj.getString("web_url"));	

					ModelQuoteList modelQuoteList = new ModelQuoteList();
					JSONObject dataObj = rspModelObj.getJSONObject("data");
					
					Price_arr price_arr = new Price_arr();
					
					JSONObject priceObj = dataObj.getJSONObject("price_arr");
					// Each price is set only when Util.isEmpty returns false for its string form;
					// getDouble then parses it, so "129800" gives 129800.0. Otherwise the
					// Price_arr field keeps its default.
					if (!Util.isEmpty(priceObj.getString("cbh_price"))){
						price_arr.setCbh_price(priceObj.getDouble("cbh_price"));							
					}
					if (!Util.isEmpty(priceObj.getString("guiding_price"))){
						price_arr.setGuiding_price(priceObj.getDouble("guiding_price"));		
					}
					if (!Util.isEmpty(priceObj.getString("network_min_price"))){
						price_arr.setNetwork_min_price(priceObj.getDouble("network_min_price"));								
					}
					modelQuoteList.setPrice_arr(price_arr);
					
					// The list key must exist. When Util.isEmpty returns true for it, setList is
					// never called, and a value that is not an array throws and becomes a parse
					// error.
					if (!Util.isEmpty(dataObj.getString("list"))){
						JSONArray listArray = dataObj.getJSONArray("list");
						List<ModelQuoteInfo> modelQuoteInfos = new ArrayList<ModelQuoteInfo>();
						for (int i = 0; i < listArray.length();i++){
							
							ModelQuoteInfo modelQuoteInfo = new ModelQuoteInfo();
							JSONObject modelObj = listArray.getJSONObject(i);
							
							modelQuoteInfo.setId(modelObj.getString("id"));
							modelQuoteInfo.setSource(modelObj.getString("source"));
							modelQuoteInfo.setDealer_id(modelObj.getString("dealer_id"));
							modelQuoteInfo.setModel_id(modelObj.getString("model_id"));
							modelQuoteInfo.setGoods_id(modelObj.getString("goods_id"));
							modelQuoteInfo.setPrice(modelObj.getDouble("price"));
							modelQuoteInfo.setSales_area(modelObj.getString("sales_area"));
							modelQuoteInfo.setReport_count(modelObj.getInt("report_count"));
							
							Dealer _dealer = new Dealer();
							// _dealer may be the JSON literal false, which getString reads as
							// "false". The Dealer then stays empty, but set_dealer still receives
							// a non-null object.
							if (!modelObj.getString("_dealer").equals("false")){

								JSONObject dealerObj = modelObj.getJSONObject("_dealer");
								_dealer.setCorp_name(dealerObj.getString("corp_name"));
								_dealer.setCbh_400(dealerObj.getString("cbh_400"));	
								_dealer.setCity_text(dealerObj.getString("city_text"));
								_dealer.setXcar_400(dealerObj.getString("xcar_400"));
								_dealer.setBita_400(dealerObj.getString("bita_400"));
								_dealer.setAthm_400(dealerObj.getString("athm_400"));
							}
							
							modelQuoteInfo.set_dealer(_dealer);

							modelQuoteInfos.add(modelQuoteInfo);
						}
						
						modelQuoteList.setList(modelQuoteInfos);							
					}

					// follow_is is read after the list, so a missing follow_is fails the whole
					// quote even when the list parsed.
					modelQuoteList.setFollow_is(dataObj.getInt("follow_is"));	
					
					rspModelQuote.setData(modelQuoteList);
					
					rspObj.setRspModelQuote(rspModelQuote);			
				break;
			case RequestIntType.CARCONFIG:
				RspConfig rspConfig =  gson.fromJson(new String(rspContent, "UTF-8"), RspConfig.class);
				rspObj.setRspConfig(rspConfig);
				break;
			// The PERSONINFO body is read as RspRemindList.
			case RequestIntType.PERSONINFO:
				RspRemindList rspRemindList =  gson.fromJson(new String(rspContent, "UTF-8"), RspRemindList.class);
				rspObj.setRspRemindList(rspRemindList);
				break;
			case RequestIntType.REPORTPRICE:
				RspReportPrice rspReportPrice =  gson.fromJson(new String(rspContent, "UTF-8"), RspReportPrice.class);
				rspObj.setRspReportPrice(rspReportPrice);
				break;
			// FEEDBACK and SUBMITORDER reuse RspReportPrice and fill the same rspReportPrice slot
			// as REPORTPRICE.
			case RequestIntType.FEEDBACK:
				RspReportPrice rspFeed =  gson.fromJson(new String(rspContent, "UTF-8"), RspReportPrice.class);
				rspObj.setRspReportPrice(rspFeed);
				break;
			case RequestIntType.ADDFOLLOW:
				RspFollow rspFollow =  gson.fromJson(new String(rspContent, "UTF-8"), RspFollow.class);
				rspObj.setRspFollow(rspFollow);
				break;
			case RequestIntType.SUBMITORDER:
				RspReportPrice rspOrder =  gson.fromJson(new String(rspContent, "UTF-8"), RspReportPrice.class);
				rspObj.setRspReportPrice(rspOrder);
				break;
			case RequestIntType.MYFOLLOW:
				RspMyFollowList rspMyFollowList =  gson.fromJson(new String(rspContent, "UTF-8"), RspMyFollowList.class);
				rspObj.setRspMyFollowList(rspMyFollowList);
				break;
			// UNFOLLOW shares RspFollow and its slot with ADDFOLLOW.
			case RequestIntType.UNFOLLOW:
				RspFollow rspUnFollow =  gson.fromJson(new String(rspContent, "UTF-8"), RspFollow.class);
				rspObj.setRspFollow(rspUnFollow);				
				break;
			default:
				break;
			}
			
		} catch (Exception e) {
			
			e.printStackTrace();
			over = true;
			netError("parse data occuss exception");
			return;
		}
		
		if (abolish) {
			
			over = true;
			return;
		}
		// over is set only after the message is queued, so on success isOver turning true means
		// the result was sent, unless abortRequest ran first.
		msgToUi(RQST_NOR, rspObj);
		over = true;
	}
	
	/**
	 * Every failure message carries a new RspData whose only filled slot is errData, with errType
	 * taken from rspType and errReason from the given text.
	 */
	private void netError(String reason) {
		
		HNZLog.i("error", reason);
		RspData data = new RspData();
		ErrData err = new ErrData();
		err.setErrType(rspType);
		err.setErrReason(reason);
		data.setErrData(err);
		msgToUi(RQST_NET_ERR, data);
		return;
	}
	
	/**
	 * Message.what is RQST_NOR or RQST_NET_ERR and obj is the RspData. Handler.sendMessage
	 * delivers it on the handler's own thread, not on the one running run.
	 */
	private void msgToUi(int what, Object msgObj) {
		
		// abolish is checked here too, which covers an abort that arrives after run's last
		// checkpoint.
		if (rspUiPro == null || abolish) {
			
			return;
		}
		
		Message msg = new Message();
		msg.what = what;
		msg.obj = msgObj;
		rspUiPro.sendMessage(msg);
	}
	
	/**
	 * Callable before run starts: req is then null, only the flag is set, and run stops at its
	 * first check.
	 */
	public void abortRequest() {
		
		abolish = true;
		if (req != null) {
			req.abortRequest();
		}
	}

	
	/**
	 * Needs a non-null context. Returns false when there is no active network, otherwise
	 * NetworkInfo.isAvailable().
	 */
	public boolean isAviableNet() {

		ConnectivityManager conManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		if (networkInfo != null) {

			return networkInfo.isAvailable();
		}
		return false;

	}

	private ArrayList<HashMap<String, String>> jsonmapArrayList(
			JSONArray jsonArray) {
		ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject jsonObject = null;
			try {
				jsonObject = jsonArray.getJSONObject(i);
				if (jsonObject != null) {
					HashMap<String, String> map = jo2map(jsonObject);
					arrayList.add(map);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return arrayList;
	}

	private HashMap<String, String> jo2map(JSONObject jo) {
		HashMap<String, String> hm = null;
		if (jo != null && jo.names() != null) {
			hm = new HashMap<String, String>();

			Iterator iter = jo.keys();
			while (iter.hasNext()) {
				try {
					String item = iter.next().toString();
					hm.put(item, jo.get(item).toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		return hm;
	}

	private String formatString(String s) {
		return s != null ? s.replaceAll("\ufeff", "") : s;
	}
}
