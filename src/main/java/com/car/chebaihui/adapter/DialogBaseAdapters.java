/*
 * Lists the strings in reasons, one per row, with a check image that is selected only on the row
 * at index positions. The owner calls setPositions on a tap to move the check.
 */
package com.car.chebaihui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.car.chebaihui.R;

/**
 * 报价反馈的原因列表，选中的一项打勾；开始时选中第一项
 */
public class DialogBaseAdapters extends BaseAdapter {
	private Context mContext;
	private String[] reasons;
	/**
	 * Index of the checked row, starting at 0. A value outside 0 to length-1 leaves every row
	 * unchecked.
	 */
	private int positions = 0;

	public DialogBaseAdapters(Context mContext, String[] reasons) {
		this.mContext = mContext;
		this.reasons = reasons;
	}

	public void setPositions(int positions) {
		this.positions = positions;
		// Redraws the visible rows so the old row loses its check and the new one gains it.
		notifyDataSetChanged();
	}

	public int getCount() {
		return reasons.length;
	}

	public Object getItem(int position) {
		return reasons[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_report, null);
		}
		((TextView) convertView.findViewById(R.id.item_dialog_textView)).setText(reasons[position]);
		((ImageView) convertView.findViewById(R.id.item_dialog_imageView)).setImageResource(
				position == positions ? R.drawable.ic_check_box_select : R.drawable.ic_check_box);
		return convertView;
	}
}
