/*
 * Shows one car model's price quote. onCreate requests the quote for the model id taken from the
 * launching intent, and quoteHandler fills the three price labels, the reminder button state and a
 * list adapter. The adapter is given mHandler: a String id sent as message 0 waits two seconds
 * through handler and runnable, then message 1 opens a report dialog whose confirm button posts a
 * price report that reportHandler handles. The remind button switches between follow and unfollow
 * requests according to isFollow, which the quote, follow and unfollow handlers all rewrite. Every
 * request goes through ReqTaskMonitor, and its outcome comes back as a message whose what is a
 * RequestWrap status code.
 */
package com.car.chebaihui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.car.chebaihui.adapter.CarPriceAdapter;
import com.car.chebaihui.util.ClickEvent;
import com.car.chebaihui.util.DialogInfo;
import com.car.chebaihui.util.DlgFactory;
import com.car.chebaihui.util.HNZLog;
import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestIntType;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.ServerInfo;
import com.evnoza.req.param.ReqParam;
import com.evnoza.rsp.been.ModelQuoteInfo;
import com.evnoza.rsp.been.ReportInfo;
import com.evnoza.rsp.been.RspFollow;
import com.evnoza.rsp.been.RspModelQuote;
import com.evnoza.rsp.been.RspReportPrice;

import java.util.ArrayList;
import java.util.List;

public class QuoteDetailsActivity extends Activity
{
	private TextView title;
	private ImageButton back;
	private ListView carPriceListView;
	private TextView quote_detail_guide_price;
	private TextView quote_detail_newest_price;
	private TextView quote_detail_cbh_price;
	private Button quote_price_remind_btn;
	
	private String modelId;
	private String modelName;
	/**
	 * Zero means no price reminder is set. The quote reply sets it from follow_is, a follow reply
	 * sets it to the returned id, and an unfollow reply resets it to 0. The remind button reads it
	 * to choose between follow and unfollow.
	 */
	private int isFollow;
	private String followId;
	
	private CarPriceAdapter adapter;
	private List<String> reportList;

	/**
	 * Id from the last message 0 that mHandler accepted, null until the first one. The report
	 * request sends this value at the moment confirm is clicked.
	 */
	private String priceId = null;
	/**
	 * Used only to delay runnable; onDestroy removes a run that is still pending.
	 */
	Handler handler = new Handler();
	/**
	 * Runs two seconds after a new id reaches mHandler and becomes message 1, which opens the
	 * report dialog.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			mHandler.sendEmptyMessage(1);
		}
	};
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Message 0 carries a String id in obj. Message 1 has no payload and only opens the
			// dialog.
			switch (msg.what) {
			case 0:
				String id = (String) msg.obj;
				// A first id or a changed id records a stat event and schedules the dialog. For
				// example, the ids a, a, b schedule two dialogs, because the second a matches
				// priceId and returns early. A later id does not cancel a run already pending, so
				// two changes within two seconds open two dialogs.
				if (priceId == null) {
					priceId = id;
					StatService.onEvent(
							QuoteDetailsActivity.this,
							"model-call",
							"pass", 1);
					handler.postDelayed(runnable, 2000);
					return;
				} else if (priceId.equals(id)) {
					return;
				} else {
					priceId = id;
					StatService.onEvent(
							QuoteDetailsActivity.this,
							"model-call",
							"pass", 1);
					handler.postDelayed(runnable, 2000);
				}
				return;
			case 1:
				HNZLog.i("ddd", "2222");
				DlgFactory dlgf = new DlgFactory();
				DialogInfo dialogInfo = new DialogInfo();
				dialogInfo.ctx = QuoteDetailsActivity.this;
				dialogInfo.leftListener = new ClickEvent() { // 取消
					@Override
					public void click() {
						HNZLog.i("dddd", "cancle");
					}
				};
				// Confirm reads priceId and the dialog's intro at click time, not when the dialog
				// opened, and sends them as the two report parameters. The reply goes to
				// reportHandler.
				dialogInfo.rightListener = new ClickEvent() {

					@Override
					public void click() {
						HNZLog.i("dddd",dlgf.intro+"  "+priceId);
						// 发送反馈
						ReqParam reqParam = new ReqParam();
						reqParam.setParam1(priceId);
						reqParam.setParam2(dlgf.intro);
						RequestWrap req = new RequestWrap(QuoteDetailsActivity.this, reportHandler, reqParam,
								ServerInfo.REPORTPRICE, RequestIntType.REPORTPRICE);
						ReqTaskMonitor monitor = ReqTaskMonitor.getInstance();
						monitor.addReqTask(req, 1);
					}
				};
				dlgf.displayReportDlg(dialogInfo);
				return;
			}
		}
	};
	
	/**
	 * Handles the reply to onCreate's quote request. The no-network, parameter-error and
	 * network-error statuses only show a toast and leave the labels and list as they were.
	 */
	private Handler quoteHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg) 
		{	
			switch (msg.what) 
			{
			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(QuoteDetailsActivity.this, R.string.no_avilable_net, Toast.LENGTH_LONG).show();
				break;
			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(QuoteDetailsActivity.this, "参数错误", Toast.LENGTH_LONG).show();
				break;
			case RequestWrap.RQST_NOR:
				RspData rspData = (RspData) msg.obj;
				if(rspData != null)
				{
					RspModelQuote rsp = rspData.getRspModelQuote();
					if(rsp != null)
					{
						HNZLog.i("cbh",rsp.toString());
						if(rsp.getState().equals("success"))
						{
							//返回报价信息
							isFollow=rsp.getData().getFollow_is();
							// Any nonzero follow_is greys the button and marks the reminder as
							// set, so the next click sends an unfollow.
							if(isFollow != 0)
							{
								quote_price_remind_btn.setBackgroundColor(Color.parseColor("#999999"));
								quote_price_remind_btn.setText("已设置提醒");
							}
							double cbhPrice = rsp.getData().getPrice_arr().getCbh_price();
							double min_price = rsp.getData().getPrice_arr().getNetwork_min_price();
							double guid_price = rsp.getData().getPrice_arr().getGuiding_price();
							
							// Each price is divided by 10000 and shown with 万. For example, 156800
							// becomes 15.68万, and 0 or a negative price shows --. The number is
							// printed by plain double-to-string, so 150000 shows as 15.0万.
							if(min_price>0)
							{
								quote_detail_newest_price.setText(min_price/10000+ "万");
							}else
							{
								quote_detail_newest_price.setText("--");
							}
							if(guid_price>0)
							{
								quote_detail_guide_price.setText(guid_price/10000+ "万");
							}else
							{
								quote_detail_guide_price.setText("--");
							}
							if(cbhPrice>0)
							{
								quote_detail_cbh_price.setText(cbhPrice/10000+ "万");
							}else
							{
								quote_detail_cbh_price.setText("--");
							}
							
							List<ModelQuoteInfo> list = rsp.getData().getList();
							// Each successful reply builds a new adapter that replaces the earlier
							// one. It is handed mHandler, the handler whose message 0 starts the
							// report flow, and reportHandler later updates counts through this
							// field.
							adapter = new CarPriceAdapter(QuoteDetailsActivity.this, list,mHandler);
							carPriceListView.setAdapter(adapter);
							
						}
					}
				}
				break;
			case RequestWrap.RQST_NET_ERR:
				Toast.makeText(QuoteDetailsActivity.this, R.string.net_err, Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Handles the reply to a price report sent from the dialog. On success it updates counts
	 * through the adapter that quoteHandler set. On failure it shows the server's message.
	 */
	private Handler reportHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg) 
		{	
			switch (msg.what) 
			{
			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(QuoteDetailsActivity.this, R.string.no_avilable_net, Toast.LENGTH_LONG).show();
				break;
			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(QuoteDetailsActivity.this, "参数错误", Toast.LENGTH_LONG).show();
				break;
			case RequestWrap.RQST_NOR:
				RspData rspData = (RspData) msg.obj;
				if(rspData != null)
				{
					RspReportPrice rsp = rspData.getRspReportPrice();
					if(rsp != null)
					{
						HNZLog.i("cbh",rsp.toString());
						if(rsp.getState().equals("success"))
						{
							//返回反馈信息
							ReportInfo reportInfo = rsp.getData();
							// Needs adapter to be set, which happens only after a successful quote
							// reply.
							adapter.updateReportCount(reportInfo);
							Toast.makeText(QuoteDetailsActivity.this, "反馈成功", Toast.LENGTH_LONG).show();
						}else
						{
							Toast.makeText(QuoteDetailsActivity.this, rsp.getMessage(), Toast.LENGTH_LONG).show();
						}
					}
				}
				break;
			case RequestWrap.RQST_NET_ERR:
				Toast.makeText(QuoteDetailsActivity.this, R.string.net_err, Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Handles the reply to an add-reminder request sent when isFollow is 0.
	 */
	private Handler followHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg) 
		{	
			switch (msg.what) 
			{
			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(QuoteDetailsActivity.this, R.string.no_avilable_net, Toast.LENGTH_LONG).show();
				break;
			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(QuoteDetailsActivity.this, "参数错误", Toast.LENGTH_LONG).show();
				break;
			case RequestWrap.RQST_NOR:
				RspData rspData = (RspData) msg.obj;
				if(rspData != null)
				{
					RspFollow rsp = rspData.getRspFollow();
					if(rsp != null)
					{
						if(rsp.getState().equals("success"))
						{
							// The returned id is stored in isFollow, so the next click unfollows
							// only if that id is nonzero. setResult(RESULT_OK) tells the launching
							// screen that the follow state changed.
							isFollow = rsp.getData().getId();
							//返回值
							setResult(RESULT_OK);
							quote_price_remind_btn.setBackgroundColor(Color.parseColor("#999999"));
							quote_price_remind_btn.setText("已设置提醒");
							
							DialogInfo dialogInfo = new DialogInfo();
							DlgFactory dlgf = new DlgFactory();
							dialogInfo.ctx = QuoteDetailsActivity.this;
							dialogInfo.contentText = "已添加至降价提醒！";
							dialogInfo.titleText = "提示";
							dialogInfo.leftText = "取消";
							dialogInfo.rightText = "确定";
							// Both buttons have empty listeners, so this dialog only informs the
							// user.
							dialogInfo.leftListener = new ClickEvent() {
								public void click() {
								}
							};
							dialogInfo.rightListener = new ClickEvent() {
								public void click() {
								}
							};
							dlgf.displayDlg(dialogInfo);
							
						}else
						{
							Toast.makeText(QuoteDetailsActivity.this, rsp.getMessage(), Toast.LENGTH_LONG).show();
						}
					}
				}
				break;
			case RequestWrap.RQST_NET_ERR:
				Toast.makeText(QuoteDetailsActivity.this, R.string.net_err, Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Handles the reply to a remove-reminder request and undoes what followHandler set on success.
	 */
	private Handler unfollowHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg) 
		{	
			switch (msg.what) 
			{
			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(QuoteDetailsActivity.this, R.string.no_avilable_net, Toast.LENGTH_LONG).show();
				break;
			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(QuoteDetailsActivity.this, "参数错误", Toast.LENGTH_LONG).show();
				break;
			case RequestWrap.RQST_NOR:
				RspData rspData = (RspData) msg.obj;
				if(rspData != null)
				{
					RspFollow rsp = rspData.getRspFollow();
					if(rsp != null)
					{
						if(rsp.getState().equals("success"))
						{
							// Resetting to 0 makes the next click send a follow request again. The
							// button gets back its selector background in place of the flat grey.
							isFollow = 0;
							//返回值
							setResult(RESULT_OK);
							quote_price_remind_btn.setBackgroundResource(R.drawable.button_selector);
							quote_price_remind_btn.setText("降价提醒");
							
							
							DialogInfo dialogInfo = new DialogInfo();
							DlgFactory dlgf = new DlgFactory();
							dialogInfo.ctx = QuoteDetailsActivity.this;
							dialogInfo.contentText = "已取消设置，请返回！";
							dialogInfo.titleText = "提示";
							dialogInfo.leftText = "取消";
							dialogInfo.rightText = "确定";
							dialogInfo.leftListener = new ClickEvent() {
								public void click() {
								}
							};
							dialogInfo.rightListener = new ClickEvent() {
								public void click() {
								}
							};
							dlgf.displayDlg(dialogInfo);
						}else
						{
							Toast.makeText(QuoteDetailsActivity.this, rsp.getMessage(), Toast.LENGTH_LONG).show();
						}
					}
				}
				break;
			case RequestWrap.RQST_NET_ERR:
				Toast.makeText(QuoteDetailsActivity.this, R.string.net_err, Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quote_detail_activity);
		
		back = (ImageButton)findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		title = (TextView)findViewById(R.id.top_title);
		
		carPriceListView = (ListView)findViewById(R.id.car_price_listview);
		
		quote_detail_guide_price = (TextView)findViewById(R.id.quote_detail_guide_price);
		quote_detail_newest_price = (TextView)findViewById(R.id.quote_detail_newest_price);
		quote_detail_cbh_price = (TextView)findViewById(R.id.quote_detail_cbh_price);
		quote_price_remind_btn = (Button)findViewById(R.id.quote_price_remind_btn);
		
		modelId = getIntent().getStringExtra("modelId");
		modelName = getIntent().getStringExtra("modelName");
		followId = getIntent().getStringExtra("followId");
		
		title.setText(modelName);
		
		reportList = new ArrayList<String>();
		
		//发送报价请求
		ReqParam reqParam = new ReqParam();
		// modelId+"" turns a missing extra into the text null instead of a null reference.
		// followId is passed as the second parameter and may be null.
		reqParam.setParam1(modelId+"");
		reqParam.setParam2(followId);
		// The quote reply arrives at quoteHandler. Until then the labels keep their layout text
		// and the list has no adapter.
		RequestWrap req = new RequestWrap(QuoteDetailsActivity.this, quoteHandler, reqParam, ServerInfo.MODELQUOTE, RequestIntType.MODELQUOTE);
		ReqTaskMonitor monitor = ReqTaskMonitor.getInstance();
		monitor.addReqTask(req, 1);
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					QuoteDetailsActivity.this.finish();
			}
		});
		
		quote_price_remind_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only a zero isFollow adds a reminder. In that branch an empty or missing modelId
				// makes the click do nothing.
				if(isFollow == 0)
				{
					if(!TextUtils.isEmpty(modelId))
					{
						//添加降价提醒
						ReqParam reqParam = new ReqParam();
						reqParam.setParam1(modelId);
						RequestWrap req = new RequestWrap(QuoteDetailsActivity.this, followHandler, reqParam, 
								ServerInfo.ADDFOLLOW, RequestIntType.ADDFOLLOW);
						ReqTaskMonitor monitor = ReqTaskMonitor.getInstance();
						monitor.addReqTask(req, 1);
						// The stat event is recorded when the request is queued, whether or not
						// the follow later succeeds.
						StatService.onEvent(
								QuoteDetailsActivity.this, "model-remind",
								"pass", 1);
						
					}
				}else
				{
					// Unfollow is keyed by the model id, not by followId or the id stored in
					// isFollow.
					ReqParam reqParam = new ReqParam();
					reqParam.setParam1(modelId+"");
					RequestWrap req = new RequestWrap(QuoteDetailsActivity.this, unfollowHandler, reqParam, 
							ServerInfo.UNFOLLOW, RequestIntType.UNFOLLOW);
					ReqTaskMonitor monitor = ReqTaskMonitor.getInstance();
					monitor.addReqTask(req, 1);
				}
				
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with StatService.onPause below, so the statistics service sees when this screen
		// becomes visible and when it leaves.
		StatService.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// A report dialog still waiting to open would be built on the closed screen.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}
	
}
