/*
 * Shows price-drop reminders as rows with model name, a new-price badge, guide and lowest network
 * prices, and a car image. The image is loaded by Universal Image Loader from webUrl plus the
 * item's image path. The list is collapsed to at most two rows until setMore(true) shows all, and
 * both setMore and updateListView trigger a redraw. The image loader and its caching options are
 * set up once in the constructor and reused for every row.
 */
package com.car.chebaihui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.car.chebaihui.R;
import com.evnoza.rsp.been.PriceRemindInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class CutPriceRemindAdapter extends BaseAdapter {
	private Context mContext;
	private List<PriceRemindInfo> list = null;
	private static HashMap<Integer, Boolean> isSelected;
	/**
	 * Prefix joined directly to each item's image path with no separator added.
	 */
	private String webUrl;
	private boolean more = false;
	
	public static class ViewHolder {
		 TextView tvTitle;
		 ImageView carImg;
		 TextView guidPrice;
		 TextView fallenPrice;
		 ImageView remind_new_img;
	}

	public CutPriceRemindAdapter(Context mContext, List<PriceRemindInfo> list,String webUrl) {
		this.mContext = mContext;
		this.list = list;
		this.webUrl = webUrl;
		
		imageLoader = ImageLoader.getInstance();
		
		// Images are cached in memory and on disk, and RGB_565 uses 2 bytes per pixel instead of
		// the 4 of ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	public void updateListView(List<PriceRemindInfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	
	public ImageLoader imageLoader;
	public DisplayImageOptions options;

	/**
	 * With more false, a list of 5 shows 2 rows and a list of 1 shows 1; with more true, all 5
	 * show; a null or empty list gives 0.
	 */
	@Override
	public int getCount() {
		int count = 0;
		if (list != null && list.size() > 0) {
			if(more){
				count = list.size();
			}else{
				if(list.size() < 2){
					count = list.size();
				}else{
					count = 2;
				}
			}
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.cut_price_remind_list_item,null);
			
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.price_remind_car_name);
			viewHolder.carImg = (ImageView) convertView.findViewById(R.id.car_price_remind_imageview);
			viewHolder.guidPrice = (TextView) convertView.findViewById(R.id.remind_guide_price);
			viewHolder.fallenPrice = (TextView) convertView.findViewById(R.id.remind_fallen_price);
			viewHolder.remind_new_img = (ImageView) convertView.findViewById(R.id.remind_new_img);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tvTitle.setText(list.get(position).getCar_params().getModel_name());
		
		// The badge shows only when the flag is exactly "Y"; any other value hides it.
		if(list.get(position).getNew_price_is().equals("Y")){
			viewHolder.remind_new_img.setVisibility(View.VISIBLE);
		}else{
			viewHolder.remind_new_img.setVisibility(View.GONE);
		}
		
		// Prices are divided by 10000 and suffixed with 万, e.g. 198000 gives "19.8万".
		viewHolder.guidPrice.setText(list.get(position).get_model().getGuiding_price()/ 10000.0+"万");
		viewHolder.fallenPrice.setText(list.get(position).get_model().getNetwork_min_price()/ 10000.0+"万");
		
		imageLoader.displayImage(webUrl+list.get(position).getCar_params().getStyle_image_middle(), viewHolder.carImg, options);
		
		return convertView;
	}
	
	public boolean isMore() {
		return more;
	}

	/**
	 * Toggling redraws at once, so the row count from getCount changes immediately.
	 */
	public void setMore(boolean more) {
		this.more = more;
		notifyDataSetChanged();
	}
}
