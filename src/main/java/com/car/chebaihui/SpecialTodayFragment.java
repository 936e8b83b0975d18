/*
 * Shows a paged list of today's special-price cars with pull-down refresh and pull-up load-more,
 * and opens a detail screen for items still in stock. The first page is requested from
 * onActivityCreated. Each of the three request paths (first load, refresh, load-more) queues a
 * request through ReqTaskMonitor with its own Handler. That Handler receives the result as a
 * Message whose what is one of the RequestWrap status codes. All three handlers share the adapter
 * and pageIndex: the first load and refresh fill the adapter with page 0, load-more appends later
 * pages, and every successful reply decides through setMore whether further pages may be pulled.
 */
package com.car.chebaihui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.car.chebaihui.adapter.SpecialTodayListAdapter;
import com.car.chebaihui.view.PullDownListView;
import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestIntType;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.ServerInfo;
import com.evnoza.req.param.ReqParam;
import com.evnoza.rsp.been.RspSpecialList;
import com.evnoza.rsp.been.SpecialCarInfo;

import java.util.List;

public class SpecialTodayFragment extends Fragment{
	private PullDownListView mPullDownView;
	/**
	 * Only posts the one-second delayed refresh and load-more runnables; the response handlers
	 * below are separate Handler instances.
	 */
	private Handler mHandler=new Handler();
	private ListView mListView;
	private SpecialTodayListAdapter adapter;
	private ImageButton back;
	private TextView title;
	/**
	 * Sent as the request's first parameter and also used as the full-page threshold: a reply with
	 * fewer items than this (say 7 of 10) turns load-more off.
	 */
	private int pageSize=10;//每页请求的数量
	/**
	 * Shared by all three request paths: refresh resets it to 0, load-more increments it, and a
	 * failed load-more decrements it again.
	 */
	private int pageIndex=0;//请求的页码
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the returned view is attached by the fragment host rather
		// than here.
		View inflate = inflater.inflate(R.layout.special_today_fragment, null,false);
		back=(ImageButton) inflate.findViewById(R.id.back);
		title=(TextView) inflate.findViewById(R.id.top_title);
		title.setText("今日特价");
		mPullDownView=(PullDownListView) inflate.findViewById(R.id.today_special_pulllist);
		// The ListView held inside the pull-down view is the one that receives the adapter and the
		// item clicks.
		mListView=mPullDownView.mListView;
		return inflate;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		//请求获取每日特价列表
		ReqParam param=new ReqParam();
		// Both parameters travel as strings, so the first request asks for page "0" with size
		// "10".
		param.setParam1(pageSize+"");
		param.setParam2(pageIndex+"");
		// The first page goes through getListHandler, which always builds a fresh adapter; refresh
		// and load-more use their own handlers.
		RequestWrap req = new RequestWrap(getActivity(),getListHandler,param,ServerInfo.SPECIALLIST,RequestIntType.SPECIALLIST);
		ReqTaskMonitor.getInstance().addReqTask(req, 1);
		mPullDownView.setRefreshListioner(new PullDownListView.OnRefreshListioner() {
			
			@Override
			public void onRefresh() {
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// The fragment may have left its activity during the delay.
						if(getActivity()==null) return;
						// Refresh always starts again from the first page, so the next load-more
						// after a refresh asks for page 1.
						pageIndex=0;
						ReqParam param=new ReqParam();
						param.setParam1(pageSize+"");
						param.setParam2(pageIndex+"");
						RequestWrap req = new RequestWrap(getActivity(),refreshListHandler,param,ServerInfo.SPECIALLIST,RequestIntType.SPECIALLIST);
						ReqTaskMonitor.getInstance().addReqTask(req, 1);
						// The pull-down indicator is closed as soon as the request is queued;
						// refreshListHandler closes it again when a successful response arrives.
						mPullDownView.onRefreshComplete();
					}
				}, 1000);
				
			}
			
			@Override
			public void onLoadMore() {
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if(getActivity()==null) return;
						// Incremented before the request is built, so the first load-more asks for
						// page 1 and the initial request asked for page 0. A failed load-more steps it
						// back, so the next one asks for the same page again.
						pageIndex++;
						ReqParam param=new ReqParam();
						param.setParam1(pageSize+"");
						param.setParam2(pageIndex+"");
						RequestWrap req = new RequestWrap(getActivity(),loadMoreHandler,param,ServerInfo.SPECIALLIST,RequestIntType.SPECIALLIST);
						ReqTaskMonitor.getInstance().addReqTask(req, 1);
					}
				}, 1000);
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// The clicked position is reduced by one before indexing the adapter, so row 1
				// maps to item 0; this needs an adapter set by one of the success handlers.
				SpecialCarInfo specialCarInfo = (SpecialCarInfo) adapter.getItem(position-1);
				//判断车辆是否售空
				int stoke = specialCarInfo.getStock();
				// Only items with stock above zero open the detail screen, passing the item id
				// under the key "carId"; otherwise a sold-out toast is shown.
				if(stoke>0){
					Intent i=new Intent(getActivity(),SpecialTodayDetailActivity.class);
					i.putExtra("carId",specialCarInfo.getId());
					getActivity().startActivity(i);
				}else{
					Toast.makeText(getActivity(), "已售空", 2000).show();
				}
			}
		});

	}
	/**
	 * Handles the reply to the first-page request; on success it builds a new adapter from the
	 * list and the response's web url and sets it on the list, replacing any earlier one.
	 */
	private Handler getListHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// A reply that comes after the fragment has left its activity is dropped.
			if(getActivity()==null) return;
			switch (msg.what) {
			case RequestWrap.RQST_PROG_ERR:
				// 失败
				Toast.makeText(getActivity(), R.string.net_err, 2000).show();
				break;
			case RequestWrap.RQST_NET_NO_AVAI:
				// 无网络
				Toast.makeText(getActivity(), R.string.no_avilable_net, 2000).show();
				break;
			case RequestWrap.RQST_NET_ERR:
				// 失败.超时
				Toast.makeText(getActivity(), R.string.net_err, 2000).show();
				break;
			case RequestWrap.RQST_NOR:
				// 成功
				RspData rspData = (RspData) msg.obj;
				
				RspSpecialList specialList = rspData.getRspSpecialList();

				if (specialList != null) {
					String state = specialList.getState();
					if (state.equals("success")) {
						List<SpecialCarInfo> specialCarInfos=specialList.getData().getList();
						adapter=new SpecialTodayListAdapter(getActivity(), specialCarInfos, specialList.getWeb_url());
						// Fewer items than a full page means there is no further page, so
						// load-more is turned off; a full page keeps it on.
						if(specialCarInfos.size()<pageSize){
							mPullDownView.setMore(false);
						}else{
							mPullDownView.setMore(true);
						}
						mListView.setAdapter(adapter);
					} else {
						Toast.makeText(getActivity(), specialList.getMessage(), 2000).show();
					}
				}
			default:
				break;
			}
		}
	};
	
	//下拉
	private Handler refreshListHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// A reply that comes after the fragment has left its activity is dropped.
			if(getActivity()==null) return;
			switch (msg.what) {
			case RequestWrap.RQST_PROG_ERR:
				// 失败
				Toast.makeText(getActivity(), R.string.net_err, 2000).show();
				break;
			case RequestWrap.RQST_NET_NO_AVAI:
				// 无网络
				Toast.makeText(getActivity(), R.string.no_avilable_net, 2000).show();
				break;
			case RequestWrap.RQST_NET_ERR:
				// 失败.超时
				Toast.makeText(getActivity(), R.string.net_err, 2000).show();
				break;
			case RequestWrap.RQST_NOR:
				// 成功
				RspData rspData = (RspData) msg.obj;
				
				RspSpecialList specialList = rspData.getRspSpecialList();

				if (specialList != null) {
					String state = specialList.getState();
					if (state.equals("success")) {
						List<SpecialCarInfo> specialCarInfos=specialList.getData().getList();
						// On success the page-0 list replaces the adapter's contents if an adapter
						// exists; if the first load never succeeded there is no adapter yet, so
						// one is built and set exactly as in getListHandler.
						mPullDownView.onRefreshComplete();
						if(adapter!=null){
							adapter.refreshData(specialCarInfos);
							if(specialCarInfos.size()<pageSize){
								mPullDownView.setMore(false);
							}else{
								mPullDownView.setMore(true);
							}
						}else{
							adapter=new SpecialTodayListAdapter(getActivity(), specialCarInfos, specialList.getWeb_url());
							if(specialCarInfos.size()<pageSize){
								mPullDownView.setMore(false);
							}else{
								mPullDownView.setMore(true);
							}
							mListView.setAdapter(adapter);
						}
					} else {
						Toast.makeText(getActivity(), specialList.getMessage(), 2000).show();
					}
				}
			default:
				break;
			}
		}
	};
	
	//上拉
	private Handler loadMoreHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// A reply that comes after the fragment has left its activity is dropped.
			if(getActivity()==null) return;
			switch (msg.what) {
			case RequestWrap.RQST_PROG_ERR:
				// 失败
				Toast.makeText(getActivity(), R.string.net_err, 2000).show();
				// Undoes the increment made in onLoadMore so the same page is asked for again:
				// pageIndex goes 1 to 2 on the pull, back to 1 on the error, and the next pull
				// asks for 2 again.
				pageIndex--;
				// Each failure path also closes the load-more indicator so the user can pull
				// again.
				mPullDownView.onLoadMoreComplete();
				break;
			case RequestWrap.RQST_NET_NO_AVAI:
				// 无网络
				Toast.makeText(getActivity(), R.string.no_avilable_net, 2000).show();
				pageIndex--;
				mPullDownView.onLoadMoreComplete();
				break;
			case RequestWrap.RQST_NET_ERR:
				// 失败.超时
				Toast.makeText(getActivity(), R.string.net_err, 2000).show();
				pageIndex--;
				mPullDownView.onLoadMoreComplete();
				break;
			case RequestWrap.RQST_NOR:
				// 成功
				RspData rspData = (RspData) msg.obj;
				
				RspSpecialList specialList = rspData.getRspSpecialList();

				if (specialList != null) {
					String state = specialList.getState();
					if (state.equals("success")) {
						List<SpecialCarInfo> specialCarInfos=specialList.getData().getList();
						// Appends the new page to the items already in the adapter, which a first
						// or refresh load must have created.
						adapter.loadMore(specialCarInfos);
						mPullDownView.onLoadMoreComplete();
						// A short page means the end of the list was reached, so load-more is
						// disabled; a full page keeps it enabled and redraws the list.
						if(specialCarInfos.size()<pageSize){
							mPullDownView.setMore(false);
						}else{
							mPullDownView.setMore(true);
							adapter.notifyDataSetChanged();
						}
					} else {
						Toast.makeText(getActivity(), specialList.getMessage(), 2000).show();
						pageIndex--;
						mPullDownView.onLoadMoreComplete();
					}
				}
			default:
				break;
			}
		}
	};
	
	@Override
	public void onResume() {
		super.onResume();
		// The start and end calls use the same page name so the statistics service can pair them
		// into one visit.
		StatService.onPageStart(getActivity(), "今日特价");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "今日特价");
	}
}
