/*
 * List with pull-to-refresh and load-more that wraps its own ListView. onTouch follows a drag that
 * starts at the top of the list, updates the header text, and calls onRefresh when the finger
 * lifts beyond the pull distance. A tap on the footer, or scrolling to rest with the last row
 * visible, calls onLoadMore. The mRefreshing and mLoading flags block repeat calls until the owner
 * calls onRefreshComplete or onLoadMoreComplete.
 */
package com.car.chebaihui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.car.chebaihui.R;

/**
 * 下拉刷新、上拉加载更多的列表。mListView的第0行是刷新栏（refresh_bar），最后是“查看更多”（ref2）。
 * 在顶部下拉并松开时调用onRefresh；点击“查看更多”或滚动到底部时调用onLoadMore。
 */
public class PullDownListView extends FrameLayout implements View.OnTouchListener,
		AbsListView.OnScrollListener {

	public interface OnRefreshListioner {
		public void onRefresh();

		public void onLoadMore();
	}

	/**
	 * Public so owners can set the adapter. Position 0 is the header and the last position is the
	 * footer.
	 */
	public ListView mListView;
	private TextView mHeaderText;
	private TextView mFooterText;
	private OnRefreshListioner mListener;
	/**
	 * Set to false through setMore when there is nothing more to load. loadMore then does nothing.
	 */
	private boolean mMore = true;
	private boolean mRefreshing = false;
	private boolean mLoading = false;
	/**
	 * Y of an ACTION_DOWN that began at the top, or -1 when no pull is in progress.
	 */
	private float mDownY = -1;
	private float mPullDistance;

	public PullDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 60dp in pixels; at density 2 that is 120px, so a pull from y=300 to y=450 (150px)
		// triggers a refresh.
		mPullDistance = 60 * context.getResources().getDisplayMetrics().density;
		mListView = new ListView(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.refresh_bar, null);
		mHeaderText = (TextView) header.findViewById(R.id.tv_title);
		// Passing false makes the header row unselectable, so taps on it do not reach the item
		// click listener.
		mListView.addHeaderView(header, null, false);
		View footer = inflater.inflate(R.layout.ref2, null);
		mFooterText = (TextView) footer.findViewById(R.id.ref);
		mFooterText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		mListView.addFooterView(footer, null, false);
		mListView.setOnTouchListener(this);
		mListView.setOnScrollListener(this);
		addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setRefreshListioner(OnRefreshListioner listener) {
		mListener = listener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 只有列表在最顶部时才开始下拉
			boolean atTop = mListView.getFirstVisiblePosition() == 0
					&& (mListView.getChildCount() == 0 || mListView.getChildAt(0).getTop() >= 0);
			// A drag that starts away from the top stores -1, so MOVE and UP ignore it and the
			// list just scrolls.
			mDownY = atTop ? event.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mDownY >= 0 && !mRefreshing) {
				// The header shows the release text only while the pull is longer than
				// mPullDistance, and goes back to the pull text when the finger moves back.
				mHeaderText.setText(event.getY() - mDownY > mPullDistance ? R.string.release_update
						: R.string.drop_dowm);
			}
			break;
		case MotionEvent.ACTION_UP:
			// A refresh starts only when the drag began at the top, none is running, the distance
			// is exceeded and a listener is set. Otherwise the header text is reset.
			if (mDownY >= 0 && !mRefreshing && event.getY() - mDownY > mPullDistance && mListener != null) {
				mRefreshing = true;
				mHeaderText.setText(R.string.loading);
				mListener.onRefresh();
			} else if (!mRefreshing) {
				mHeaderText.setText(R.string.drop_dowm);
			}
			mDownY = -1;
			break;
		}
		// Returning false lets the ListView still handle the same events for normal scrolling.
		return false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and the footer, so this fires when the footer row is
		// visible and scrolling has stopped.
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	private void loadMore() {
		// One load at a time: mLoading stays true until onLoadMoreComplete.
		if (mMore && !mLoading && mListener != null) {
			mLoading = true;
			mFooterText.setText(R.string.loading);
			mListener.onLoadMore();
		}
	}

	/**
	 * The owner must call this after each refresh, or every later pull is ignored.
	 */
	public void onRefreshComplete() {
		mRefreshing = false;
		mHeaderText.setText(R.string.drop_dowm);
	}

	/**
	 * The owner must call this after each load, or no more loads start.
	 */
	public void onLoadMoreComplete() {
		mLoading = false;
		mFooterText.setText(R.string.seen_more);
	}

	/**
	 * false时隐藏“查看更多”，不再加载
	 */
	public void setMore(boolean more) {
		// Hiding the footer and clearing mMore together stop both the click path and the scroll
		// path from loading.
		mMore = more;
		mFooterText.setVisibility(more ? View.VISIBLE : View.GONE);
	}
}
