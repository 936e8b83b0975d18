/*
 * Grid adapter that puts each string of confs into its own grid_item cell, in array order, reusing
 * recycled cells.
 */
package com.car.chebaihui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.car.chebaihui.R;

/**
 * 核心配置：每格一项
 */
public class CoreConfAdapter extends BaseAdapter {
	private Context mContext;
	private String[] confs;

	public CoreConfAdapter(Context mContext, String[] confs) {
		this.mContext = mContext;
		this.confs = confs;
	}

	public int getCount() {
		// confs must not be null. Its length is the cell count, and an empty array gives an empty
		// grid.
		return confs.length;
	}

	public Object getItem(int position) {
		return confs[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item, null);
		}
		((TextView) convertView.findViewById(R.id.grid_item_title)).setText(confs[position]);
		return convertView;
	}
}
