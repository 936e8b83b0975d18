/*
 * Shows one car_configure_list_item row per Model_list: the model name, the guiding price in units
 * of 10000, and the model's diff_conf text. Views are cached in a ViewHolder kept in the row tag.
 */
package com.car.chebaihui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.car.chebaihui.R;
import com.evnoza.rsp.been.Model_list;

import java.util.List;

/**
 * 各车型的差别配置
 */
public class CarConfigureAdapter extends BaseAdapter {
	private Context mContext;
	private List<Model_list> list;

	public static class ViewHolder {
		TextView title;
		TextView price;
		TextView content;
	}

	public CarConfigureAdapter(Context mContext, List<Model_list> list) {
		this.mContext = mContext;
		this.list = list;
	}

	public int getCount() {
		// A null list counts as empty. getItem and getView index the list directly, so they are
		// only reached when the count is above zero.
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
		// Only a fresh inflate fills the holder. Reused rows get it back from the tag, and all
		// three texts are set on every bind, so stale values never remain.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.car_configure_list_item, null);
			viewHolder.title = (TextView) convertView.findViewById(R.id.car_configure_title);
			viewHolder.price = (TextView) convertView.findViewById(R.id.car_configure_price);
			viewHolder.content = (TextView) convertView.findViewById(R.id.car_configure_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Model_list model = list.get(position);
		viewHolder.title.setText(model.getModel_name());
		// For example, 99800 is shown as "指导价：9.98万".
		viewHolder.price.setText("指导价：" + model.getGuiding_price() / 10000.0 + "万");
		viewHolder.content.setText(model.getDiff_conf());
		return convertView;
	}
}
