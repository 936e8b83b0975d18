/*
 * Binds a list of dealer quotes for a car model into rows, each showing dealer name, sales area,
 * price, source, consultation phone and inquiry count. Rows from the "cbh" source get a
 * highlighted "保真" layout with a buy button. Rows from every other source get a ranked layout with
 * phone, report count and source. Tapping the phone icon notifies the owner's Handler and then
 * starts a phone call, and tapping the buy button opens the special-price detail screen.
 * updateListView swaps the data and updateReportCount overrides one dealer's inquiry count, and
 * both redraw the rows afterwards.
 */
package com.car.chebaihui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.car.chebaihui.R;
import com.car.chebaihui.SpecialTodayDetailActivity;
import com.car.chebaihui.util.HNZLog;
import com.car.chebaihui.util.Util;
import com.evnoza.rsp.been.ModelQuoteInfo;
import com.evnoza.rsp.been.ReportInfo;

import java.util.HashMap;
import java.util.List;

public class CarPriceAdapter extends BaseAdapter{
	private List<ModelQuoteInfo> list = null;
	private Context mContext;
	/**
	 * Gets a message with what 0, the quote id in obj and the row position in arg1 each time a
	 * call is placed from a row.
	 */
	private Handler mHandler;
	/**
	 * Null until updateReportCount is called; once set, it overrides the inquiry count only on
	 * rows whose dealer id matches its own.
	 */
	private ReportInfo reportInfo;

	private static HashMap<Integer, Boolean> isSelected;
	
	public CarPriceAdapter(Context mContext, List<ModelQuoteInfo> list,Handler mHandler) {
		this.mContext = mContext;
		this.list = list;
		isSelected = new HashMap<Integer, Boolean>();
		this.mHandler=mHandler;
	}

	
	
	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * 
	 * @param list
	 */
	public void updateListView(List<ModelQuoteInfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of failing.
		return ((list != null && list.size() > 0) ? list.size() : 0);
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	public View getView(final int position, View view, ViewGroup arg2) {
		final ViewHolder viewHolder;
		// Row views are recycled: a new row inflates the layout and caches its child views in a
		// ViewHolder stored as the tag, and a reused row reads them back.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.car_price_list_item, null);
			viewHolder.callTtel = (ImageView) view
					.findViewById(R.id.call_tel_btn);
			viewHolder.car_price_store = (TextView) view.findViewById(R.id.car_price_store);
			viewHolder.car_price_sales_area = (TextView) view.findViewById(R.id.car_price_sales_area);
			viewHolder.price_description_tv = (TextView) view.findViewById(R.id.price_description_tv);
			viewHolder.car_price_tv = (TextView) view.findViewById(R.id.car_price_tv);
			viewHolder.car_price_source_tv = (TextView) view.findViewById(R.id.car_price_source_tv);
			viewHolder.store_advisory_telephone = (TextView) view.findViewById(R.id.store_advisory_telephone);
			viewHolder.car_price_report_count = (TextView) view.findViewById(R.id.car_price_report_count);
			viewHolder.car_price_report_linear = (LinearLayout) view.findViewById(R.id.car_price_report_linear);
			viewHolder.car_price_right_linear = (LinearLayout) view.findViewById(R.id.car_price_right_linear);
			viewHolder.baozhen_linear=(LinearLayout) view.findViewById(R.id.baozhen_linear);
			viewHolder.panic_buying_btn=(Button) view.findViewById(R.id.panic_buying_btn);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// 店铺名称
		viewHolder.car_price_store
		.setText(list.get(position).get_dealer().getCorp_name());
		String loc = list.get(position).get_dealer().getCity_text();

		// Each branch sets the visibility of every toggled view, because a recycled row may still
		// carry the layout of a row from the other source.
		if(list.get(position).getSource().equals("cbh")){
			//保真
			viewHolder.baozhen_linear.setVisibility(View.VISIBLE);
			viewHolder.store_advisory_telephone.setVisibility(View.GONE);
			viewHolder.car_price_report_linear.setVisibility(View.GONE);
			viewHolder.car_price_right_linear.setVisibility(View.GONE);
			viewHolder.car_price_source_tv.setVisibility(View.GONE);
			viewHolder.price_description_tv.setText("保真");
			viewHolder.car_price_tv.setTextColor(Color.parseColor("#FC6564"));
			viewHolder.car_price_sales_area.setText("售全国");
		}else{
			viewHolder.baozhen_linear.setVisibility(View.GONE);
			viewHolder.store_advisory_telephone.setVisibility(View.VISIBLE);
			viewHolder.car_price_report_linear.setVisibility(View.VISIBLE);
			viewHolder.car_price_right_linear.setVisibility(View.VISIBLE);
			viewHolder.car_price_source_tv.setVisibility(View.VISIBLE);
			// Non-"cbh" rows are ranked by position: the first is labelled "最低" and later rows get
			// a two-digit number from position+1, so position 1 shows "02" and position 9 shows
			// "10".
			if(position==0){
				viewHolder.price_description_tv.setText("最低");
			}else{
				viewHolder.price_description_tv.setText(String.format("%1$02d", position+1));
			}
			viewHolder.car_price_tv.setTextColor(Color.parseColor("#3b90d0"));
			// Falls back to the local-sales label when the dealer has no city text.
			if(!Util.isEmpty(loc)){
				viewHolder.car_price_sales_area.setText("售"+loc);
			}else{
				viewHolder.car_price_sales_area.setText("售本地");
			}
		}

		//先判断是否是cbh来源，再判断是否有400电话
		if(list.get(position).getSource().equals("cbh")){
			viewHolder.store_advisory_telephone
			.setText(list.get(position).get_dealer().getCbh_400());
			//先判断是否是xcar来源，再判断是否有400电话
		}else if(list.get(position).getSource().equals("xcar")){
			String[] tell=null;
			// The xcar number field may hold several numbers separated by commas, and only the
			// first is shown, so "A,B" shows A; an empty field leaves the phone text blank.
			if(!Util.isEmpty(list.get(position).get_dealer().getXcar_400())){
				tell = list.get(position).get_dealer().getXcar_400().split(",");
			}
			if(tell!=null){
				viewHolder.store_advisory_telephone
				.setText(tell[0]);
			}else{
				viewHolder.store_advisory_telephone.setText("");
			}
		}else{
			//先判断是否是athm来源，再判断是否有400电话
			if(list.get(position).getSource().equals("athm")){
				viewHolder.store_advisory_telephone.setText(list.get(position).get_dealer().getAthm_400());
			}else{
				viewHolder.store_advisory_telephone.setText(list.get(position).get_dealer().getBita_400());
			}
		}

		// 降价后的价格
		viewHolder.car_price_tv.setText(list.get(position).getPrice() / 10000.0 +"万");
		// 每辆车的来源
		viewHolder.car_price_source_tv.setText("来源："+list.get(position).getSource());
		// 车报价询问量
		if (reportInfo != null) {
			// The override from updateReportCount applies only when its dealer id equals this
			// row's dealer id; other rows keep the count from their own quote.
			if (reportInfo.getDealer_id()
					.equals(list.get(position).getDealer_id())) {
				viewHolder.car_price_report_count.setText(String
						.valueOf(reportInfo.getReport_count()));
			} else {
				viewHolder.car_price_report_count.setText(String
						.valueOf(list.get(position).getReport_count()));
			}
		} else {
			viewHolder.car_price_report_count.setText(String
					.valueOf(list.get(position).getReport_count()));
		}
		// 点击电话事件
		viewHolder.callTtel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The number to dial is chosen by the same source rules used for the displayed
				// phone text, starting from an empty string.
				String phone="";
				//先判断是否是cbh来源，再判断是否有400电话
				if(list.get(position).getSource().equals("cbh")){
					phone = list.get(position).get_dealer().getCbh_400();
				}else if(list.get(position).getSource().equals("xcar")){
					String[] tell=null;
					if(!Util.isEmpty(list.get(position).get_dealer().getXcar_400()))
						tell = list.get(position).get_dealer().getXcar_400().split(",");
					if(tell!=null){
						phone = tell[0];
					}
				}else{
					//先判断是否是athm来源，再判断是否有400电话
					if(list.get(position).getSource().equals("athm")){
						phone = list.get(position).get_dealer().getAthm_400();
					}else{
						phone = list.get(position).get_dealer().getBita_400();
					}
				}
				// An empty or missing number only shows a toast: no message is sent and no call is
				// started.
				if (TextUtils.isEmpty(phone)) {
					Toast.makeText(mContext, "没有咨询电话", 2000).show();
				} else {
					// 告诉主线程跳转页面，进行相应的请求
					HNZLog.i("qqqq", "拨打电话");
					// The handler is notified before the call intent starts; the listener captures
					// position and reads the list at click time, so it uses whatever list is
					// current then.
					Message msg = mHandler.obtainMessage();
					msg.what = 0;
					msg.obj = list.get(position).getId();
					msg.arg1 = position;
					mHandler.sendMessage(msg);
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_CALL);
					intent.setData(Uri
							.parse("tel:"+phone));
					mContext.startActivity(intent);
				}
			}
		});
		viewHolder.panic_buying_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Sends the quote's goods id under "carId", the same key the special-price list
				// uses when it opens the detail screen.
				Intent i=new Intent(mContext,SpecialTodayDetailActivity.class);
				i.putExtra("carId",list.get(position).getGoods_id());
				mContext.startActivity(i);
			}
		});
		return view;

	}
	/**
	 * Holds one row's child views so that findViewById runs only when a row is first inflated.
	 */
	public static class ViewHolder {
		LinearLayout baozhen_linear;
		Button panic_buying_btn;
		LinearLayout car_price_report_linear;
		LinearLayout car_price_right_linear;
		ImageView callTtel;
		TextView car_price_store;
		TextView car_price_source_tv;
		TextView car_price_sales_area;
		TextView price_description_tv;
		TextView car_price_tv;
		TextView store_advisory_telephone;
		TextView car_price_report_count;
	}
	/**
	 * 更新询问车报价的值
	 * 
	 * @param reportInfo
	 */
	public void updateReportCount(ReportInfo reportInfo) {
		// Stores the new count and redraws all rows so the row with the matching dealer picks it
		// up.
		this.reportInfo = reportInfo;
		notifyDataSetChanged();
	}

	/**
	 * 用于获取字符串的首字母
	 * 
	 * @param str
	 * @return 首字母（大写），不是字母时返回#
	 */
	private String getAlpha(String str) {
		// Takes the first character after trimming and uppercases it, so " bmw" gives "B" and a
		// non-Latin first character gives "#"; a string that is empty after trimming makes
		// substring throw.
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

}
