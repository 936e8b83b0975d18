/*
 * Runs the personal-centre tab: a list of followed price reminders plus links to about, feedback
 * and logout. Each onResume queues a PERSONINFO request, as does onActivityResult when called with
 * RESULT_OK and request code 101; mHandler builds the list adapter on the first successful reply
 * and refreshes it on later ones. A footer toggles the adapter's more flag and is hidden when two
 * or fewer reminders come back. Logout queues an EXITLOGIN request, clears stored account data and
 * cookie, opens the login screen and finishes the host activity without waiting for the reply.
 */
package com.car.chebaihui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.car.chebaihui.adapter.CutPriceRemindAdapter;
import com.car.chebaihui.util.HNZLog;
import com.car.chebaihui.util.MySharePreferences;
import com.car.chebaihui.view.MyListView;
import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestIntType;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.ServerInfo;
import com.evnoza.rsp.been.PriceRemindInfo;
import com.evnoza.rsp.been.RspRemindList;

/**
 * 个人中心的的主Fragment
 */
public class IndividualCenterFragment extends Fragment {
	private MyListView cutPriceListView;
	private ImageButton back;
	private TextView title;
	private LinearLayout about_us_ll;
	private LinearLayout feedback_ll;
	private Button exit_login;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null root the inflated view is not attached here; the fragment manager adds the
		// returned view to the container.
		View view = inflater.inflate(R.layout.individual_center_fragment,
				null, false);
		
		
		back = (ImageButton) view.findViewById(R.id.back);
		title = (TextView) view.findViewById(R.id.top_title);
		title.setText("个人中心");
		cutPriceListView = (MyListView) view
				.findViewById(R.id.cut_price_listview);
		about_us_ll = (LinearLayout) view.findViewById(R.id.about_us_ll);
		feedback_ll = (LinearLayout) view.findViewById(R.id.feedback_ll);
		exit_login = (Button) view.findViewById(R.id.exit_login);
		return view;
	}

	/**
	 * Footer row of the reminder list; it is created in onActivityCreated, which runs before
	 * onResume queues the first request, so mHandler finds it set.
	 */
	TextView more;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		more = new TextView(getActivity());
		more.setGravity(Gravity.CENTER_HORIZONTAL);
		more.setText("显示全部");
		// The footer is added before mHandler calls setAdapter, for the same ListView header and
		// footer ordering rule on older Android versions.
		cutPriceListView.addFooterView(more);
		more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The label follows the flag: setMore(true) pairs with "收起" and setMore(false)
				// with "显示全部".
				if(adapter.isMore()){
					adapter.setMore(false);
					more.setText("显示全部");
				}else{
					adapter.setMore(true);
					more.setText("收起");
				}
				
			}
		});
		cutPriceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				PriceRemindInfo remindInfo = (PriceRemindInfo) adapter
						.getItem(arg2 );
				Intent i = new Intent(getActivity(), QuoteDetailsActivity.class);
				i.putExtra("modelId", remindInfo.getModel_id());
				i.putExtra("modelName", remindInfo.getCar_params().getModel_name());
				i.putExtra("followId", remindInfo.getId());
				// The detail screen is started through the host activity with request code 101,
				// the value onActivityResult checks before refreshing.
				getActivity().startActivityForResult(i, 101);
			}
		});

		about_us_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), AboutActivity.class);
				getActivity().startActivity(i);
			}
		});

		feedback_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FeedBackActivity.class);
				getActivity().startActivity(i);

			}
		});

		exit_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//点击exit之后information要清空，并且要清除cookie和本地记住我存的数据
				RequestWrap req = new RequestWrap(IndividualCenterFragment.this.getActivity(),
						exitHandler, "", ServerInfo.EXITLOGIN,
						RequestIntType.EXITLOGIN);
				ReqTaskMonitor.getInstance().addReqTask(req, 1);
				// Local account info and cookie are removed right after the request is queued,
				// without waiting for it, so logout proceeds on this device even if the request
				// fails.
				MySharePreferences mySpf = new MySharePreferences(IndividualCenterFragment.this.getActivity());
				mySpf.removeAccountInfo();
				mySpf.removeCookie();
				Intent i = new Intent(IndividualCenterFragment.this.getActivity(), LoginActivity.class);
				getActivity().startActivity(i);
				IndividualCenterFragment.this.getActivity().finish();
			}
		});

	}
	/**
	 * Null until the first successful PERSONINFO reply; built once, then later replies go through
	 * updateListView.
	 */
	CutPriceRemindAdapter adapter;

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// A reply that comes after the fragment has left its activity, as the logout reply
			// does, is dropped.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(IndividualCenterFragment.this.getActivity(),
						"参数错误", Toast.LENGTH_LONG).show();
				break;

			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(IndividualCenterFragment.this.getActivity(),
						R.string.no_avilable_net, Toast.LENGTH_LONG).show();
				break;
			case RequestWrap.RQST_NET_ERR:
				Toast.makeText(IndividualCenterFragment.this.getActivity(),
						R.string.net_err, Toast.LENGTH_LONG).show();
				break;
			case RequestWrap.RQST_NOR:
				RspData rspData = (RspData) msg.obj;
				if (rspData != null) {
					RspRemindList rsp = rspData.getRspRemindList();
					if (rsp != null) {
						HNZLog.i("cbh", rsp.toString());
						if (rsp.getState().equals("success")) {
							if(rsp.getData().getFollow_list()!=null){
								// For example, 2 reminders hide the footer and 3 show it; a null
								// list hides it too.
								if(rsp.getData().getFollow_list().size()<=2){//只显示两条，就隐藏显示全部
									more.setVisibility(View.GONE);
								}else{
									more.setVisibility(View.VISIBLE);
								}
							}else{
								more.setVisibility(View.GONE);
							}
							
							// getWeb_url is read only when the adapter is first built; later
							// replies pass only the reminder list.
							if(adapter == null)
							{
								adapter = new CutPriceRemindAdapter(
										IndividualCenterFragment.this.getActivity(), rsp
												.getData().getFollow_list(), rsp.getWeb_url());
								cutPriceListView.setAdapter(adapter);
								
							}else{
								adapter.updateListView(rsp.getData().getFollow_list());
							}
						}
					}
				}
				break;
			default:
				break;
			}
		};
	};

	private Handler exitHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// A reply that comes after the fragment has left its activity, as the logout reply
			// does, is dropped.
			if (getActivity() == null) {
				return;
			}
			switch (msg.what) {
			case RequestWrap.RQST_PROG_ERR:
				Toast.makeText(IndividualCenterFragment.this.getActivity(),
						"参数错误", Toast.LENGTH_LONG).show();
				break;

			case RequestWrap.RQST_NET_NO_AVAI:
				Toast.makeText(IndividualCenterFragment.this.getActivity(),
						R.string.no_avilable_net, Toast.LENGTH_LONG).show();
				break;
			case RequestWrap.RQST_NET_ERR:
				Toast.makeText(IndividualCenterFragment.this.getActivity(),
						R.string.net_err, Toast.LENGTH_LONG).show();
				break;
			case RequestWrap.RQST_NOR:
				// A successful logout reply needs no handling, because local cleanup and
				// navigation were already done at click time.
				break;

			default:
				break;
			}
		};
	};

	@Override
	public void onResume() {
		super.onResume();
		// The list is requested on every resume, including the first, so returning to this tab
		// reloads the reminders.
		RequestWrap req = new RequestWrap(getActivity(), mHandler, "",
				ServerInfo.PERSONINFO, RequestIntType.PERSONINFO);
		ReqTaskMonitor.getInstance().addReqTask(req, 1);

		// onPageStart here and onPageEnd in onPause form a pair under the same page name "个人中心",
		// so the names must match.
		StatService.onPageStart(getActivity(), "个人中心");
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//刷新个人中心的数据
		if(resultCode==getActivity().RESULT_OK &&
				requestCode == 101)
		{
			RequestWrap req = new RequestWrap(getActivity(), mHandler, "",
					ServerInfo.PERSONINFO, RequestIntType.PERSONINFO);
			ReqTaskMonitor.getInstance().addReqTask(req, 1);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), "个人中心");
	}

}
