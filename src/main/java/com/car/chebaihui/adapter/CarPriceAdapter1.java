/*
 * Binds a list of dealer price quotes into rows of R.layout.car_price_list_item, caching each
 * row's views in a ViewHolder stored in the row's tag. Each row's layout, rank label and phone
 * number depend on the quote's source string: "cbh" rows show one fixed set of views and a fixed
 * sales-area text, while other rows show rank, city and source. Tapping the phone icon first posts
 * a message to the supplied Handler and then starts a call intent. The buy button opens
 * SpecialTodayDetailActivity with the goods id, and updateReportCount lets a caller override the
 * report count shown for one dealer.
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
import com.evnoza.rsp.been.Price_List;
import com.evnoza.rsp.been.ReportInfo;

import java.util.HashMap;
import java.util.List;

public class CarPriceAdapter1 extends BaseAdapter  {
	private Context mContext;
	private List<Price_List> list = null;
	/**
	 * Static, so the map is shared by every instance of this adapter.
	 */
	private static HashMap<Integer, Boolean> isSelected;
	/**
	 * Null until updateReportCount is called; once set, the row whose dealer id equals its dealer
	 * id shows its count instead of the item's own count.
	 */
	private ReportInfo reportInfo;
	/**
	 * Receives a what=0 message from the phone-icon click before the call is started.
	 */
	private Handler mHandler;
	
	public static class ViewHolder {
		 ImageView callTtel;
		 TextView car_price_store;
		 TextView car_price_sales_area;
		 TextView store_advisory_telephone;
		 TextView car_price_tv;
		 TextView car_price_source_tv;
		 TextView price_description_tv;
		 TextView car_price_report_count;
		 LinearLayout car_price_report_linear;
		 LinearLayout car_price_right_linear;
		 LinearLayout baozhen_linear;
		 
		 Button panic_buying_btn;
	}

	public CarPriceAdapter1(Context mContext, List<Price_List> list,Handler mHandler) {
		this.mContext = mContext;
		this.list = list;
		// Because isSelected is static, each new adapter replaces the map seen by all instances.
		isSelected = new HashMap<Integer, Boolean>();
		this.mHandler = mHandler;
	}
	
	/**
	 * Swaps the list reference and redraws; the list is not copied.
	 */
	public void updateListView(List<Price_List> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * A null list and an empty list both yield 0 rows.
	 */
	@Override
	public int getCount() {
		int count = 0;
		if (list != null && list.size() > 0) {
			count = list.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Views are looked up only when a row is first inflated; recycled rows reuse the cached
	 * holder, so each branch below sets both visibility and text to avoid showing state left over
	 * from another row.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.car_price_list_item,null);
			
			viewHolder.callTtel = (ImageView) convertView.findViewById(R.id.call_tel_btn);
			viewHolder.car_price_store = (TextView) convertView.findViewById(R.id.car_price_store);
			viewHolder.car_price_sales_area = (TextView) convertView.findViewById(R.id.car_price_sales_area);
			viewHolder.price_description_tv = (TextView) convertView.findViewById(R.id.price_description_tv);
			viewHolder.car_price_tv = (TextView) convertView.findViewById(R.id.car_price_tv);
			viewHolder.car_price_source_tv = (TextView) convertView.findViewById(R.id.car_price_source_tv);
			
			viewHolder.store_advisory_telephone = (TextView) convertView.findViewById(R.id.store_advisory_telephone);
			viewHolder.car_price_report_count = (TextView) convertView.findViewById(R.id.car_price_report_count);
			viewHolder.car_price_report_linear = (LinearLayout) convertView.findViewById(R.id.car_price_report_linear);
			viewHolder.car_price_right_linear = (LinearLayout) convertView.findViewById(R.id.car_price_right_linear);
			viewHolder.baozhen_linear = (LinearLayout) convertView.findViewById(R.id.baozhen_linear);
			
			viewHolder.panic_buying_btn = (Button) convertView.findViewById(R.id.panic_buying_btn);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.car_price_store.setText(list.get(position).get_dealer().getCorp_name());
		
		String loc = list.get(position).get_dealer().getCity_text();
		// getSource() must not be null here, since equals is called on it.
		if(list.get(position).getSource().equals("cbh")){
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
			
			// Position 0 gets a fixed label; other rows get a zero-padded 1-based index, so
			// position 1 gives "02" and position 11 gives "12".
			if(position==0){
				viewHolder.price_description_tv.setText("最低");
			}else{
				viewHolder.price_description_tv.setText(String.format("%1$02d", position+1));
			}
			
			viewHolder.car_price_tv.setTextColor(Color.parseColor("#3b90d0"));
			// An empty city falls back to a fixed local-sales text.
			if(!Util.isEmpty(loc)){
				viewHolder.car_price_sales_area.setText("售"+loc);
			}else{
				viewHolder.car_price_sales_area.setText("售本地");
			}
		}
		
		//电话
		if(list.get(position).getSource().equals("cbh")){
			viewHolder.store_advisory_telephone.setText(list.get(position).get_dealer().getCbh_400());
		}else if(list.get(position).getSource().equals("xcar")){
			// The xcar number field may hold several comma-separated numbers and only the first is
			// shown, e.g. "a,b" gives "a"; an empty or null field leaves the text blank.
			String xcar[] = null;
			if(!Util.isEmpty(list.get(position).get_dealer().getXcar_400())){
				xcar = list.get(position).get_dealer().getXcar_400().split(",");
			}
			if(xcar != null){
				viewHolder.store_advisory_telephone.setText(xcar[0]);
			}else{
				viewHolder.store_advisory_telephone.setText("");
			}
		}else if(list.get(position).getSource().equals("athm")){
			viewHolder.store_advisory_telephone.setText(list.get(position).get_dealer().getAthm_400());
		}else{
			viewHolder.store_advisory_telephone.setText(list.get(position).get_dealer().getBita_400());
		}
		
		// Prices are divided by 10000 and suffixed with 万, e.g. 235000 gives "23.5万".
		viewHolder.car_price_tv.setText(list.get(position).getPrice()/ 10000.0+"万");
		
		viewHolder.car_price_source_tv.setText("来源："+list.get(position).getSource());
		
		// The override count applies only when the stored ReportInfo's dealer id equals this row's
		// dealer id; every other row keeps its own count.
		if(reportInfo != null){
			if(reportInfo.getDealer_id().equals(list.get(position).get_dealer().getId())){
				viewHolder.car_price_report_count.setText(reportInfo.getReport_count()+"");
			}else{
				viewHolder.car_price_report_count.setText(list.get(position).getReport_count()+"");
			}
		}else{
			viewHolder.car_price_report_count.setText(list.get(position).getReport_count()+"");
		}
		
		// A new listener is set on every bind and captures the final position, so it always acts
		// on the row currently shown.
		viewHolder.callTtel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String phoneString = "";
				// Same source-to-number rule as the displayed text, recomputed at click time from
				// the current list.
				if(list.get(position).getSource().equals("cbh")){
					phoneString = list.get(position).get_dealer().getCbh_400();
				}else if(list.get(position).getSource().equals("xcar")){
					String xcar[] = null;
					if(!Util.isEmpty(list.get(position).get_dealer().getXcar_400())){
						xcar = list.get(position).get_dealer().getXcar_400().split(",");
					}
					if(xcar != null){
						phoneString = xcar[0];
					}
				}else if(list.get(position).getSource().equals("athm")){
					phoneString = list.get(position).get_dealer().getAthm_400();
				}else{
					phoneString = list.get(position).get_dealer().getBita_400();
				}
				if(TextUtils.isEmpty(phoneString)){
					Toast.makeText(mContext,
							"没有咨询电话",
							2000).show();
				}else{
					HNZLog.i("qqqq", "拨打电话");
					// The Handler message is sent before the call intent, carrying what=0, the
					// item id in obj and the row position in arg1.
					Message msg = mHandler.obtainMessage();
					msg.what = 0;
					msg.obj = list.get(position).getId();
					msg.arg1 = position;
					mHandler.sendMessage(msg);
					
					Intent intent = new Intent();
					// ACTION_CALL places the call directly, without a dialer confirmation step,
					// and needs the CALL_PHONE permission.
					intent.setAction(Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel:" + phoneString));
					mContext.startActivity(intent);
				}
			}
		});
		
		viewHolder.panic_buying_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext,SpecialTodayDetailActivity.class);
				i.putExtra("carId", list.get(position).getGoods_id());
				mContext.startActivity(i);
			}
		});
		
		return convertView;
	}

	
	/**
	 * Stores the override and redraws all rows so the matching dealer's row picks up the new
	 * count.
	 */
	public void updateReportCount(ReportInfo reportInfo){
		this.reportInfo = reportInfo;
		notifyDataSetChanged();
	}
	

	/**
	 * Returns the first non-blank character uppercased if it is an ASCII letter, otherwise "#",
	 * e.g. " bmw" gives "B" and "3er" gives "#".
	 */
	private String getAlpha(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

}
