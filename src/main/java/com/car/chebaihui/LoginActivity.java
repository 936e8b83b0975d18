/*
 * Runs the phone-number registration and login screen, which uses a verification code. The tab
 * field chooses between registering and logging in: it sets the button label, the purpose sent
 * with the code request, and which request the main button sends. Each request first opens a
 * progress dialog through prgProccessor, then queues a RequestWrap with ReqTaskMonitor. The result
 * comes back to one of three handlers, and each handler first closes the dialog. On success the
 * username is saved and MainActivity opens. onCreate may send the user to HelpActivity, works out
 * sn, and skips this screen when a username is already saved.
 */
package com.car.chebaihui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.car.chebaihui.util.GlobalSetting;
import com.car.chebaihui.util.HNZLog;
import com.car.chebaihui.util.MyPreferences;
import com.car.chebaihui.util.MySharePreferences;
import com.car.chebaihui.util.Util;
import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestIntType;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.ServerInfo;
import com.evnoza.req.param.ReqParam;
import com.evnoza.rsp.been.RspRegChkNum;
import com.evnoza.rsp.been.RspRegist;

public class LoginActivity extends BasicActivity {
	
	private Button tabPhoneRegist;
	private Button tabPhoneLogin;
	private EditText inputPhone;
	private EditText inputCode;
	private Button getCode;
	private Button registBtn;
	private TextView not_registered;
	/**
	 * Only 0 and 1 are used; the value starts at 0, so the screen opens in registration mode.
	 */
	private int tab = 0;	//0注册  1登录
	/**
	 * Holds the device id, or ANDROID_ID when that is empty; it is sent as the third parameter of
	 * both register and login.
	 */
	private String sn;
	private MySharePreferences mySpf;
	
	/**
	 * Gets the LOGIN result. The handler is built with the no-argument constructor while the
	 * activity is created, so handleMessage runs on the main thread and can touch views. msg.obj
	 * is read as RspData only in the RQST_NOR case.
	 */
	private Handler loginHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// Dismissing first removes the dialog for every outcome, including unknown status
			// codes that fall to default.
			prgProccessor.sendEmptyMessage(CLOSE_FLG);
			switch (msg.what) {
			case RequestWrap.RQST_NOR://success
				RspData rspData = (RspData)msg.obj;
				if(rspData != null){
					RspRegist rsp = rspData.getRspRegist();
					if(rsp != null){
						// Saving the name lets a later onCreate skip this screen; passing it as an
						// extra is what lets MainActivity open its third tab. Any other state only
						// shows the server's message and stays here.
						if(rsp.getState().equals("success")){
							String userName = rsp.getData().getUserInfo().getUsername();
							mySpf.saveAccountInfo(userName);
							Intent i = new Intent(LoginActivity.this, MainActivity.class);
							i.putExtra("userName", userName);
							startActivity(i);
							finish();
						}else{
							Toast.makeText(LoginActivity.this, rsp.getMessage(), Toast.LENGTH_LONG).show();
						}
					}
				}
				break;
			case RequestWrap.RQST_NET_ERR:
				Toast.makeText(LoginActivity.this, R.string.net_err, Toast.LENGTH_LONG).show();
				break;
			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(LoginActivity.this, R.string.no_avilable_net, Toast.LENGTH_LONG).show();
				break;
			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(LoginActivity.this, "参数错误", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
		
	};
	
	/**
	 * Handles the REGIST result exactly as loginHandler does, so a successful registration logs
	 * the user in at once.
	 */
	private Handler registHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			prgProccessor.sendEmptyMessage(CLOSE_FLG);
			switch (msg.what) {
			case RequestWrap.RQST_NOR://success
				RspData rspData = (RspData)msg.obj;
				if(rspData != null){
					RspRegist rsp = rspData.getRspRegist();
					if(rsp != null){
						if(rsp.getState().equals("success")){
							String userName = rsp.getData().getUserInfo().getUsername();
							mySpf.saveAccountInfo(userName);
							Intent i = new Intent(LoginActivity.this, MainActivity.class);
							i.putExtra("userName", userName);
							startActivity(i);
							finish();
						}else{
							Toast.makeText(LoginActivity.this, rsp.getMessage(), Toast.LENGTH_LONG).show();
						}
					}
				}
				break;
			case RequestWrap.RQST_NET_ERR:
				Toast.makeText(LoginActivity.this, R.string.net_err, Toast.LENGTH_LONG).show();
				break;
			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(LoginActivity.this, R.string.no_avilable_net, Toast.LENGTH_LONG).show();
				break;
			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(LoginActivity.this, "参数错误", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
		
	};
	
	/**
	 * Gets the result of the code request. Success or not, it only shows the server's message and
	 * changes no state, so the user can ask again.
	 */
	private Handler codeHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			prgProccessor.sendEmptyMessage(CLOSE_FLG);
			switch (msg.what) {
			case RequestWrap.RQST_NOR://success
				RspData rspData = (RspData)msg.obj;
				if(rspData != null){
					RspRegChkNum rsp = rspData.getRspRegChkNum();
					if(rsp != null){
						if(rsp.getState().equals("success")){
							Toast.makeText(LoginActivity.this, rsp.getMessage(), Toast.LENGTH_LONG).show();
						}else{
							Toast.makeText(LoginActivity.this, rsp.getMessage(), Toast.LENGTH_LONG).show();
						}
					}
				}
				break;
			case RequestWrap.RQST_NET_ERR:
				Toast.makeText(LoginActivity.this, R.string.net_err, Toast.LENGTH_LONG).show();
				break;
			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(LoginActivity.this, R.string.no_avilable_net, Toast.LENGTH_LONG).show();
				break;
			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(LoginActivity.this, "参数错误", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
		}
		
	};
	
	/**
	 * One listener serves all five clickable views and dispatches on the view id.
	 */
	View.OnClickListener onClick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tab_phone_regist://点击手机注册
				// Only an actual switch updates the backgrounds and label; tapping the tab that is
				// already active does nothing.
				if(tab == 1){
					tab = 0;
					tabPhoneRegist.setBackgroundResource(R.drawable.login_checked_bg);
					tabPhoneLogin.setBackgroundResource(R.drawable.login_nocheck_bg);
					registBtn.setText("注册");
				}
				break;
			case R.id.tab_phone_login://点击手机登陆
				if(tab == 0){
					tab = 1;
					tabPhoneRegist.setBackgroundResource(R.drawable.login_nocheck_bg);
					tabPhoneLogin.setBackgroundResource(R.drawable.login_checked_bg);
					registBtn.setText("登录");
				}
				break;
			case R.id.get_code_button://获取验证码
				// Checks run in order: an empty number shows "enter phone first"; a number that
				// fails Util.isMobileNO shows "enter a valid number"; only a number that passes
				// both is sent.
				String phoneNum = inputPhone.getText().toString().trim();
				if(!TextUtils.isEmpty(phoneNum)){
					if(Util.isMobileNO(phoneNum)){
						ReqParam reqParam = new ReqParam();
						reqParam.setParam1(phoneNum);
						if(tab == 0){
							reqParam.setParam2("register");
						}else{
							reqParam.setParam2("login");
						}
						RequestWrap req;
						// The dialog message is posted before the task is queued, so the CLOSE_FLG
						// that codeHandler sends later has a dialog to dismiss.
						prgProccessor.sendEmptyMessage(OPEN_CODE_FLG);
						req = new RequestWrap(LoginActivity.this, codeHandler, reqParam, ServerInfo.REQUESTCODE, RequestIntType.REQUESTCODE);
						ReqTaskMonitor.getInstance().addReqTask(req, 1);
					}else{
						Toast.makeText(LoginActivity.this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(LoginActivity.this, "请先输入手机号", Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.regist_button://点击注册或登陆按钮
				// Here the phone and the code only need to be non-empty; the number format is
				// checked only on the get-code path.
				ReqParam reqParam = new ReqParam();
				String mobile = inputPhone.getText().toString().trim();
				if(!TextUtils.isEmpty(mobile)){
					String code = inputCode.getText().toString().trim();
					if(!TextUtils.isEmpty(code)){
						// Register and login send the same three parameters (mobile, code, sn).
						// They differ only in endpoint, request type, dialog text and result
						// handler.
						switch (tab) {
						case 0://注册
						{
							reqParam.setParam1(mobile);
							reqParam.setParam2(code);
							reqParam.setParam3(sn);
							RequestWrap req;
							prgProccessor.sendEmptyMessage(OPEN_REGIST_FLG);
							req = new RequestWrap(LoginActivity.this, registHandler, reqParam, ServerInfo.REGIST, RequestIntType.REGIST);
							ReqTaskMonitor.getInstance().addReqTask(req, 1);
						}
							break;
						case 1://登录
						{
							reqParam.setParam1(mobile);
							reqParam.setParam2(code);
							reqParam.setParam3(sn);
							RequestWrap req;
							prgProccessor.sendEmptyMessage(OPEN_LOGIN_FLG);
							req = new RequestWrap(LoginActivity.this, loginHandler, reqParam, ServerInfo.LOGIN, RequestIntType.LOGIN);
							ReqTaskMonitor.getInstance().addReqTask(req, 1);
						}
							break;
						default:
							break;
						}
					}else{
						Toast.makeText(LoginActivity.this, "请先输入验证码", Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(LoginActivity.this, "请先输入手机号", Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.not_registered://不注册直接进入
				// Opens MainActivity with no userName extra, so the third tab there stays locked
				// behind its login prompt.
				Intent i = new Intent(LoginActivity.this, MainActivity.class);
				startActivity(i);
				finish();
			default:
				break;
			}
		}
	};
	
	/**
	 * Message codes for prgProccessor. OPEN_REGIST_FLG, OPEN_LOGIN_FLG and OPEN_CODE_FLG each
	 * build a new dialog, with a message for registering, logging in or sending the code.
	 * CLOSE_FLG dismisses whichever dialog is current.
	 */
	private final int OPEN_REGIST_FLG = 1;
	private final int CLOSE_FLG = 2;
	private final int OPEN_LOGIN_FLG = 3;
	private final int OPEN_CODE_FLG = 4;
	/**
	 * Every dialog change goes through these messages. Each open message makes a new dialog and
	 * overwrites progressDialog. CLOSE_FLG checks for null and isShowing, so a close with no open
	 * dialog does nothing.
	 */
	private Handler prgProccessor = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case OPEN_REGIST_FLG:
				progressDialog = new ProgressDialog(LoginActivity.this);
				progressDialog.setMessage("正在提交注册信息 请稍后...");
				progressDialog.show();
				break;
			case CLOSE_FLG:
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				break;
			case OPEN_LOGIN_FLG:
				progressDialog = new ProgressDialog(LoginActivity.this);
				progressDialog.setMessage("正在登录 请稍后...");
				progressDialog.show();
				break;
			case OPEN_CODE_FLG:
				progressDialog = new ProgressDialog(LoginActivity.this);
				progressDialog.setMessage("正在发送验证码 请稍后...");
				progressDialog.show();
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Holds the dialog created most recently; it is null until the first open message.
	 */
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// On the first run HelpActivity is started and finish() is called; finish() does not
		// return from onCreate, so the setup below still runs.
		if(MyPreferences.activityIsGuided(this, HelpActivity.class.getName())){
		}else{
			Intent intent = new Intent(this, HelpActivity.class);
			startActivity(intent);			
			finish();
		}
		tabPhoneRegist = (Button) findViewById(R.id.tab_phone_regist);
		tabPhoneLogin = (Button) findViewById(R.id.tab_phone_login);
		inputPhone = (EditText) findViewById(R.id.input_phone_number);
		inputCode = (EditText) findViewById(R.id.input_code_edit);
		getCode = (Button) findViewById(R.id.get_code_button);
		registBtn = (Button) findViewById(R.id.regist_button);
		not_registered = (TextView) findViewById(R.id.not_registered);
		tabPhoneLogin.setOnClickListener(onClick);
		tabPhoneRegist.setOnClickListener(onClick);
		getCode.setOnClickListener(onClick);
		registBtn.setOnClickListener(onClick);
		not_registered.setOnClickListener(onClick);
		// getDeviceId can return null or an empty string; TextUtils.isEmpty covers both, and sn
		// then falls back to ANDROID_ID.
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		sn = tm.getDeviceId();  
		if(TextUtils.isEmpty(sn)){
			sn = android.provider.Settings.Secure.getString(getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);  
		}
		// Puts sn in GlobalSetting so other code can read the same value.
		GlobalSetting.sn = sn;
		HNZLog.i("sn", sn);
		mySpf = new MySharePreferences(LoginActivity.this);
		// A username saved by an earlier successful login or registration sends the user straight
		// to MainActivity with that name.
		String userName = mySpf.getAccountInfo();
		if(!TextUtils.isEmpty(userName)){
			Intent i = new Intent(LoginActivity.this, MainActivity.class);
			i.putExtra("userName", userName);
			startActivity(i);
			finish();
		}
	}

}
