/*
 * Builds a two-level quote screen. onActivityCreated sends a brand-list request, and brandHandler
 * fills the brand list when the reply arrives. A brand tap sends a style-list request for that
 * brand, and styleHandler fills the second list. Requests go through ReqTaskMonitor and come back
 * as Messages on the two Handlers, which share showError to turn failure codes into toasts. Both
 * handlers overwrite the shared webUrl, which the adapters prefix to every image path. brandId
 * carries the last tapped brand into the detail page opened by a style tap.
 */
package com.car.chebaihui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnoza.req.ReqTaskMonitor;
import com.evnoza.req.RequestIntType;
import com.evnoza.req.RequestWrap;
import com.evnoza.req.RspData;
import com.evnoza.req.ServerInfo;
import com.evnoza.req.param.ReqParam;
import com.evnoza.rsp.been.BrandCarInfo;
import com.evnoza.rsp.been.RspBrandList;
import com.evnoza.rsp.been.RspStyleList;
import com.evnoza.rsp.been.Style_list;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 报价：按首字母排列的品牌，点品牌列出它的车系，点车系进入车系报价页
 */
public class QuoteFragment extends Fragment {

	private ListView brandListView;
	private ListView styleListView;
	/**
	 * Set only by a successful brand reply and null until then, which BrandAdapter.getCount treats
	 * as an empty list.
	 */
	private List<BrandCarInfo> brands;
	/**
	 * Replaced on each successful style reply, so the second list shows the brand whose reply
	 * arrived last.
	 */
	private List<Style_list> styles;
	/**
	 * Image base URL from the latest successful reply of either kind; each adapter concatenates it
	 * with a relative image path.
	 */
	private String webUrl;
	/**
	 * Set when a brand is tapped, before its styles arrive, and passed as an extra on every later
	 * style tap.
	 */
	private String brandId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.quote_fragment, null, false);
		TextView title = (TextView) view.findViewById(R.id.top_title);
		title.setText("报价");
		brandListView = (ListView) view.findViewById(R.id.car_quote_listview);
		styleListView = (ListView) view.findViewById(R.id.car_listview);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ReqParam param = new ReqParam();
		param.setParam1("");
		param.setParam2("1");
		// The reply reaches brandHandler as a Message whose what is a RequestWrap status code and
		// whose obj holds the RspData.
		RequestWrap req = new RequestWrap(getActivity(), brandHandler, param, ServerInfo.BRANDLIST, RequestIntType.BRANDLIST);
		ReqTaskMonitor.getInstance().addReqTask(req, 1);

		brandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions map straight into brands because the brand list has no header rows.
				// Appending "" turns the id into a string.
				brandId = brands.get(position).getId() + "";
				ReqParam param = new ReqParam();
				param.setParam1(brandId);
				RequestWrap req = new RequestWrap(getActivity(), styleHandler, param, ServerInfo.STYLELIST, RequestIntType.STYLELIST);
				ReqTaskMonitor.getInstance().addReqTask(req, 1);
			}
		});
		styleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// This lookup relies on the styles field and the adapter showing the same list,
				// which holds because styleHandler sets both together.
				Style_list style = styles.get(position);
				Intent i = new Intent(getActivity(), CarChannelDetailActivity1.class);
				i.putExtra("carName", style.getStyle_name());
				i.putExtra("id", style.getId());
				i.putExtra("brandId", brandId);
				startActivity(i);
			}
		});
	}

	/**
	 * 1和3失败，2无网络，4成功
	 */
	private boolean showError(Message msg) {
		// Returns true once it has shown a toast, so the caller stops. Any other code, including
		// success, returns false and is left to the caller.
		switch (msg.what) {
		case RequestWrap.RQST_PROG_ERR:
		case RequestWrap.RQST_NET_ERR:
			Toast.makeText(getActivity(), R.string.net_err, 2000).show();
			return true;
		case RequestWrap.RQST_NET_NO_AVAI:
			Toast.makeText(getActivity(), R.string.no_avilable_net, 2000).show();
			return true;
		}
		return false;
	}

	private Handler brandHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// getActivity() is checked first because a reply can arrive after the fragment is
			// detached, and showError needs a Context for its toast. Codes that are neither
			// handled errors nor RQST_NOR are dropped silently.
			if (getActivity() == null || showError(msg) || msg.what != RequestWrap.RQST_NOR) {
				return;
			}
			RspBrandList rsp = ((RspData) msg.obj).getRspBrandList();
			if (rsp == null) {
				return;
			}
			// Only the state "success" replaces the list. Any other state shows the server's
			// message and keeps the rows already shown.
			if (rsp.getState().equals("success")) {
				webUrl = rsp.getWeb_url();
				brands = rsp.getData().getBrand_list();
				brandListView.setAdapter(new BrandAdapter());
			} else {
				Toast.makeText(getActivity(), rsp.getMessage(), 2000).show();
			}
		}
	};

	private Handler styleHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (getActivity() == null || showError(msg) || msg.what != RequestWrap.RQST_NOR) {
				return;
			}
			RspStyleList rsp = ((RspData) msg.obj).getRspStyleList();
			if (rsp == null) {
				return;
			}
			if (rsp.getState().equals("success")) {
				// Overwrites the base set by the brand reply, so brand logos bound after this
				// point are prefixed with the style reply's base.
				webUrl = rsp.getWeb_url();
				styles = rsp.getData();
				styleListView.setAdapter(new StyleAdapter());
			} else {
				Toast.makeText(getActivity(), rsp.getMessage(), 2000).show();
			}
		}
	};

	/**
	 * Reuses the recycled row whenever the ListView offers one, so each list must always get the
	 * same layout from this helper.
	 */
	private View inflate(Context context, int layout, View convertView) {
		return convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, null);
	}

	/**
	 * 品牌行：每个首字母的第一行显示该字母
	 */
	class BrandAdapter extends BaseAdapter {

		public int getCount() {
			return brands == null ? 0 : brands.size();
		}

		public Object getItem(int position) {
			return brands.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = inflate(getActivity(), R.layout.quote_list_item, convertView);
			BrandCarInfo brand = brands.get(position);
			TextView catalog = (TextView) view.findViewById(R.id.catalog);
			// A letter header shows on the first row of each run of equal prefixes; for example,
			// prefixes A, A, B put headers on rows 0 and 2. The GONE branch is required because a
			// recycled row may still show an old header.
			if (position == 0 || !brand.getPrefix().equals(brands.get(position - 1).getPrefix())) {
				catalog.setVisibility(View.VISIBLE);
				catalog.setText(brand.getPrefix());
			} else {
				catalog.setVisibility(View.GONE);
			}
			((TextView) view.findViewById(R.id.title)).setText(brand.getBrand_name());
			ImageLoader.getInstance().displayImage(webUrl + brand.getLogo_middle(),
					(ImageView) view.findViewById(R.id.friend_item_img));
			return view;
		}
	}

	/**
	 * 车系行：图片、名称、最低价（万）
	 */
	class StyleAdapter extends BaseAdapter {

		public int getCount() {
			return styles == null ? 0 : styles.size();
		}

		public Object getItem(int position) {
			return styles.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = inflate(getActivity(), R.layout.quote_list_item2, convertView);
			Style_list style = styles.get(position);
			((TextView) view.findViewById(R.id.quote_car_title)).setText(style.getStyle_name());
			((TextView) view.findViewById(R.id.quote_car_price)).setText(style.getNetwork_min_price() / 10000.0 + "万");
			ImageLoader.getInstance().displayImage(webUrl + style.getImage_middle(),
					(ImageView) view.findViewById(R.id.quote_list_imageview));
			return view;
		}
	}
}
