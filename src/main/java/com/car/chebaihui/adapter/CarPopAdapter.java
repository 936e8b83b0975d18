/*
 * Pop-up menu adapter that inflates car_pop_list_item once per row and writes each ModellistInfo's
 * model name into list_item_tv.
 */
package com.car.chebaihui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.car.chebaihui.R;
import com.evnoza.rsp.been.ModellistInfo;

import java.util.List;

/**
 * 车型菜单：每行一个车型名称
 */
public class CarPopAdapter extends BaseAdapter {
	private Context mContext;
	private List<ModellistInfo> list;

	public CarPopAdapter(Context mContext, List<ModellistInfo> list) {
		this.mContext = mContext;
		this.list = list;
	}

	public int getCount() {
		// A null list counts as empty, so the menu can be created before its data arrives.
		return list == null ? 0 : list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.car_pop_list_item, null);
		}
		((TextView) convertView.findViewById(R.id.list_item_tv)).setText(list.get(position).getModel_name());
		return convertView;
	}
}
