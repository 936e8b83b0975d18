/*
 * Turns a list of SortModel rows into car_channel_list_item views. A ViewHolder stored in each
 * row's tag lets recycled rows skip the four findViewById calls. The list is kept by reference, so
 * the owner can change it and call notifyDataSetChanged to show the changes.
 */
package com.car.chebaihui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.car.chebaihui.R;
import com.car.chebaihui.model.SortModel;

import java.util.List;

/**
 * 车系下的车型列表，按排量分组，每组第一行显示排量
 */
public class CarChannelAdapter extends BaseAdapter {
	private Context mContext;
	private List<SortModel> list;

	/**
	 * Holds the row's four TextViews. It is created once per inflated row and fetched again from
	 * the tag on reuse.
	 */
	public static class ViewHolder {
		TextView catalog;
		TextView title;
		TextView guidePrice;
		TextView lowestPrice;
	}

	public CarChannelAdapter(Context mContext, List<SortModel> list) {
		this.mContext = mContext;
		this.list = list;
	}

	public int getCount() {
		return list == null ? 0 : list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.car_channel_list_item, null);
			viewHolder.catalog = (TextView) convertView.findViewById(R.id.car_channel_catalog);
			viewHolder.title = (TextView) convertView.findViewById(R.id.car_channel_title);
			viewHolder.guidePrice = (TextView) convertView.findViewById(R.id.car_channel_guide_price);
			viewHolder.lowestPrice = (TextView) convertView.findViewById(R.id.car_lowest_price);
			convertView.setTag(viewHolder);
		} else {
			// Every recycled row came from the branch above, so its tag is always a ViewHolder.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		SortModel model = list.get(position);
		// 分组的第一行显示排量
		if (position == 0 || !model.getSortLetters().equals(list.get(position - 1).getSortLetters())) {
			viewHolder.catalog.setVisibility(View.VISIBLE);
			viewHolder.catalog.setText(model.getSortLetters());
		} else {
			viewHolder.catalog.setVisibility(View.GONE);
		}
		viewHolder.title.setText(model.getName());
		// Both prices are divided by 10000.0, so a guiding price of 158800 is shown as
		// "指导价：15.88万".
		viewHolder.guidePrice.setText("指导价：" + model.getGuiding_price() / 10000.0 + "万");
		viewHolder.lowestPrice.setText(model.getNetwork_min_price() / 10000.0 + "万");
		return convertView;
	}
}
