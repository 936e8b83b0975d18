/*
 * Carries one request's outcome from RequestWrap to the Handler. Each field is a slot for one kind
 * of response, filled by RequestWrap.run according to the request code; on failure only errData is
 * filled. A success normally fills one slot, but a special-list request also fills the special
 * detail from the same body. Message.what (RQST_NOR or RQST_NET_ERR) tells which case applies.
 */
package com.evnoza.req;

import com.evnoza.rsp.been.ErrData;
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

public class RspData {

	/**
	 * Set only on instances built by netError and left null on success instances.
	 */
	private ErrData errData;

	private RspRegChkNum rspRegChkNum;
	
	/**
	 * Shared by LOGIN and REGIST responses.
	 */
	private RspRegist rspRegist;
	
	private RspSpecialList rspSpecialList;
	
	/**
	 * Filled for SPECIALDETAIL, and also for SPECIALLIST, whose body is parsed as both types.
	 */
	private RspSpecialDetail rspSpecialDetail;
	
	private RspBrandList rspBrandList;
	
	private RspModelList rspModelList;
	
	/**
	 * Built by hand rather than by Gson. Its data's list stays unset when Util.isEmpty returns
	 * true for the server's list.
	 */
	private RspModelQuote rspModelQuote;
	
	private RspStyleList rspStyleList;
	
	private RspConfig rspConfig;
	
	/**
	 * Holds the PERSONINFO response.
	 */
	private RspRemindList rspRemindList;
	
	/**
	 * Shared by REPORTPRICE, FEEDBACK and SUBMITORDER, so the request code decides what it means.
	 */
	private RspReportPrice rspReportPrice;
	
	/**
	 * Shared by ADDFOLLOW and UNFOLLOW.
	 */
	private RspFollow rspFollow;
	
	private RspMyFollowList rspMyFollowList;

	public ErrData getErrData() {
		return errData;
	}

	public void setErrData(ErrData errData) {
		this.errData = errData;
	}

	public RspRegChkNum getRspRegChkNum() {
		return rspRegChkNum;
	}

	public void setRspRegChkNum(RspRegChkNum rspRegChkNum) {
		this.rspRegChkNum = rspRegChkNum;
	}

	public RspRegist getRspRegist() {
		return rspRegist;
	}

	public void setRspRegist(RspRegist rspRegist) {
		this.rspRegist = rspRegist;
	}

	public RspSpecialList getRspSpecialList() {
		return rspSpecialList;
	}

	public void setRspSpecialList(RspSpecialList rspSpecialList) {
		this.rspSpecialList = rspSpecialList;
	}

	public RspSpecialDetail getRspSpecialDetail() {
		return rspSpecialDetail;
	}

	public void setRspSpecialDetail(RspSpecialDetail rspSpecialDetail) {
		this.rspSpecialDetail = rspSpecialDetail;
	}

	public RspBrandList getRspBrandList() {
		return rspBrandList;
	}

	public void setRspBrandList(RspBrandList rspBrandList) {
		this.rspBrandList = rspBrandList;
	}

	public RspModelList getRspModelList() {
		return rspModelList;
	}

	public void setRspModelList(RspModelList rspModelList) {
		this.rspModelList = rspModelList;
	}

	public RspModelQuote getRspModelQuote() {
		return rspModelQuote;
	}

	public void setRspModelQuote(RspModelQuote rspModelQuote) {
		this.rspModelQuote = rspModelQuote;
	}

	public RspStyleList getRspStyleList() {
		return rspStyleList;
	}

	public void setRspStyleList(RspStyleList rspStyleList) {
		this.rspStyleList = rspStyleList;
	}

	public RspConfig getRspConfig() {
		return rspConfig;
	}

	public void setRspConfig(RspConfig rspConfig) {
		this.rspConfig = rspConfig;
	}

	public RspReportPrice getRspReportPrice() {
		return rspReportPrice;
	}

	public void setRspReportPrice(RspReportPrice rspReportPrice) {
		this.rspReportPrice = rspReportPrice;
	}

	public RspRemindList getRspRemindList() {
		return rspRemindList;
	}

	public void setRspRemindList(RspRemindList rspRemindList) {
		this.rspRemindList = rspRemindList;
	}

	public RspMyFollowList getRspMyFollowList() {
		return rspMyFollowList;
	}

	public void setRspMyFollowList(RspMyFollowList rspMyFollowList) {
		this.rspMyFollowList = rspMyFollowList;
	}

	public RspFollow getRspFollow() {
		return rspFollow;
	}

	public void setRspFollow(RspFollow rspFollow) {
		this.rspFollow = rspFollow;
	}
	

}
