/*
 * Shows one car style's quote and configuration data in a two-page ViewPager and lets the user set
 * or cancel a price-drop reminder. onCreate reads the carName, id and brandId extras, finds the
 * views, and calls initViewPaper, which builds the tabs and pages and queues two requests. Their
 * results arrive on mHandler, which fills the quote header and the sorted model list, and on
 * originHandler, which fills the configuration page. The reminder button's click sends a follow or
 * unfollow request depending on isFollow. filledData, followHandler and unfollowHandler are the
 * only code that changes isFollow and the button's look.
 */
package com.car.chebaihui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.car.android.bitmapfun.util.ImageFetcher;
import com.car.chebaihui.adapter.CarChannelAdapter;
import com.car.chebaihui.adapter.CarConfigureAdapter;
import com.car.chebaihui.model.SortModel;
import com.car.chebaihui.util.ClickEvent;
import com.car.chebaihui.util.DialogInfo;
import com.car.chebaihui.util.DlgFactory;
import com.car.chebaihui.util.HNZLog;
import com.car.chebaihui.view.CarComparator;
import com.car.chebaihui.view.CarComparator1;
import com.car.chebaihui.view.MultipleTextView;
import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestIntType;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.ServerInfo;
import com.evnoza.req.param.ReqParam;
import com.evnoza.rsp.been.ModellistInfo;
import com.evnoza.rsp.been.RspConfig;
import com.evnoza.rsp.been.RspFollow;
import com.evnoza.rsp.been.RspModelList;
import com.evnoza.rsp.been.StyleItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 车型渠道
 */
public class CarChannelDetailActivity extends Activity {

	/**
	 * Tab labels taken from the first two children of car_paper_layout; the array index equals the
	 * ViewPager page index and is also stored as each tab's tag.
	 */
	private TextView[] arrTextViews = new TextView[2];
	private ViewPager carViewPaper;
	private LinearLayout	car_paper_layout;
	private ListView carChannelList;
	private ListView carConfigureList;
	private ImageButton back;
	private Button priceRemind;
	private ImageView car_imageview;
	private TextView car_level_tv;
	private TextView car_displacement_tv;
	private TextView car_origin_tv;
	private ImageFetcher imageFetcher;
	private LinearLayout remind_linear;
	private TextView title;
	private String carName;
	private String styleId;
	private String brandId;
	/**
	 * Sorted with carComparator and given to CarChannelAdapter, so adapter positions (minus the
	 * list header) index into this list.
	 */
	private List<SortModel>	 SourceDateList;
	/**
	 * Same models as SourceDateList but left in server order; it starts as an empty list so the
	 * reminder click can test isEmpty before the model list response has arrived.
	 */
	private List<SortModel>	 SourceDateList1;
	private CarChannelAdapter adapter;
	private CarComparator carComparator;
	private CarComparator1 carComparator1;
	/**
	 * Zero means no reminder is set; any other value is the follow record id, taken from a model's
	 * follow_is or from the follow response, and it is sent as the parameter of the unfollow
	 * request.
	 */
	private int isFollow;//0未设置提醒
	private List<View> list;
	private MultipleTextView rl;
	/**
	 * Collects the comma-separated standard configuration items from the config response and is
	 * handed to rl.
	 */
	List<String> dataList = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_channel_activity);
		back = (ImageButton) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		title = (TextView) findViewById(R.id.top_title);
		Intent intent = getIntent();
		carName = intent.getStringExtra("carName");
		styleId = intent.getStringExtra("id");
		brandId = intent.getStringExtra("brandId");
		title.setText(carName);
		car_paper_layout = (LinearLayout) findViewById(R.id.car_paper_layout);
		carViewPaper = (ViewPager) findViewById(R.id.viewPager_vew_car);
		priceRemind = (Button) findViewById(R.id.price_remind_btn);
		remind_linear = (LinearLayout) findViewById(R.id.remind_linear);
		imageFetcher = new ImageFetcher(this, 320);
		carComparator  = new CarComparator();
		carComparator1 = new CarComparator1();
		SourceDateList1 = new ArrayList<SortModel>();
		// Must run after car_paper_layout, carViewPaper and remind_linear are found and after
		// styleId and brandId are read, because it uses those views and also sends both network
		// requests.
		initViewPaper();
		//设置提醒
		priceRemind.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// 车型列表尚未加载时没有可关注的车型
				String modelId = SourceDateList1.isEmpty() ? null : SourceDateList1.get(0).getId();
				HNZLog.i("isfollow", isFollow+"");
				// A non-zero isFollow sends UNFOLLOW with the stored record id; otherwise
				// ADDFOLLOW is sent with the first model's id in server order, and nothing is sent
				// while no models are loaded. The click itself never changes isFollow; only the
				// response handlers do.
				if (isFollow!=0) {
					//取消提醒
					ReqParam reqParam = new ReqParam();
					reqParam.setParam1(isFollow+"");
					RequestWrap req = new RequestWrap(CarChannelDetailActivity.this, unfollowHandler, reqParam, ServerInfo.UNFOLLOW,
							RequestIntType.UNFOLLOW);
					ReqTaskMonitor monitor = ReqTaskMonitor.getInstance();
					// The result comes back to unfollowHandler, which resets the button only on a
					// success state.
					monitor.addReqTask(req, 1);
				} else {
					//设置提醒
					if(!TextUtils.isEmpty(modelId)) {
						ReqParam reqParam = new ReqParam();
						reqParam.setParam1(modelId);
						RequestWrap req = new RequestWrap(CarChannelDetailActivity.this, followHandler, reqParam, ServerInfo.ADDFOLLOW,
								RequestIntType.ADDFOLLOW);
						ReqTaskMonitor monitor = ReqTaskMonitor.getInstance();
						monitor.addReqTask(req, 1);
					}
				}
				
			
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//结束当前界面
				CarChannelDetailActivity.this.finish();
			}
		});
	}

	private void initViewPaper() {
		/** 初始化tab按钮 */
		for (int i = 0; i < arrTextViews.length; i++) {
			// Casts the child views, so car_paper_layout needs at least two TextView children in
			// its first two slots.
			arrTextViews[i] = (TextView) car_paper_layout.getChildAt(i);
			arrTextViews[i].setEnabled(true);
			switch (i) {
			case 0:
				arrTextViews[i].setBackgroundResource(R.drawable.car_channel_left_tab_white);
				break;
			case 1:
				arrTextViews[i].setBackgroundResource(R.drawable.car_channel_right_tab_white);
				break;
			}
			arrTextViews[i].setTextColor(getResources().getColor(R.color.viewpaper_text_color));
			// The tag holds the page index that the click listener below passes to setCurrentItem.
			arrTextViews[i].setTag(i);
			
			arrTextViews[i].setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					//tab切换
					carViewPaper.setCurrentItem((Integer) arg0.getTag());
				}
			});
		}
		
		// Page 0 is shown first and onPageSelected does not fire for it, so its tab is set to the
		// selected look here.
		arrTextViews[0].setEnabled(false);
		arrTextViews[0].setBackgroundResource(R.drawable.car_channel_left_tab_red);
		arrTextViews[0].setTextColor(getResources().getColor(R.color.white));
		
		list = new ArrayList<View>();
		LayoutInflater mInflater = getLayoutInflater();
		View carQuoteViewPage = mInflater.inflate(R.layout.car_quote_view_page, null);
		carChannelList = (ListView) carQuoteViewPage.findViewById(R.id.car_channel_listview);
		View carQuoteView = mInflater.inflate(R.layout.car_quotes_view, null);
		car_imageview = (ImageView) carQuoteView.findViewById(R.id.car_imageview);
		car_level_tv = (TextView) carQuoteView.findViewById(R.id.car_level_tv);
		car_displacement_tv = (TextView) carQuoteView.findViewById(R.id.car_displacement_tv);
		car_origin_tv = (TextView) carQuoteView.findViewById(R.id.car_origin_tv);
		// The header is added while the list still has no adapter; mHandler sets the adapter
		// later, and older Android versions require addHeaderView to come before setAdapter.
		carChannelList.addHeaderView(carQuoteView);
		carChannelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the header view, so adapter items are shifted by one: tapping the
				// third row (position 3) opens adapter item 2.
				if (position!=0) {
					SortModel sortModel = (SortModel)adapter.getItem(position-1);
					Intent i =  new Intent(CarChannelDetailActivity.this,QuoteDetailsActivity.class);
					i.putExtra("modelId", sortModel.getId());
					i.putExtra("modelName", sortModel.getName());
					startActivity(i);
				}
				
			}
		});
		list.add(carQuoteViewPage);//报价listview
		
		View carConfigUreViewPage = mInflater.inflate(R.layout.car_configure_view_page, null);
		carConfigureList = (ListView) carConfigUreViewPage.findViewById(R.id.car_configure_listview);
		View carConfigUreView = mInflater.inflate(R.layout.car_configure_view, null);
		rl = (MultipleTextView) carConfigUreView.findViewById(R.id.fixgridlayout);
		carConfigureList.addHeaderView(carConfigUreView);
			
		//直接添加listview布局
		list.add(carConfigUreViewPage);
		// Page 0 is the quote list and page 1 the configuration list, matching the tab tags 0 and
		// 1.
		carViewPaper.setAdapter(new MyAdapter(list));
		carViewPaper.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
			/** 恢复 未选项卡原图*/
				for (int i = 0; i < arrTextViews.length; i++) {
					arrTextViews[i].setEnabled(true);
					switch (i) {
					case 0:
						arrTextViews[i].setBackgroundResource(R.drawable.car_channel_left_tab_white);
						break;
					case 1:
						arrTextViews[i].setBackgroundResource(R.drawable.car_channel_right_tab_white);
						break;
					}
					arrTextViews[i].setTextColor(getResources().getColor(R.color.viewpaper_text_color));
				}
				/** 改变选中项卡背景 */
				arrTextViews[position].setEnabled(false);
				// The reminder bar is visible only on the quote page and hidden on the
				// configuration page.
				switch (position) {
				case 0:
					arrTextViews[position].setBackgroundResource(R.drawable.car_channel_left_tab_red);
					remind_linear.setVisibility(View.VISIBLE);
					break;
				case 1:
					arrTextViews[position].setBackgroundResource(R.drawable.car_channel_right_tab_red);
					remind_linear.setVisibility(View.GONE);
					break;
				}
				arrTextViews[position].setTextColor(getResources().getColor(R.color.white));
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		
		// brandId + "" turns a missing brandId extra into the text "null". The model list request
		// uses brandId and styleId; the configuration request below uses only styleId.
		ReqParam reqParam = new ReqParam();
		reqParam.setParam1(brandId+"");
		reqParam.setParam2(styleId);
		RequestWrap req = new RequestWrap(this, mHandler, reqParam, ServerInfo.MODELLIST,
				RequestIntType.MODELLIST);
		ReqTaskMonitor monitor = ReqTaskMonitor.getInstance();
		monitor.addReqTask(req, 1);
		
		ReqParam reqParam1 = new ReqParam();
		reqParam1.setParam1(styleId);
		RequestWrap req1 = new RequestWrap(this, originHandler, reqParam1, ServerInfo.CARCONFIG,
				RequestIntType.CARCONFIG);
		ReqTaskMonitor monitor1 = ReqTaskMonitor.getInstance();
		monitor1.addReqTask(req1, 1);
	}
	
	/**
	 * Keeps the prebuilt page views. instantiateItem adds the view for a position to the pager and
	 * returns that same view as the page key, and destroyItem removes it again.
	 */
	class MyAdapter extends PagerAdapter {
		private List<View> list;

		public MyAdapter(List<View> list) {
			this.list = list;
		}

		// 返回有多少个item
		public int getCount() {
			return list.size();
		}

		// 判断当前View和object是否相等,必须这么写
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Identity comparison works because instantiateItem returns the page view itself as
			// its key.
			return arg0 == arg1;
		}

		// 判断每个item的位置，有两种PagerAdapter#POSITION_UNCHANGED,PagerAdapter#POSITION_NONE
		@Override
		public int getItemPosition(Object object) {
			// The PagerAdapter default is POSITION_UNCHANGED, so existing pages are kept when the
			// data set changes.
			return super.getItemPosition(object);
		}

		// 销毁position对应的item
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(list.get(position));
		}

		// 初始化position对于的view
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(list.get(position));
			return list.get(position);
		}

	}
	
	/**
	 * Handles the model list response. Each of the three RQST error codes shows a toast. On
	 * RQST_NOR with state "success" it fills the header text and image and sets the quote adapter;
	 * any other state is ignored without a message.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case RequestWrap.RQST_PROG_ERR:
					Toast.makeText(CarChannelDetailActivity.this, "参数错误", Toast.LENGTH_LONG).show();
					break;
				case RequestWrap.RQST_NET_NO_AVAI:
					Toast.makeText(CarChannelDetailActivity.this, R.string.no_avilable_net, Toast.LENGTH_LONG).show();
					break;
				case RequestWrap.RQST_NET_ERR:
					Toast.makeText(CarChannelDetailActivity.this, R.string.net_err, Toast.LENGTH_LONG).show();
					break;
				case RequestWrap.RQST_NOR:
					RspData rspData = (RspData) msg.obj;
					if (rspData != null) {
						RspModelList rsp = rspData.getRspModelList();
						if (rsp != null) {
							HNZLog.i("cbh", rsp.toString());
							if (rsp.getState().equals("success")) {
								//车型渠道详情
								StyleItem styleItem = rsp.getData().getStyle_item();
								car_level_tv.setText(styleItem.getCar_type());
								car_displacement_tv.setText(styleItem.getCar_output());
								car_origin_tv.setText(styleItem.getCar_made());
								// The image address is web_url with image_middle appended
								// directly, so any separator must already be part of one of the
								// two strings.
								imageFetcher.loadImage(rsp.getWeb_url()+styleItem.getImage_middle(), car_imageview);
								//车型渠道listview
								SourceDateList = filledData(rsp.getData().getModel_list());
								SourceDateList1 = filledData(rsp.getData().getModel_list());
								// Collections.sort reorders SourceDateList in place;
								// SourceDateList1 keeps the server order.
								Collections.sort(SourceDateList, carComparator);
								HNZLog.i("carComparator", SourceDateList.toString());
								adapter = new CarChannelAdapter(CarChannelDetailActivity.this,SourceDateList);
								carChannelList.setAdapter(adapter);
							}
						}
					}
					break;
			}
		}
	};
	
	
	/**
	 * Maps each ModellistInfo to a SortModel, using output both as the grouping key and as the
	 * output field. Any model with a non-zero follow_is stores that value in isFollow and greys
	 * the button, so with several followed models the last one in list order wins. An empty list
	 * returns an empty list and leaves isFollow unchanged.
	 */
	private List<SortModel> filledData(List<ModellistInfo> data){
		List<SortModel> mSortList = new ArrayList<SortModel>();
		
		for(int i=0; i<data.size(); i++){
			SortModel sortModel = new SortModel();
			sortModel.setName(data.get(i).getModel_name());
			//按排量分组
			sortModel.setSortLetters(data.get(i).getOutput());
			sortModel.setId(data.get(i).getId()+"");
			//指导价
			sortModel.setGuiding_price(data.get(i).getGuiding_price());
			sortModel.setNetwork_min_price(data.get(i).getNetwork_min_price());
			//年款
			sortModel.setYear_type(data.get(i).getYear_type());
			sortModel.setOutput(data.get(i).getOutput());
			sortModel.setIsFollow(data.get(i).getFollow_is());
			if (data.get(i).getFollow_is()!=0) {
				//设置关注车型id
				isFollow = data.get(i).getFollow_is();
				priceRemind.setBackgroundColor(Color.parseColor("#999999"));
				priceRemind.setText("已设置提醒");
			}
			mSortList.add(sortModel);
		}
		return mSortList;
	}
	
	/**
	 * Handles the configuration response. On success it turns standard_conf into tag texts for rl
	 * and gives the response's model list to CarConfigureAdapter; an empty standard_conf skips the
	 * tags but still sets the list adapter.
	 */
	private Handler originHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case RequestWrap.RQST_PROG_ERR:
					Toast.makeText(CarChannelDetailActivity.this, "参数错误", Toast.LENGTH_LONG).show();
					break;
				case RequestWrap.RQST_NET_NO_AVAI:
					Toast.makeText(CarChannelDetailActivity.this, R.string.no_avilable_net, Toast.LENGTH_LONG).show();
					break;
				case RequestWrap.RQST_NET_ERR:
					Toast.makeText(CarChannelDetailActivity.this, R.string.net_err, Toast.LENGTH_LONG).show();
					break;
				case RequestWrap.RQST_NOR:
					RspData rspData = (RspData) msg.obj;
					if (rspData != null) {
						RspConfig rsp = rspData.getRspConfig();
						if (rsp != null) {
							HNZLog.i("cbh", rsp.toString());
							if (rsp.getState().equals("success")) {
								//设置配置
								String result = rsp.getData().getStyle_item().getStandard_conf();
								if (!TextUtils.isEmpty(result)) {
									// String.split drops trailing empty parts: "A,B," gives
									// ["A","B"], and "A,,B" gives three entries, one of them
									// empty.
									String[] split = result.split(",");
									
										for (int i = 0; i < split.length; i++) {
											// Items are appended to the entries dataList already
											// holds, and the whole list is passed to setTextViews.
											dataList.add(split[i]);
										}
									
									rl.setTextViews(dataList);
								}
								CarConfigureAdapter configureAdapter = new CarConfigureAdapter(CarChannelDetailActivity.this, rsp.getData().getModel_list());
								carConfigureList.setAdapter(configureAdapter);
							}
						}
					}
					break;
			}
		}
	};
	
	/**
	 * Handles the follow response. On success it stores the returned record id in isFollow, so the
	 * next tap sends an unfollow request, greys the button and shows a confirmation dialog whose
	 * two button callbacks are empty.
	 */
	private Handler followHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case RequestWrap.RQST_PROG_ERR:
					Toast.makeText(CarChannelDetailActivity.this, "参数错误", Toast.LENGTH_LONG).show();
					break;
				case RequestWrap.RQST_NET_NO_AVAI:
					Toast.makeText(CarChannelDetailActivity.this, R.string.no_avilable_net, Toast.LENGTH_LONG).show();
					break;
				case RequestWrap.RQST_NET_ERR:
					Toast.makeText(CarChannelDetailActivity.this, R.string.net_err, Toast.LENGTH_LONG).show();
					break;
				case RequestWrap.RQST_NOR:
					RspData rspData = (RspData) msg.obj;
					if (rspData != null) {
						RspFollow rsp = rspData.getRspFollow();
						if (rsp != null) {
							if (rsp.getState().equals("success")) {
								//关注成功 设置及提醒
								isFollow = rsp.getData().getId();
								priceRemind.setBackgroundColor(Color.parseColor("#999999"));
								priceRemind.setText("已设置提醒");
								DialogInfo	dialogInfo = new DialogInfo();
								DlgFactory	dlgf = new DlgFactory();
									dialogInfo.ctx = CarChannelDetailActivity.this;
									dialogInfo.contentText = "已添加至降价提醒！";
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
								// Any non-success state shows the server's message and leaves
								// isFollow and the button unchanged.
								Toast.makeText(CarChannelDetailActivity.this, rsp.getMessage(), Toast.LENGTH_LONG).show();
							}
						}
					}
					break;
			}
		}
	};
	
	/**
	 * Handles the unfollow response. On success isFollow goes back to 0, so the next tap sends a
	 * follow request with the first model's id.
	 */
	private Handler unfollowHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case RequestWrap.RQST_PROG_ERR:
					Toast.makeText(CarChannelDetailActivity.this, "参数错误", Toast.LENGTH_LONG).show();
					break;
				case RequestWrap.RQST_NET_NO_AVAI:
					Toast.makeText(CarChannelDetailActivity.this, R.string.no_avilable_net, Toast.LENGTH_LONG).show();
					break;
				case RequestWrap.RQST_NET_ERR:
					Toast.makeText(CarChannelDetailActivity.this, R.string.net_err, Toast.LENGTH_LONG).show();
					break;
				case RequestWrap.RQST_NOR:
					RspData rspData = (RspData) msg.obj;
					if (rspData != null) {
						RspFollow rsp = rspData.getRspFollow();
						if (rsp != null) {
							if (rsp.getState().equals("success")) {
								//取消提醒成功
								isFollow = 0;
								// Sets the drawable resource again because the follow path
								// replaced the background with a flat grey colour.
								priceRemind.setBackgroundResource(R.drawable.button_selector);
								priceRemind.setText("降价提醒");
								DialogInfo	dialogInfo = new DialogInfo();
								DlgFactory	dlgf = new DlgFactory();
									dialogInfo.ctx = CarChannelDetailActivity.this;
									dialogInfo.contentText = "已取消设置，请返回！";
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
								// A non-success state shows the server's message, and isFollow and
								// the button stay as they were.
								Toast.makeText(CarChannelDetailActivity.this, rsp.getMessage(), Toast.LENGTH_LONG).show();
							}
						}
					}
					break;
			}
		}
	};
	
	/**
	 * 开始闪烁动画
	 */
	private void startFlick(View view) {
		if (null == view) {
			return;
		}
		// Fades alpha from 1 to 0 in 300 ms and reverses without end, so one full blink takes 600
		// ms and runs until stopFlick clears it.
		AlphaAnimation anim = new AlphaAnimation(1, 0);
		anim.setDuration(300);  
		anim.setInterpolator(new LinearInterpolator());  
		anim.setRepeatCount(Animation.INFINITE);  
		anim.setRepeatMode(Animation.REVERSE);  
		view.startAnimation(anim);  
	}

	/**
	 * 取消闪烁动画
	 */
	private void stopFlick(View view) {
		if (null == view) {
			return;
		}
		// clearAnimation is what stops the endlessly repeating animation started in startFlick.
		view.clearAnimation();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
