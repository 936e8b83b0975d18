/*
 * Shows the detail page of one limited-time special-price car, fetched by the car id passed in the
 * launching Intent, and lets the user phone the dealer or follow and unfollow the car model.
 * onCreate binds the views, then queues a detail request whose answer reaches mHandler. mHandler
 * fills the text fields, tag list and configuration grid, and stores the dealer phone, model id
 * and follow state. The click listener reads that shared state: the call button needs
 * contactPhone, and the follow button sends a follow or unfollow request depending on isFollow.
 * followHandler and unfollowHandler update the button and isFollow when the server answers.
 */
package com.car.chebaihui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.car.chebaihui.adapter.CoreConfAdapter;
import com.car.chebaihui.util.ClickEvent;
import com.car.chebaihui.util.DialogInfo;
import com.car.chebaihui.util.DlgFactory;
import com.car.chebaihui.util.HNZLog;
import com.car.chebaihui.view.MultipleTextView1;
import com.car.chebaihui.view.MyGridView;
import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestIntType;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.ServerInfo;
import com.evnoza.req.param.ReqParam;
import com.evnoza.rsp.been.RspFollow;
import com.evnoza.rsp.been.RspReportPrice;
import com.evnoza.rsp.been.RspSpecialDetail;
import com.evnoza.rsp.been.SpecialCarDetail;
import com.evnoza.rsp.been.SpecialCarDetailInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 限时特价详情
 * 
 */
public class SpecialTodayDetailActivity extends Activity {

	private ImageButton back;
	private TextView title;
	
	private MultipleTextView1 special_multiple;
	private TextView sc_name;
	private TextView sc_msrp_price;
	private TextView sc_cbh_price;
	private TextView sc_outside_color;
	private TextView sc_inside_color;
	private TextView sc_stock_count;
	private TextView sc_location;
	private MyGridView special_configure_grid;
	
	private Button sc_rob_order;//拨打电话
	private Button sc_attention;//关注
	
	/**
	 * Car id read from the "carId" Intent extra, and the only parameter of the detail request; a
	 * missing extra leaves it null.
	 */
	private String carId;
	
	private String contactPhone;//电话
	/**
	 * Filled only once the detail response arrives, so following before that point sends no
	 * request.
	 */
	private String modelId;//关注id
	/**
	 * Zero means not followed; any positive value counts as followed. It starts from follow_is on
	 * load, takes the id returned by a follow, and returns to 0 after an unfollow.
	 */
	private int isFollow;//用户是否关注
	
	
	// 请求状态: 1 参数错误, 2 无网络, 3 网络错误, 4 请求完成
	private Handler mHandler = new Handler(){
		
		// Created as a field, so the Handler binds to the main thread's looper and this runs on
		// the UI thread, where it may touch views. The first three cases only toast the request
		// failure kind.
		public void handleMessage(Message msg) {
			switch(msg.what){
				case RequestWrap.RQST_PROG_ERR:
					Toast.makeText(SpecialTodayDetailActivity.this, "参数错误", Toast.LENGTH_LONG).show();
				break;
				case RequestWrap.RQST_NET_NO_AVAI:
					Toast.makeText(SpecialTodayDetailActivity.this, R.string.no_avilable_net, Toast.LENGTH_LONG).show();
				break;
				case RequestWrap.RQST_NET_ERR:
					Toast.makeText(SpecialTodayDetailActivity.this, R.string.net_err, Toast.LENGTH_LONG).show();
				break;
				// Any null along the response chain silently leaves the page blank, and a
				// non-"success" state shows nothing either.
				case RequestWrap.RQST_NOR:
					RspData rspData = (RspData) msg.obj;
					if (rspData != null) {
						RspSpecialDetail rsp = rspData.getRspSpecialDetail();
						if (rsp != null) {
							HNZLog.i("cbh", rsp.toString());
							if (rsp.getState().equals("success")) {
								isFollow = rsp.getData().getFollow_is();
								// Only the followed look is applied here; otherwise the button
								// keeps its layout default.
								if (isFollow > 0) {
									sc_attention.setBackgroundColor(Color.parseColor("#999999"));
									sc_attention.setText("已关注");
								}
								
								SpecialCarDetail specialCar = rsp.getData();
								SpecialCarDetailInfo car = specialCar.getItem();
								sc_name.setText(car.getTitle());
								// Prices come in yuan and are shown in units of ten thousand, so a
								// guiding price of 235000 becomes 23.5 and is displayed as
								// "23.5万".
								sc_msrp_price.setText((car.getGuiding_price() / 10000.0) + "万");
								sc_cbh_price.setText((car.getCbh_price() / 10000.0) + "万");
								sc_location.setText(car.getLoc_params().getLoc_city());
								sc_inside_color.setText(car.getColor_inside());
								sc_outside_color.setText(car.getColor_outside());
								sc_stock_count.setText(car.getStock());
								
								// Kept for the follow button and the call button, which cannot act
								// until this response has set them.
								modelId = car.getModel_id();
								contactPhone = car.getDealer_telephone();
								
								String tags = car.getTags();
								if (!TextUtils.isEmpty(tags)) {
									// Tags arrive as one comma-separated string; "4S,现车,优惠" yields
									// three entries, and trailing empty pieces are dropped by
									// String.split.
									String[] tagsStr = tags.split(",");
									List<String> dataList = new ArrayList<String>();
									for (int i = 0; i < tagsStr.length; i++) {
										dataList.add(tagsStr[i]);
									}
									special_multiple.setTextViews(dataList);
								}
								
								String coreConf = car.getCore_conf();
								if (!TextUtils.isEmpty(coreConf)) {
									// The core configuration is comma-separated like the tags, and
									// each piece becomes one grid cell through CoreConfAdapter.
									String[] coreConfItems = coreConf.split(",");
									CoreConfAdapter adapter = new CoreConfAdapter(SpecialTodayDetailActivity.this,coreConfItems);
									special_configure_grid.setAdapter(adapter);
								}
							}
						}
					}
					break;
				
			}
		}
	};
	
	/**
	 * Receives the answer to the follow request sent from the click listener, with the same error
	 * toasts as mHandler.
	 */
	private Handler followHandler = new Handler(){
		
		public void handleMessage(Message msg) {
			switch(msg.what){
				case RequestWrap.RQST_PROG_ERR:
					Toast.makeText(SpecialTodayDetailActivity.this, "参数错误", Toast.LENGTH_LONG).show();
				break;
				case RequestWrap.RQST_NET_NO_AVAI:
					Toast.makeText(SpecialTodayDetailActivity.this, R.string.no_avilable_net, Toast.LENGTH_LONG).show();
				break;
				case RequestWrap.RQST_NET_ERR:
					Toast.makeText(SpecialTodayDetailActivity.this, R.string.net_err, Toast.LENGTH_LONG).show();
				break;
				case RequestWrap.RQST_NOR:
					RspData rspData = (RspData) msg.obj;
					if (rspData != null) {
						RspFollow rsp = rspData.getRspFollow();
						if (rsp != null) {
							if (rsp.getState().equals("success")) {
								// A success with an id of zero or less changes nothing and shows
								// no dialog.
								if (rsp.getData().getId() > 0) {
									// Storing the returned id makes isFollow positive, so the next
									// click on the button sends an unfollow.
									isFollow = rsp.getData().getId();
									sc_attention.setBackgroundColor(Color.parseColor("#999999"));
									sc_attention.setText("已关注");
									
									DialogInfo dialogInfo = new DialogInfo();
									DlgFactory dlgf = new DlgFactory();
									dialogInfo.ctx = SpecialTodayDetailActivity.this;
									dialogInfo.contentText = "关注成功，请返回！";
									dialogInfo.titleText = "提示";
									dialogInfo.leftText = "取消";
									dialogInfo.rightText = "确定";
									dialogInfo.leftListener = new ClickEvent() {
										
										@Override
										public void click() {
										}
									};
									dialogInfo.rightListener = new ClickEvent() {
										
										@Override
										public void click() {
										}
									};
									// The dialog only confirms; both buttons carry empty
									// ClickEvent bodies.
									dlgf.displayDlg(dialogInfo);
								}
							} else {
								Toast.makeText(SpecialTodayDetailActivity.this, rsp.getMessage(), Toast.LENGTH_LONG).show();
							}
							
						}
					}
					break;
			}
		}
	};
	
	/**
	 * Receives the answer to the unfollow request, resetting isFollow to 0 so the next click
	 * follows again.
	 */
	private Handler unfollowHandler = new Handler(){
		
		public void handleMessage(Message msg) {
			switch(msg.what){
				case RequestWrap.RQST_PROG_ERR:
					Toast.makeText(SpecialTodayDetailActivity.this, "参数错误", Toast.LENGTH_LONG).show();
				break;
				case RequestWrap.RQST_NET_NO_AVAI:
					Toast.makeText(SpecialTodayDetailActivity.this, R.string.no_avilable_net, Toast.LENGTH_LONG).show();
				break;
				case RequestWrap.RQST_NET_ERR:
					Toast.makeText(SpecialTodayDetailActivity.this, R.string.net_err, Toast.LENGTH_LONG).show();
				break;
				case RequestWrap.RQST_NOR:
					RspData rspData = (RspData) msg.obj;
					if (rspData != null) {
						RspFollow rsp = rspData.getRspFollow();
						if (rsp != null) {
							if (rsp.getState().equals("success")) {
								isFollow = 0;
								sc_attention.setBackgroundColor(Color.parseColor("#3b90d0"));
								sc_attention.setText("关注");
								
								DialogInfo dialogInfo = new DialogInfo();
								DlgFactory dlgf = new DlgFactory();
								dialogInfo.ctx = SpecialTodayDetailActivity.this;
								dialogInfo.contentText = "取消关注成功，请返回！";
								dialogInfo.titleText = "提示";
								dialogInfo.leftText = "取消";
								dialogInfo.rightText = "确定";
								dialogInfo.leftListener = new ClickEvent() {
									
									@Override
									public void click() {
									}
								};
								dialogInfo.rightListener = new ClickEvent() {
									
									@Override
									public void click() {
									}
								};
								dlgf.displayDlg(dialogInfo);
							} else {
								Toast.makeText(SpecialTodayDetailActivity.this, rsp.getMessage(), Toast.LENGTH_LONG).show();
							}
							
						}
					}
					break;
			}
		}
	};
	
	
	/**
	 * Handles a report-price response by showing a confirmation dialog on success, or the server
	 * message otherwise.
	 */
	private Handler orderHandler = new Handler(){
		
		public void handleMessage(Message msg) {
			switch(msg.what){
				case RequestWrap.RQST_PROG_ERR:
					Toast.makeText(SpecialTodayDetailActivity.this, "参数错误", Toast.LENGTH_LONG).show();
				break;
				case RequestWrap.RQST_NET_NO_AVAI:
					Toast.makeText(SpecialTodayDetailActivity.this, R.string.no_avilable_net, Toast.LENGTH_LONG).show();
				break;
				case RequestWrap.RQST_NET_ERR:
					Toast.makeText(SpecialTodayDetailActivity.this, R.string.net_err, Toast.LENGTH_LONG).show();
				break;
				case RequestWrap.RQST_NOR:
					RspData rspData = (RspData) msg.obj;
					if (rspData != null) {
						RspReportPrice rsp = rspData.getRspReportPrice();
						if (rsp != null) {
							if (rsp.getState().equals("success")) {
								DialogInfo dialogInfo = new DialogInfo();
								DlgFactory dlgf = new DlgFactory();
								dialogInfo.ctx = SpecialTodayDetailActivity.this;
								dialogInfo.contentText = "抢购成功，客服稍后会联系您";
								dialogInfo.titleText = "提示";
								dialogInfo.leftText = "取消";
								dialogInfo.rightText = "确定";
								dialogInfo.leftListener = new ClickEvent() {
									
									@Override
									public void click() {
									}
								};
								dialogInfo.rightListener = new ClickEvent() {
									
									@Override
									public void click() {
									}
								};
								dlgf.displayDlg(dialogInfo);
							} else {
								Toast.makeText(SpecialTodayDetailActivity.this, rsp.getMessage(), Toast.LENGTH_LONG).show();
							}
							
						}
					}
					break;
			}
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Every view must be found before the detail request is queued, because its handler writes
		// to these fields.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.special_today_detail_activity);
		back = (ImageButton) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		
		title = (TextView) findViewById(R.id.top_title);
		title.setText("车辆信息");
		
		special_multiple = (MultipleTextView1) findViewById(R.id.special_multiple);
		
		sc_name = (TextView) findViewById(R.id.sc_name);
		sc_msrp_price = (TextView) findViewById(R.id.sc_msrp_price);
		sc_cbh_price = (TextView) findViewById(R.id.sc_cbh_price);
		sc_outside_color = (TextView) findViewById(R.id.sc_outside_color);
		sc_inside_color = (TextView) findViewById(R.id.sc_inside_color);
		sc_stock_count = (TextView) findViewById(R.id.sc_stock_count);
		sc_location = (TextView) findViewById(R.id.sc_location);
		special_configure_grid = (MyGridView) findViewById(R.id.special_configure_grid);

		sc_rob_order = (Button) findViewById(R.id.sc_rob_order);
		sc_attention = (Button) findViewById(R.id.sc_attention);
		
		// Read before the listeners and request are set up, as the request parameter depends on
		// it.
		carId = getIntent().getStringExtra("carId");

		back.setOnClickListener(onClick);
		sc_rob_order.setOnClickListener(onClick);
		sc_attention.setOnClickListener(onClick);
		
		ReqParam reqParam = new ReqParam();
		reqParam.setParam1(carId);
		RequestWrap req = new RequestWrap(this, mHandler, reqParam,
				ServerInfo.SPECIALDETAIL, RequestIntType.SPECIALDETAIL);
		// Sends the detail request asynchronously; its result arrives later on mHandler.
		ReqTaskMonitor.getInstance().addReqTask(req, 1);
	}
	
	/**
	 * Dispatches by view id; the follow branch uses isFollow and modelId, which stay at their
	 * defaults until the detail response has been handled.
	 */
	View.OnClickListener onClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.sc_rob_order:
				// Without a dealer phone the call is not attempted and a toast explains why.
				if (TextUtils.isEmpty(contactPhone)) {
					Toast.makeText(SpecialTodayDetailActivity.this, "没有咨询电话", 2000).show();
					return;
				} 
				Intent intent = new Intent();  
                // ACTION_CALL dials immediately instead of opening the dialer, which needs the
                // CALL_PHONE permission.
                intent.setAction(Intent.ACTION_CALL);  
                intent.setData(Uri.parse("tel:" + contactPhone));  
                startActivity(intent); 
                // Records the call as a StatService analytics event after the call activity is
                // started.
                StatService.onEvent(SpecialTodayDetailActivity.this, "sale-call", "pass", 1); 
				break;
			case R.id.sc_attention:
				if (0 == isFollow) {
					// A follow is sent only when modelId is known, so clicks before the detail
					// loads do nothing.
					if (!TextUtils.isEmpty(modelId)) {
						HNZLog.i("dddd", modelId);
						ReqParam reqParam = new ReqParam();
						reqParam.setParam1(modelId);
						RequestWrap req = new RequestWrap(SpecialTodayDetailActivity.this, followHandler, reqParam,
								ServerInfo.ADDFOLLOW, RequestIntType.ADDFOLLOW);
						ReqTaskMonitor monitor = ReqTaskMonitor.getInstance();
						monitor.addReqTask(req, 1);
						StatService.onEvent(SpecialTodayDetailActivity.this, "sale-fellow", "pass", 1); 
					}
				} else {
					// This branch is taken whenever isFollow is nonzero, and passes modelId as a
					// string.
					HNZLog.i("ssssss", modelId);
					ReqParam reqParam = new ReqParam();
					reqParam.setParam1(modelId + "");
					RequestWrap req = new RequestWrap(SpecialTodayDetailActivity.this, unfollowHandler, reqParam,
							ServerInfo.UNFOLLOW, RequestIntType.UNFOLLOW);
					ReqTaskMonitor monitor = ReqTaskMonitor.getInstance();
					monitor.addReqTask(req, 1);
				}
				break;
			case R.id.back:
				SpecialTodayDetailActivity.this.finish();
				break;
			}
		}
	};
	
	/**
	 * StatService session tracking pairs this onResume with onPause below.
	 */
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	/**
	 * Closes the StatService page session opened in onResume.
	 */
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
