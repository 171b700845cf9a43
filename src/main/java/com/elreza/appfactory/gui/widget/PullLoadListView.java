/*
 * A ListView with pull-to-refresh at the top and load-more at the bottom, both reported through
 * GoodsRefreshListener. Dragging down at the top grows the header's content. Releasing past
 * headerHeight sets refreshing and calls onRefresh; releasing below it collapses the header.
 * Load-more starts from a tap on the footer or when scrolling comes to rest on the last row, and
 * it sets loading. The caller ends each cycle with stopRefresh, stopLoadMore or setPullLoadEnable.
 * While either flag is set, no new load-more starts.
 */
package com.elreza.appfactory.gui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView。头部（下拉刷新）是列表的第一个header，
 * 底部“查看更多”在setAdapter时作为最后一个footer加入。
 */
public class PullLoadListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

	private GoodsRefreshListener listViewListener;
	// 使用者自己的滚动监听
	private AbsListView.OnScrollListener scrollListener;
	private LinearLayout headerContent;
	private TextView headerHint, headerTime;
	private TextView footerView;
	private boolean pullRefreshEnable = true, pullLoadEnable = true;
	private boolean refreshing, loading, footerAdded;
	// 松开即刷新的高度
	private int headerHeight;
	/**
	 * The header content's current height in pixels. It is never negative, and 0 means hidden.
	 */
	private float visibleHeight;
	/**
	 * -1 means no touch is in progress, so the first move measures from its own position.
	 */
	private float lastY = -1;

	public PullLoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// The list has to receive scroll callbacks itself to detect the bottom. super is called
		// here, and the overridden setOnScrollListener only stores the caller's listener so it can
		// be forwarded.
		super.setOnScrollListener(this);
		// 60dp, for example 180px at density 3. The footer row uses the same height.
		headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		LinearLayout header = new LinearLayout(context);
		headerContent = new LinearLayout(context);
		headerContent.setOrientation(LinearLayout.VERTICAL);
		headerContent.setGravity(Gravity.CENTER);
		headerHint = new TextView(context);
		headerHint.setText("下拉刷新");
		headerHint.setTextColor(Color.GRAY);
		headerTime = new TextView(context);
		headerTime.setTextColor(Color.GRAY);
		headerTime.setVisibility(View.GONE);
		headerContent.addView(headerHint);
		headerContent.addView(headerTime);
		// The content starts at height 0, collapsed. setVisibleHeight changes it from here on.
		header.addView(headerContent, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// The header is not selectable, so taps on it are ignored.
		addHeaderView(header, null, false);

		footerView = new TextView(context);
		footerView.setText("查看更多");
		footerView.setTextColor(Color.GRAY);
		footerView.setGravity(Gravity.CENTER);
		footerView.setHeight(headerHeight);
		footerView.setOnClickListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// “查看更多”要在使用者的footer之后，所以在第一次setAdapter时加入
		if (!footerAdded) {
			footerAdded = true;
			LinearLayout footer = new LinearLayout(getContext());
			footer.addView(footerView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			// footerAdded stays true, so calling setAdapter again does not add a second footer.
			addFooterView(footer, null, false);
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		scrollListener = l;
	}

	public void setXListViewListener(GoodsRefreshListener l) {
		listViewListener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		// Disabling also hides a header that is partly pulled out.
		if (!enable) {
			setVisibleHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		// Callers that set the next page's state here (e.g. LoadVotesTask) end a load-more with it.
		loading = false;
		footerView.setVisibility(enable ? View.VISIBLE : View.GONE);
		if (enable) {
			footerView.setText("查看更多");
		}
	}

	public void setRefreshTime(String time) {
		headerTime.setText("最后更新：" + time);
		headerTime.setVisibility(View.VISIBLE);
	}

	/** 刷新结束，收起头部 */
	public void stopRefresh() {
		// The guard makes a call with no refresh in progress do nothing.
		if (refreshing) {
			refreshing = false;
			headerHint.setText("下拉刷新");
			setVisibleHeight(0);
		}
	}

	/** 加载结束，恢复“查看更多” */
	public void stopLoadMore() {
		if (loading) {
			loading = false;
			footerView.setText("查看更多");
		}
	}

	private void setVisibleHeight(float height) {
		// Clamping at 0 keeps an upward push from producing a negative height.
		visibleHeight = height < 0 ? 0 : height;
		headerContent.getLayoutParams().height = (int) visibleHeight;
		headerContent.requestLayout();
	}

	private void startLoadMore() {
		// Nothing happens while disabled, loading or refreshing, so repeated taps or scroll stops
		// fire onLoadMore once per cycle.
		if (pullLoadEnable && !loading && !refreshing) {
			loading = true;
			footerView.setText("正在加载...");
			if (listViewListener != null) {
				listViewListener.onLoadMore();
			}
		}
	}

	@Override
	public void onClick(View v) {
		startLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A move without a recorded down starts measuring here, which gives a delta of 0.
			if (lastY == -1) {
				lastY = ev.getRawY();
			}
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// 列表在顶部时，下拉拉出头部
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& (visibleHeight > 0 || deltaY > 0)) {
				// Dividing by 1.8 makes the header grow slower than the finger: a 90px drag adds
				// 50px. The visibleHeight > 0 condition lets an upward drag shrink the header
				// again.
				setVisibleHeight(visibleHeight + deltaY / 1.8f);
				headerHint.setText(visibleHeight > headerHeight ? "松开刷新数据" : "下拉刷新");
				// This keeps the list at its first row while the header is pulled out.
				setSelection(0);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			// If the header is past headerHeight, for example 200px against 180, a refresh starts
			// and the header settles at exactly 180. At 150 it closes instead.
			if (!refreshing && visibleHeight > 0) {
				if (visibleHeight > headerHeight) {
					refreshing = true;
					headerHint.setText("正在刷新...");
					setVisibleHeight(headerHeight);
					if (listViewListener != null) {
						listViewListener.onRefresh();
					}
				} else {
					setVisibleHeight(0);
				}
			}
			break;
		}
		// super still handles every event, so ordinary scrolling and clicks keep working.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停在列表底部时加载更多
		if (scrollState == SCROLL_STATE_IDLE && getCount() > getHeaderViewsCount() + getFooterViewsCount()
				&& getLastVisiblePosition() == getCount() - 1) {
			// A load needs more rows than the header and footer, so an empty list never loads on
			// its own. With 1 header, 10 items and 1 footer, the count is 12 and the last visible
			// position must be 11.
			startLoadMore();
		}
		// The caller's listener is called after this list has handled the state change.
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
