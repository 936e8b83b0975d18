/*
 * Collects a feedback text, sends it as a FEEDBACK request, and switches between three panels:
 * input, success and failure. One listener handles all five buttons by view id, and mHandler reads
 * the reply state to hide the input panel in favour of the success or failure panel. The retry
 * button swaps the failure panel back for the input panel with the typed text still in place, so
 * the user sends it again by pressing submit.
 */
package com.car.chebaihui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.car.chebaihui.util.HNZLog;
import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestIntType;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.ServerInfo;
import com.evnoza.req.param.ReqParam;
import com.evnoza.rsp.been.RspReportPrice;

/**
 * 车型手机意见反馈页
 */
public class FeedBackActivity extends Activity {
	private Button submit;
	private Button cancleBtn;
	private Button reSubmitBtn;
	private Button faildBtn;
	private EditText inputFeedBack;
	private ImageButton back;
	private TextView title;
	/**
	 * The three panels are switched by visibility within this one screen; onClick and mHandler are
	 * the only places that change which one shows.
	 */
	private LinearLayout inputll;
	private LinearLayout successll;
	private LinearLayout faildll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		back = (ImageButton) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		title = (TextView) findViewById(R.id.top_title);
		title.setText("意见反馈");
		inputFeedBack = (EditText) findViewById(R.id.input_feedback_et);
		submit = (Button) findViewById(R.id.submit_feedback);
		cancleBtn = (Button) findViewById(R.id.back_feedback);
		reSubmitBtn = (Button) findViewById(R.id.re_submit_feedback);
		faildBtn = (Button) findViewById(R.id.fail_back_feedback);
		inputll = (LinearLayout) findViewById(R.id.input_feedback_ll);
		successll = (LinearLayout) findViewById(R.id.succuss_feedback_ll);
		faildll = (LinearLayout) findViewById(R.id.faild_feedback_ll);

		// All five buttons share one listener; the view id picks the branch.
		back.setOnClickListener(onClick);
		submit.setOnClickListener(onClick);
		cancleBtn.setOnClickListener(onClick);
		reSubmitBtn.setOnClickListener(onClick);
		faildBtn.setOnClickListener(onClick);
	}

	View.OnClickListener onClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.submit_feedback:
				// Trimming makes whitespace-only input count as empty: "   " becomes "", so the
				// toast is shown and no request is queued.
				String content = inputFeedBack.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					Toast.makeText(FeedBackActivity.this, "请先输入您要反馈的内容",
							Toast.LENGTH_LONG).show();
				} else {
					ReqParam reqParam = new ReqParam();
					reqParam.setParam1(content);
					RequestWrap req = new RequestWrap(FeedBackActivity.this,
							mHandler, reqParam, ServerInfo.FEEDBACK,
							RequestIntType.FEEDBACK);
					ReqTaskMonitor monitor = ReqTaskMonitor.getInstance();
					// The submit button stays enabled, so each tap while a request is pending
					// queues a further request.
					monitor.addReqTask(req, 1);
					// peekDecorView returns null when the window has no decor view yet; the check
					// keeps getWindowToken from being called on null.
					View view = getWindow().peekDecorView();
					if (view != null) {
						InputMethodManager inputmanger = (InputMethodManager) FeedBackActivity.this
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						inputmanger.hideSoftInputFromWindow(view
								.getWindowToken(), 0);
					}
				}
				break;
			case R.id.re_submit_feedback:
				// The EditText is not cleared on failure, so the earlier text is still there when
				// the input panel comes back.
				faildll.setVisibility(View.GONE);
				inputll.setVisibility(View.VISIBLE);
				break;
			// Cancel, the failure panel's back button and the title-bar back button all just
			// finish the activity.
			case R.id.back_feedback:
				finish();
				break;
			case R.id.fail_back_feedback:
				finish();
				break;
			case R.id.back:
				finish();
				break;
			default:
				break;
			}

		}
	};

	private Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Error codes only show a toast and leave the input panel visible, so the same text
			// can be submitted again.
			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(FeedBackActivity.this, "参数错误",
						Toast.LENGTH_LONG).show();
				break;

			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(FeedBackActivity.this,
						R.string.no_avilable_net, Toast.LENGTH_LONG).show();
				break;
			case RequestWrap.RQST_NET_ERR:
				Toast.makeText(FeedBackActivity.this, R.string.net_err,
						Toast.LENGTH_LONG).show();
				break;
			case RequestWrap.RQST_NOR:
				RspData rspData = (RspData) msg.obj;
				if (rspData != null) {
					// The feedback reply is read as an RspReportPrice, whose state decides which
					// result panel appears.
					RspReportPrice rsp = rspData.getRspReportPrice();
					if (rsp != null) {
						HNZLog.i("cbh", rsp.toString());
						if (rsp.getState().equals("success")) {
							inputll.setVisibility(View.GONE);
							successll.setVisibility(View.VISIBLE);
						} else {
							inputll.setVisibility(View.GONE);
							faildll.setVisibility(View.VISIBLE);
						}
					}
				}
				break;

			default:
				break;
			}
		};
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
