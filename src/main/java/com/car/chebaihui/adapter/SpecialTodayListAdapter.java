/*
 * Feeds a list view of special-offer cars from a list of SpecialCarInfo. Each row shows the car's
 * title, subtitle, stock state, a badge for items created today and a remote image. getView reuses
 * row views through a ViewHolder stored as the view's tag and reads the item from mList each time,
 * so refreshData and loadMore only need to swap or grow that list and call notifyDataSetChanged.
 * Images come from the shared ImageLoader singleton.
 */
package com.car.chebaihui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.car.chebaihui.R;
import com.car.chebaihui.util.HNZLog;
import com.car.chebaihui.util.Util;
import com.car.chebaihui.view.RoundAngleImageView;
import com.evnoza.rsp.been.SpecialCarInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SpecialTodayListAdapter extends BaseAdapter{
	private Context mContext;
	List<SpecialCarInfo> mList;
	
	 /**
	  * Prefix joined directly to each item's image value with no separator, so it must end however
	  * the image paths expect.
	  */
	 private String webUrl;

	public ImageLoader imageLoader;
	public DisplayImageOptions options;
	public SpecialTodayListAdapter(Context context,List<SpecialCarInfo> list,String web_url) {
		mContext=context;
		mList=list;
		this.webUrl=web_url;
		imageLoader=ImageLoader.getInstance();
		 // Images are cached in memory and on disk, rotated by their EXIF data and decoded as
		 // RGB_565, which uses two bytes per pixel and has no alpha.
		 options = new DisplayImageOptions.Builder()
			
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
		.build(); // 构建完成
	}
	@Override
	public int getCount() {
		// A null or empty list gives zero rows, so the adapter can be built before any data
		// arrives.
		return mList==null||mList.size()<=0?0:mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView ==null){
			viewHolder=new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.special_today_list_item, null);
			viewHolder.img=(RoundAngleImageView)convertView.findViewById(R.id.spercial_car_imageview);
			viewHolder.carTitle = (TextView) convertView.findViewById(R.id.list_car_title);
			viewHolder.carSale = (TextView) convertView.findViewById(R.id.list_car_sale_price);
			viewHolder.stockCount = (TextView) convertView.findViewById(R.id.list_stock_count);
			viewHolder.newsImg=(ImageView) convertView.findViewById(R.id.is_new_img);
			viewHolder.jsh_tv=(TextView) convertView.findViewById(R.id.jsh_tv);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder)convertView.getTag();
		}
		viewHolder.carTitle.setText(mList.get(position).getTitle());
		viewHolder.carSale.setText(mList.get(position).getTitle_second());
		// Both branches set the text, colour and visibility because a recycled row may still carry
		// the other state from an earlier item.
		if(mList.get(position).getStock()>0){
			viewHolder.jsh_tv.setText("仅剩");
			viewHolder.jsh_tv.setTextColor(Color.parseColor("#ffffff"));
			viewHolder.stockCount.setVisibility(View.VISIBLE);
			viewHolder.stockCount.setText(mList.get(position).getStock()+"");
		}else {
			viewHolder.jsh_tv.setText("已售空");
			viewHolder.jsh_tv.setTextColor(Color.parseColor("#AFACAC"));
			viewHolder.stockCount.setVisibility(View.GONE);
		}
		
		// create_time is read as seconds and scaled to milliseconds. The creation time and the
		// current time go through the same formatter, and the badge shows only when the two
		// strings are equal.
		String creatDate=Util.getDateToString_(mList.get(position).getCreate_time()*1000L+"");
		String nowDay=Util.getDateToString_(System.currentTimeMillis()+"");
		HNZLog.i("ddddd",creatDate+"   "+nowDay);
		if(creatDate.equals(nowDay)){
			viewHolder.newsImg.setVisibility(View.VISIBLE);
		}else {
			viewHolder.newsImg.setVisibility(View.GONE);
		}
		imageLoader.displayImage(webUrl+mList.get(position).getImage(), viewHolder.img,options);
		return convertView;
	}
	public static class ViewHolder{
		RoundAngleImageView img;
		TextView carTitle;
		TextView carSale;
		TextView stockCount;
		TextView jsh_tv;
		ImageView newsImg;
	}
	public void refreshData(List<SpecialCarInfo> list) {
		this.mList=list;
		notifyDataSetChanged();
	}
	/**
	 * Appends into the list object the adapter holds, which is the caller's list from the
	 * constructor or refreshData, so that list grows too.
	 */
	public void loadMore(List<SpecialCarInfo> list) {
		mList.addAll(list);
		notifyDataSetChanged();
	}

}
