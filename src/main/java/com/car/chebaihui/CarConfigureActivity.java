/*
 * Shows the configuration of one car style: the style name and id come from the launching intent,
 * and a CARCONFIG request is queued with that id. When the reply reaches originHandler, the
 * standard configuration string is split on commas into a tag header above the list, and the
 * reply's model list feeds the list adapter. Request failures are reported as toasts, and a reply
 * whose state is not success leaves the page empty.
 */
package com.car.chebaihui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.car.chebaihui.adapter.CarConfigureAdapter;
import com.car.chebaihui.util.HNZLog;
import com.car.chebaihui.view.MultipleTextView;
import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestIntType;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.ServerInfo;
import com.evnoza.req.param.ReqParam;
import com.evnoza.rsp.been.RspConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型手机车型配置信息页
 */
public class CarConfigureActivity extends Activity {

	private ImageButton back;
	private TextView title;
	private String carName;
	private String styleId;
	private ListView carConfigureList;
	private MultipleTextView rl;
	/**
	 * Holds the comma-split configuration items that are handed to the header view; items are
	 * appended here and never cleared.
	 */
	List<String> dataList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_configure_view_page);
		back = (ImageButton) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		title = (TextView) findViewById(R.id.top_title);
		Intent intent = getIntent();
		carName = intent.getStringExtra("carName");
		styleId = intent.getStringExtra("id");
		title.setText(carName);
		LayoutInflater mInflater = getLayoutInflater();
		carConfigureList = (ListView) findViewById(R.id.car_configure_listview);
		View carConfigUreView = mInflater.inflate(
				R.layout.car_configure_view, null);
		 rl = (MultipleTextView) carConfigUreView
				.findViewById(R.id.fixgridlayout);
		// The header is added now, before the handler calls setAdapter, because on older Android
		// versions ListView rejects a header added after an adapter is set.
		carConfigureList.addHeaderView(carConfigUreView);
		ReqParam reqParam = new ReqParam();
		reqParam.setParam1(styleId);
		RequestWrap req = new RequestWrap(CarConfigureActivity.this,
				originHandler, reqParam, ServerInfo.CARCONFIG,
				RequestIntType.CARCONFIG);
		// The reply comes back through originHandler as a Message whose what field is one of the
		// RequestWrap status codes.
		ReqTaskMonitor.getInstance().addReqTask(req, 1);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private Handler originHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(CarConfigureActivity.this, "参数错误",
						Toast.LENGTH_LONG).show();
				break;

			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(CarConfigureActivity.this,
						R.string.no_avilable_net, Toast.LENGTH_LONG).show();
				break;
			case RequestWrap.RQST_NET_ERR:
				Toast.makeText(CarConfigureActivity.this, R.string.net_err,
						Toast.LENGTH_LONG).show();
				break;
			case RequestWrap.RQST_NOR:
				RspData rspData = (RspData) msg.obj;
				if(rspData!=null){
				RspConfig rsp = rspData.getRspConfig();
					if(rsp!=null){
						HNZLog.i("cbh", rsp.toString());
						// Only the literal state "success" fills the page; any other state leaves
						// both the header and the list empty.
						if (rsp.getState().equals("success")) {
							String standard_conf = rsp.getData().getStyle_item().getStandard_conf();
							if(!TextUtils.isEmpty(standard_conf)){
								// For example "ABS,ESP,天窗" gives three entries, each shown as one
								// text item; String.split drops trailing empty entries but keeps
								// inner ones such as the one between ",,".
								String[] confs = standard_conf.split(",");
								for(int i=0;i<confs.length;i++){
									dataList.add(confs[i]);
								}
								rl.setTextViews(dataList);
							}
							// The adapter is built whether or not the configuration string was
							// empty, so the model list can show without any tags.
							CarConfigureAdapter configureAdapter = new CarConfigureAdapter(CarConfigureActivity.this, rsp.getData().getModel_list());
							carConfigureList.setAdapter(configureAdapter);
						}
					}
				}
				break;
			default:
				break;
			}
		}
	};

	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

}
