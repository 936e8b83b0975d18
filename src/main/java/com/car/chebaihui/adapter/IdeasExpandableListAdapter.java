/*
 * Drives an expandable list where each group is a car model from mSortLis and each group has
 * exactly one child view. The group row shows the model name and the gap between guide price and
 * lowest network price. The child row shows three prices, an embedded MyListView of dealer quotes
 * through CarPriceAdapter1, and a button opening QuoteDetailsActivity for the model. The Handler
 * given to the constructor is passed to every nested adapter so phone-click messages reach the
 * caller, and updateReportCount stores a ReportInfo that each child reapplies when it is rebound.
 */
package com.car.chebaihui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.car.chebaihui.QuoteDetailsActivity;
import com.car.chebaihui.R;
import com.car.chebaihui.view.MyListView;
import com.evnoza.rsp.been.ModellistInfo;
import com.evnoza.rsp.been.ReportInfo;

import java.util.ArrayList;
import java.util.List;

public class IdeasExpandableListAdapter extends BaseExpandableListAdapter {

	private Context mContext = null;
	private String[] familis = { "老爸", "老妈", "妹妹" };
	private String[] friends = { "小李", "张三", "李四" };
	private String[] colleagues = { "陈总", "李工", "李客户" };

	/**
	 * One entry per group, each the same list object, filled by initData.
	 */
	private List<List<String>> itemList = new ArrayList<List<String>>();
	private List<ModellistInfo> mSortLis;
	private ReportInfo reportInfo;
	private Handler mHandler;

	public static class GroupViewHolder {
		TextView carName;
		TextView car_lowest_price;
	}

	public static class ChildViewHolder {
		MyListView carPriceListView;
		TextView quote_detail_guide_price;
		TextView quote_detail_newest_price;
		TextView quote_detail_cbh_price;
		Button more_btn;
	}

	public IdeasExpandableListAdapter(Context context,List<ModellistInfo> mSortList,Handler mHandler) {
		this.mContext = context;
		mSortLis = mSortList;
		this.mHandler = mHandler;
		initData();
	}
	
	/**
	 * itemList is sized once here from the current mSortLis; getChild indexes it, while
	 * getGroupCount reads mSortLis directly.
	 */
	private void initData(){
		List<String> item = new ArrayList<String>();
		for (int i = 0; i < familis.length; i++) {
			item.add(familis[i]);
		}

		for (int i = 0; i < mSortLis.size(); i++) {
			itemList.add(item);			
		}
	}

	@Override
	public boolean areAllItemsEnabled() {
		// 设置子项是否可以响应事件
		return false;
	}

	/**
	 * Returns a string from itemList, not the model data that getChildView draws.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return itemList.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		ChildViewHolder viewHolder;
		
		if(convertView == null) {
			viewHolder = new ChildViewHolder();
			convertView = (LayoutInflater.from(mContext)).inflate(R.layout.quote_detail_activity1, null);
			viewHolder.carPriceListView = (MyListView) convertView.findViewById(R.id.car_price_listview1);
			viewHolder.quote_detail_guide_price = (TextView) convertView.findViewById(R.id.quote_detail_guide_price1);
			viewHolder.quote_detail_newest_price = (TextView) convertView.findViewById(R.id.quote_detail_newest_price1);
			viewHolder.quote_detail_cbh_price = (TextView) convertView.findViewById(R.id.quote_detail_cbh_price1);
			
			viewHolder.more_btn = (Button) convertView.findViewById(R.id.more_btn1);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ChildViewHolder) convertView.getTag();
		}
		
		// Each price shows in 万 only when above 0; zero or negative shows "--".
		double min_price = mSortLis.get(groupPosition).getNetwork_min_price();
		double guid_price = mSortLis.get(groupPosition).getGuiding_price();
		double cbh_price = mSortLis.get(groupPosition).get_cbh_price();
		
		if(guid_price > 0){
			viewHolder.quote_detail_guide_price.setText(guid_price / 10000.0+"万");
		}else{
			viewHolder.quote_detail_guide_price.setText("--");
		}
		
		if(min_price > 0){
			viewHolder.quote_detail_newest_price.setText(min_price / 10000.0+"万");
		}else{
			viewHolder.quote_detail_newest_price.setText("--");
		}
		
		if(cbh_price > 0){
			viewHolder.quote_detail_cbh_price.setText(cbh_price / 10000.0+"万");
		}else{
			viewHolder.quote_detail_cbh_price.setText("--");
		}
		
		// A new nested adapter is built on every bind and given the stored ReportInfo.
		CarPriceAdapter1 adapter = new CarPriceAdapter1(mContext,mSortLis.get(groupPosition).get_price_list(),mHandler);
		viewHolder.carPriceListView.setAdapter(adapter);
		// Pushed only when set; the nested adapter's updateReportCount also triggers its own
		// redraw.
		if(reportInfo != null){
			adapter.updateReportCount(reportInfo);
		}
		
		// The model is read at click time from mSortLis using the captured group position.
		viewHolder.more_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ModellistInfo modelInfo = mSortLis.get(groupPosition);
				Intent i = new Intent(mContext,QuoteDetailsActivity.class);
				i.putExtra("modelId", modelInfo.getId()+"");
				i.putExtra("modelName", modelInfo.getModel_name());
				mContext.startActivity(i);
			}
		});
		
		return convertView;
	}

	/**
	 * Every group has one child regardless of data, and that child holds the whole price list.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mSortLis.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mSortLis.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder viewHolder;
		
		if(convertView == null){
			viewHolder = new GroupViewHolder();
			convertView = (LayoutInflater.from(mContext)).inflate(R.layout.expand_group_item, null);
			viewHolder.carName = (TextView) convertView
					.findViewById(R.id.ex_group_name);
			viewHolder.car_lowest_price = (TextView) convertView
					.findViewById(R.id.ex_group_price);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (GroupViewHolder) convertView.getTag();
		}
		
		viewHolder.carName.setText(mSortLis.get(groupPosition).getModel_name());
		
		double min_price = mSortLis.get(groupPosition).getNetwork_min_price();
		double guid_price = mSortLis.get(groupPosition).getGuiding_price();
		
		// A difference is shown only when both prices are positive, e.g. guide 200000 and min
		// 180000 give "2.0万".
		if(min_price <= 0 || guid_price <= 0){
			viewHolder.car_lowest_price.setText("--");
		}else{
			viewHolder.car_lowest_price.setText((guid_price - min_price) / 10000.0+"万");
		}
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// 子选项是否可选
		return true;
	}

	/**
	 * Reports non-empty even when there are zero groups.
	 */
	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
	}
	
	/**
	 * Stores the info and redraws, so each rebound child builds a nested adapter that receives it.
	 */
	public void updateReportCount(ReportInfo reportInfo){
		this.reportInfo = reportInfo;
		notifyDataSetChanged();
	}

}
