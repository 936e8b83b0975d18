/*
 * Shows car models in a single-section pinned-header list, with a fixed header and one row per
 * ModellistInfo. Each row has one of two modes, chosen by the shared isOpen flag. When isOpen is
 * true a row shows just the model name. Otherwise it shows prices in units of ten thousand and
 * builds one child view per Price_List entry inside the row. update flips the flag and redraws all
 * rows, and the more button's listener starts QuoteDetailsActivity for the row's model.
 */
package com.car.chebaihui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.car.chebaihui.QuoteDetailsActivity;
import com.car.chebaihui.R;
import com.evnoza.rsp.been.ModellistInfo;
import com.evnoza.rsp.been.Price_List;

import java.util.List;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class TestSectionedAdapter extends SectionedBaseAdapter {
	private List<ModellistInfo> mSortList;
	private Context mContext;
    /**
     * Shared by every row: when true, all rows show only the model name. It changes only in
     * update.
     */
    private boolean isOpen=false;
	
	public TestSectionedAdapter(Context context,List<ModellistInfo> sortList) {
		mContext=context;
		mSortList=sortList;

	}
	/**
	 * The section is ignored because getSectionCount reports exactly one section, so position
	 * indexes mSortList directly.
	 */
	@Override
	public Object getItem(int section, int position) {
		return mSortList.get(position);
	}

	@Override
	public long getItemId(int section, int position) {
		return position;
	}

	@Override
	public int getSectionCount() {
		return 1;
	}

	@Override
	public int getCountForSection(int section) {
		// A null or empty list gives zero rows in the single section.
		return mSortList==null||mSortList.size()<=0?0:mSortList.size();
	}

	@Override
	public int getItemViewType(int section, int position) {
		return super.getItemViewType(section, position);
	}
	
	@Override
	public View getItemView(final int section, final int position, View convertView, ViewGroup parent) {
		GroupViewHolder viewHolder;
		if(convertView==null){
			viewHolder=new GroupViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.expand_group_item, null);
			viewHolder.carName=(TextView)convertView.findViewById(R.id.ex_group_name);
			viewHolder.car_lowest_price=(TextView)convertView.findViewById(R.id.ex_group_price);
			viewHolder.quote_detail_guide_price=(TextView)convertView.findViewById(R.id.quote_detail_guide_price1);
			viewHolder.quote_detail_newest_price=(TextView)convertView.findViewById(R.id.quote_detail_newest_price1);
			viewHolder.quote_detail_cbh_price=(TextView)convertView.findViewById(R.id.quote_detail_cbh_price1);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(GroupViewHolder) convertView.getTag();
		}
		// A focusable child in a list row takes clicks away from the row itself, so the button is
		// kept unfocusable.
		viewHolder.more_button.setFocusable(false);
		if (isOpen) {
			viewHolder.car_list_ll.setVisibility(View.GONE);
			viewHolder.car_name_tv.setVisibility(View.VISIBLE);
			viewHolder.car_name_tv.setText(mSortList.get(position).getModel_name());
			// The listener is replaced on every bind, so the captured position always matches the
			// row's current item. It only logs the model name.
			viewHolder.car_name_tv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Log.i("name", mSortList.get(position).getModel_name());
				}
			});
		} else {
			viewHolder.car_list_ll.setVisibility(View.VISIBLE);
			viewHolder.car_name_tv.setVisibility(View.GONE);
			viewHolder.carName.setText(mSortList.get(position).getModel_name());
			double min_price = mSortList.get(position).getNetwork_min_price();
			double guid_price = mSortList.get(position).getGuiding_price();
			double cbh_price = mSortList.get(position).get_cbh_price();

			// The figure is guide price minus lowest online price, divided by 10000 and printed
			// with Java's double formatting. For example, 200000 and 185000 give "1.5万", and
			// 300000 and 280000 give "2.0万". If either price is zero or below, "--" is shown.
			if (min_price > 0 && guid_price > 0) {
				viewHolder.car_lowest_price.setText((guid_price - min_price) / 10000 + "万");
			} else {
				viewHolder.car_lowest_price.setText("--");
			}
			if (guid_price > 0) {
				viewHolder.quote_detail_guide_price.setText(guid_price / 10000 + "万");
			} else {
				viewHolder.quote_detail_guide_price.setText("--");
			}
			if (min_price > 0) {
				viewHolder.quote_detail_newest_price.setText(min_price / 10000 + "万");
			} else {
				viewHolder.quote_detail_newest_price.setText("--");
			}
			if (cbh_price > 0) {
				viewHolder.quote_detail_cbh_price.setText(cbh_price / 10000 + "万");
			} else {
				viewHolder.quote_detail_cbh_price.setText("--");
			}
			// The model id is sent as a string extra under "modelId", together with "modelName".
			viewHolder.more_button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					ModellistInfo sortModel = mSortList.get(position);
					Intent i = new Intent(mContext, QuoteDetailsActivity.class);
					i.putExtra("modelId", sortModel.getId() + "");
					i.putExtra("modelName", sortModel.getModel_name());
					mContext.startActivity(i);
				}

			});
			if (viewHolder.price_List_ll != null) {
				viewHolder.price_List_ll.removeAllViews();
			}
			// With no price list the row returns early and shows only its summary fields.
			if (mSortList.get(position).get_price_list() == null) {
				return convertView;
			}
			// Each entry gets a freshly inflated car_price_list_item and its own ViewHolder, so
			// nothing is reused across binds.
			for (int i = 0; i < mSortList.get(position).get_price_list().size(); i++) {
				Price_List price_List = mSortList.get(position).get_price_list().get(i);
				ViewHolder holder = new ViewHolder();
				View view = LayoutInflater.from(mContext).inflate(R.layout.car_price_list_item, null);
				holder.callTtel = (ImageView) view.findViewById(R.id.call_tel_btn);
				holder.car_price_store = (TextView) view.findViewById(R.id.car_price_store);
				holder.car_price_sales_area = (TextView) view.findViewById(R.id.car_price_sales_area);
				holder.price_description_tv = (TextView) view.findViewById(R.id.price_description_tv);
				holder.car_price_tv = (TextView) view.findViewById(R.id.car_price_tv);
				holder.car_price_source_tv = (TextView) view.findViewById(R.id.car_price_source_tv);
				holder.store_advisory_telephone = (TextView) view.findViewById(R.id.store_advisory_telephone);
				holder.car_price_report_count = (TextView) view.findViewById(R.id.car_price_report_count);
				holder.car_price_report_linear = (LinearLayout) view.findViewById(R.id.car_price_report_linear);
				holder.car_price_right_linear = (LinearLayout) view.findViewById(R.id.car_price_right_linear);
				holder.baozhen_linear = (LinearLayout) view.findViewById(R.id.baozhen_linear);
				holder.panic_buying_btn = (Button) view.findViewById(R.id.panic_buying_btn);
				holder.car_price_store.setText(price_List.get_dealer().getCorp_name());
				// The sales-area text is set only when the value is "loc". Otherwise the new view
				// keeps the layout's default text.
				if (price_List.getSales_area().equals("loc")) {
					holder.car_price_sales_area.setText("售本地");
				}
				// Entries from source "cbh" show the verified block with a red price and hide the
				// phone, report, right-side and source views. All other sources show those views
				// with a blue price and a rank label.
				if (price_List.getSource().equals("cbh")) {
					holder.baozhen_linear.setVisibility(View.VISIBLE);
					holder.store_advisory_telephone.setVisibility(View.GONE);
					holder.car_price_report_linear.setVisibility(View.GONE);
					holder.car_price_right_linear.setVisibility(View.GONE);
					holder.car_price_source_tv.setVisibility(View.GONE);
					holder.price_description_tv.setText("保真");
					holder.car_price_tv.setTextColor(Color.parseColor("#FC6564"));
				} else {
					holder.baozhen_linear.setVisibility(View.GONE);
					holder.store_advisory_telephone.setVisibility(View.VISIBLE);
					holder.car_price_report_linear.setVisibility(View.VISIBLE);
					holder.car_price_right_linear.setVisibility(View.VISIBLE);
					holder.car_price_source_tv.setVisibility(View.VISIBLE);
					// The first entry is labelled 最低, and later ones get a two-digit number from
					// %1$02d: i=1 gives "02", and i=10 gives "11".
					if (i == 0) {
						holder.price_description_tv.setText("最低");
					} else {
						holder.price_description_tv.setText(String.format("%1$02d", i + 1));
					}
					holder.car_price_tv.setTextColor(Color.parseColor("#3b90d0"));
				}
				// The phone number is picked by source: "cbh" uses getCbh_400, "xcar" uses
				// getXcar_400, and any other source uses getBita_400.
				if (price_List.getSource().equals("cbh")) {
					holder.store_advisory_telephone.setText(price_List.get_dealer().getCbh_400());
				} else if (price_List.getSource().equals("xcar")) {
					holder.store_advisory_telephone.setText(price_List.get_dealer().getXcar_400());
				} else {
					holder.store_advisory_telephone.setText(price_List.get_dealer().getBita_400());
				}
				// The price is divided by 10000.0, so 183000 becomes "18.3万".
				holder.car_price_tv.setText(price_List.getPrice() / 10000.0 + "万");
				holder.car_price_source_tv.setText("来源：" + price_List.getSource());
				holder.car_price_report_count.setText(price_List.getReport_count() + "");
				viewHolder.price_List_ll.addView(view);
			}
		}
		return convertView;

	}

	@Override
	public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
		// The header reuses convertView when one is given, and its text is always "全部车型" whatever
		// the section.
		LinearLayout layout = null;
		if (convertView == null) {
			LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = (LinearLayout) inflator.inflate(R.layout.header_item, null);
		} else {
			layout = (LinearLayout) convertView;
		}
		((TextView) layout.findViewById(R.id.textItem)).setText("全部车型");
		return layout;
	}
	
	/**
	 * Flipping the flag and calling notifyDataSetChanged makes every visible row rebind in the
	 * other mode.
	 */
	public void update(){
		if(isOpen){
			isOpen=false;
		}else {
			isOpen=true;
		}
		notifyDataSetChanged();
		
	}
	/**
	 * Holds the views of one expand_group_item row and is stored as that row's tag so the row can
	 * be reused.
	 */
	public static class GroupViewHolder{
		LinearLayout car_list_ll;
		TextView car_name_tv;
		TextView carName;
		TextView car_lowest_price;
		LinearLayout price_List_ll;
		TextView quote_detail_guide_price; //指导价
		TextView quote_detail_newest_price;//最低
		TextView quote_detail_cbh_price;//保真
		Button more_button;
	}
	
/**
 * Holds the views of one car_price_list_item child. It is created per price entry and never kept
 * as a tag.
 */
public static class ViewHolder {
		
		ImageView callTtel;  //电话
		TextView car_price_store; //商店的名称
		TextView car_price_sales_area;// 售本地
		TextView price_description_tv; //价格的说明 //最低  保真
		TextView car_price_tv; //车型的价钱
		TextView car_price_source_tv; //车型的来源
		TextView store_advisory_telephone;//商店的电话
		TextView car_price_report_count; //车型报价的份数
		
		LinearLayout car_price_report_linear;// 报价的linearlayout
		LinearLayout car_price_right_linear;
		LinearLayout baozhen_linear;//保真
		
		Button panic_buying_btn;//抢购按钮
	}

}
