/*
 * Runs the three-tab home screen: a MyRadioGroup switches fragments inside tab_content, and
 * currentTab records which one is visible. Index 0 to 2 in fragments matches rbOne to rbThree. The
 * third tab opens only when LoginActivity passed a userName; without one the selection reverts and
 * a dialog offers login. A badge on that tab shows an unread count, read from MySharePreferences
 * or from MESSAGE_RECEIVED_ACTION broadcasts, and it is cleared when the tab opens. The activity
 * also sets a JPush alias, reports to StatService on resume and pause, and needs two back presses
 * to exit.
 */
package com.car.chebaihui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.mobstat.StatService;
import com.car.chebaihui.push.ExampleUtil;
import com.car.chebaihui.util.ClickEvent;
import com.car.chebaihui.util.DialogInfo;
import com.car.chebaihui.util.DlgFactory;
import com.car.chebaihui.util.HNZLog;
import com.car.chebaihui.util.MySharePreferences;
import com.car.chebaihui.view.MyRadioGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Function:首页
 */
public class MainActivity extends FragmentActivity {
	
	/**
	 * Filled once in onCreate; getCurrentFragment indexes it with currentTab, so the order must
	 * match the radio buttons.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	private RadioButton rbOne;
	private RadioButton rbTwo;
	private RadioButton rbThree;
	private TextView rbThree_red;
	private MyRadioGroup rgs;
	
	private String userName;
	/**
	 * Starts at 0 by Java default, which matches fragment 0, added directly in onCreate.
	 */
	private int currentTab;// 当前Fragment的index
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		rgs = (MyRadioGroup)findViewById(R.id.bottomRg);
		rbOne = (RadioButton)findViewById(R.id.rbOne);	
		rbTwo = (RadioButton)findViewById(R.id.rbTwo);	
		rbThree = (RadioButton)findViewById(R.id.rbThree);			
		rbThree_red = (TextView)findViewById(R.id.rbThree_red);
		// Null when LoginActivity was skipped through not_registered; an empty or null value locks
		// the third tab.
		userName = getIntent().getStringExtra("userName");
		HNZLog.i("cbh", userName);
		
		mySpf = new MySharePreferences(this);
		int count = mySpf.getMessage();
		// The badge is shown only for a stored count above zero, so zero leaves it hidden.
		if(count > 0){
			rbThree_red.setText(count + "");
			rbThree_red.setVisibility(View.VISIBLE);
		}
		
		SpecialTodayFragment specialTodayFragment = new SpecialTodayFragment();
		QuoteFragment quoteFragment = new QuoteFragment();
		IndividualCenterFragment individualCenterFragment = new IndividualCenterFragment();
		
		// Checked before the listener is set, so the listener does not fire here, and fragment 0
		// is added by hand just below.
		rbOne.setChecked(true);
		
		fragments.add(specialTodayFragment);
		fragments.add(quoteFragment);
		fragments.add(individualCenterFragment);
		
		// 添加显示第一个fragment
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Only the first fragment is added here; the others are added the first time their tab is
		// chosen.
		ft.add(R.id.tab_content, fragments.get(0));
		ft.commitAllowingStateLoss();
		
		rgs.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener(){

			public void onCheckedChanged(MyRadioGroup group, int checkedId) {
				switch(checkedId){
					case R.id.rbOne:
						
						HNZLog.i("main1111111111", "rbOne");
						Fragment fragment0 = fragments.get(0);
						FragmentTransaction ft = obtainFragmentTransaction(0);
						
						// Show and hide do not pause or resume fragments, so the outgoing one gets
						// onPause here and an already-added target gets onResume; a newly added
						// target gets its lifecycle from the transaction.
						getCurrentFragment().onPause(); // 暂停当前tab
						if (fragment0.isAdded()) {
							fragment0.onResume(); // 启动目标tab的onResume()
						} else {
							ft.add(R.id.tab_content, fragment0);
						}
						showTab(0); // 显示目标tab
						ft.commitAllowingStateLoss();
						
						break;
					case R.id.rbTwo:
						
						HNZLog.i("main1111111111", "rbTwo");
						Fragment fragment1 = fragments.get(1);
						FragmentTransaction ft1 = obtainFragmentTransaction(1);
						
						getCurrentFragment().onPause(); // 暂停当前tab
						if (fragment1.isAdded()) {
							fragment1.onResume(); // 启动目标tab的onResume()
						} else {
							ft1.add(R.id.tab_content, fragment1);
						}
						showTab(1); // 显示目标tab
						ft1.commitAllowingStateLoss();
						
						break;
					case R.id.rbThree:

						// Without a login the radio check goes back to the tab in currentTab, so
						// the visible fragment and the checked button stay in step while the
						// dialog is open.
						if(TextUtils.isEmpty(userName)){
							if(currentTab == 0){
								rbOne.setChecked(true);
							}else if(currentTab == 1){
								rbTwo.setChecked(true);
							}
							
							DialogInfo dialogInfo = new DialogInfo();
							dialogInfo.ctx = MainActivity.this;
							dialogInfo.contentText = "您还没有登录，请先登录";
							dialogInfo.titleText = "提示";
							dialogInfo.leftText = "取消";
							dialogInfo.rightText = "去登录";
							dialogInfo.leftListener = new ClickEvent(){

								@Override
								public void click() {
									
								}
								
							};
							dialogInfo.rightListener = new ClickEvent(){

								// Sends the user to LoginActivity and finishes this screen, so a
								// login there starts a new MainActivity with the name.
								@Override
								public void click() {
									Intent i = new Intent(MainActivity.this, LoginActivity.class);
									startActivity(i);
									finish();
								}
								
							};
							DlgFactory dlgf = new DlgFactory();
							
							dlgf.displayDlg(dialogInfo);
							
							break;
						}else{
							// Opening the third tab clears the stored count and hides the badge.
							mySpf.removeMessage();
							rbThree_red.setVisibility(View.GONE);
							
							Fragment fragment2 = fragments.get(2);
							FragmentTransaction ft2 = obtainFragmentTransaction(2);
							
							
							
							getCurrentFragment().onPause(); // 暂停当前tab
							
							if (fragment2.isAdded()) {
								fragment2.onResume(); // 启动目标tab的onResume()
								
							} else {
								ft2.add(R.id.tab_content, fragment2);
								
							}
							showTab(2); // 显示目标tab
							ft2.commitAllowingStateLoss();
						}
				}
			}
		});
		
		init();
		initBaiduStat();		//百度统计
		registerMessageReceiver();  // used for receive msg
	}
	
	/**
	 * 切换tab
	 * 
	 * @param idx
	 */
	private void showTab(int idx) {
		// Commits one transaction per fragment, showing idx and hiding the rest. For example,
		// going from 0 to 2 hides 0 and 1, shows 2 and then sets currentTab to 2. currentTab
		// changes last, because callers read the outgoing tab through getCurrentFragment before
		// calling this.
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			FragmentTransaction ft = obtainFragmentTransaction(idx);

			if (idx == i) {
				ft.show(fragment);
			} else {
				ft.hide(fragment);
			}
			ft.commitAllowingStateLoss();
		}
		currentTab = idx; // 更新目标tab为当前tab
	}
	
	/**
	 * 获取一个FragmentTransaction
	 * 
	 * @param index
	 * @return
	 */
	private FragmentTransaction obtainFragmentTransaction(int index) {
		// Returns a new, uncommitted transaction; the caller has to commit it.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		return ft;
	}

	/**
	 * 获取当前fragment
	 * 
	 * @return
	 */
	public Fragment getCurrentFragment() {
		return fragments.get(currentTab);
	}
	
	// for receive customer msg from jpush server
	private MessageReceiver mMessageReceiver;
	/**
	 * Broadcast action that MessageReceiver listens for; its KEY_COUNT string extra becomes the
	 * badge text.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	public static final String KEY_COUNT = "count";
	/**
	 * Static and public, so other code can read it: true between onResume and onPause of this
	 * activity.
	 */
	public static boolean isForeground = false;
	
	private MySharePreferences mySpf;

	private void init() {
		//-----------初始化极光推送---------
		// 得到设备号，作为别名
		String udid = ExampleUtil.getImei(getApplicationContext(), "");
		// The same value is then passed as the JPush alias, with null tags.
		if (null != udid)
			HNZLog.i("jPush", "IMEI: " + udid);

		// 设置别名和Tag
		JPushInterface.setAliasAndTags(this, udid, null, mAliasCallback);

		// 得到AppKey, for debug
		String appKey = ExampleUtil.getAppKey(getApplicationContext());
		if (null == appKey) {
			appKey = "AppKey异常";
		}
		HNZLog.i("jPush", "AppKey: " + appKey);

		// 包名
		String pName = getPackageName();
		HNZLog.i("jPush", "PackageName: " + pName);

		// 版本号
		String versionName = ExampleUtil.GetVersion(getApplicationContext());
		HNZLog.i("jPush", "Version: " + versionName);

	}

	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			switch (code) {
			case 0:
				logs = "Set tag and alias success";
				HNZLog.v("==設置", logs);
				break;

			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				HNZLog.v("==設置", logs);
				break;

			default:
				logs = "Failed with errorCode = " + code;
				HNZLog.v("==設置", logs);
			}

		}
	};
	
	//--------------百度统计----------------------------
	@Override
    protected void onResume() {
		isForeground = true;
        super.onResume();
        StatService.onResume(this);
    }
	
	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Matches the registration done in onCreate through registerMessageReceiver.
		unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}

	//设置监听返回键  
	int backCnt = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK != keyCode) {
			return super.onKeyDown(keyCode, event);
		}

		if (backCnt < 1) {
			backCnt++;
			Toast.makeText(this, getString(R.string.exit_text), 2000).show();
			new Handler().postDelayed(new Runnable() {
				public void run() {
					if (backCnt != 0) {
						backCnt = 0;
					}
				}

			}, 2000);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	
	// used for receive msg
		public void registerMessageReceiver() {
			mMessageReceiver = new MessageReceiver();
			IntentFilter filter = new IntentFilter();
			// Registered at runtime, so it receives only while this activity lives, from onCreate
			// until onDestroy unregisters it.
			filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
			filter.addAction(MESSAGE_RECEIVED_ACTION);
			registerReceiver(mMessageReceiver, filter);
		}

		public class MessageReceiver extends BroadcastReceiver {

			@Override
			public void onReceive(Context context, Intent intent) {
				if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
					// The count arrives as a string and is shown exactly as sent.
					String count = intent.getStringExtra(KEY_COUNT);

					setCostomMsg(count);

				}
			}
		}
		
		private void setCostomMsg(String msg){
			if(null != rbThree_red){
				// Overwrites the badge with the received count and makes it visible even when the
				// tab is not selected.
				rbThree_red.setText(msg);
				rbThree_red.setVisibility(View.VISIBLE);
			}
		}
		
		private void initBaiduStat(){
			// Configures StatService: session timeout 30, logs sent with no delay, debug output
			// on.
			StatService.setSessionTimeOut(30);
			StatService.setLogSenderDelayed(0);
			StatService.setDebugOn(true);
		}
}
