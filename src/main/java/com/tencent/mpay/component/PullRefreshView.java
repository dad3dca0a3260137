/*
 * Turns a vertical layout holding a header and a list into a pull-to-refresh control, driven by a
 * GestureDetector that sees every touch first. onScroll moves the view between the states in
 * state: 1 is hidden, 3 is dragging and 2 is refreshing. While dragging it shifts the header and
 * the list together. On finger-up, dispatchTouchEvent either collapses the header or calls the
 * refresh listener and starts refreshing. finishRefresh or close later slide the header away.
 * Whenever refreshing is false, onLayout parks the header above the top edge.
 */
package com.tencent.mpay.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.tencent.mpay.R;

import unnamed.PullRefreshAnimationListener;
import unnamed.PullRefreshOffsetCalculator;

public class PullRefreshView extends LinearLayout implements GestureDetector.OnGestureListener, Runnable {
	private GestureDetector gestureDetector;
	private PullRefreshHeader header;
	private PullRefreshListView listView;
	/**
	 * Read once from a dimension resource; it is both the header's hidden offset above the top and
	 * the extra height given to the list.
	 */
	private final int headerHeight;
	private OnRefreshListener refreshListener; // 刷新监听器
	private int state = 1; // 1 hidden header ; 2 refreshing ;3 dragtorefresh
	private int threshold = 2; // 手势判断滑动与否的一个阈值
	/**
	 * Records which hint is showing, so showReleaseHint and showPullHint run only when the header
	 * top crosses threshold.
	 */
	private int tipState = 0; // 0 pull ; 1 release
	private PullRefreshOffsetCalculator scrollDamper = null; // 缩放计算器
	private String headerText = ""; // 下拉刷新头部的文字
	/**
	 * While true, onLayout keeps the plain LinearLayout positions, so the header stays in view
	 * below the top edge.
	 */
	boolean refreshing = false;
	public static String getHeaderText(final PullRefreshView pullrefreshview) {
		return pullrefreshview.headerText;
	}
	/**
	 * Sets refreshing before animating, so no layout pass snaps the header back up. Only the list
	 * animation gets a listener, with flag1 false.
	 */
	private void startRefreshing() {
		refreshing = true;
		state = 2;
		header.showLoading(headerText);
		int top = header.getTop();
		animateTo(header, false, false, top, 0, 300);
		
		animateTo(listView, true, false, top, 0, 300);
	}
	/**
	 * Deltas i and j are pixel offsets from the view's laid-out position, and k is the duration in
	 * milliseconds. When flag is set, a PullRefreshAnimationListener built with flag1 is attached
	 * after the animation starts.
	 */
	private void animateTo(View view, boolean flag, boolean flag1, int i, int j, int k) {
		TranslateAnimation transans = new TranslateAnimation(0.0F, 0.0F, i, j);
		transans.setInterpolator(new DecelerateInterpolator());
		transans.setDuration(k);
		view.startAnimation(transans);
		if(flag){
			transans.setAnimationListener(new PullRefreshAnimationListener(this, flag1));
		}
	}
	public static PullRefreshHeader getHeader(final PullRefreshView pullrefreshview) {
		return pullrefreshview.header;
	}
	/**
	 * The requested layout moves the header to -headerHeight, and the animation starts
	 * headerHeight + top lower, so nothing jumps. With headerHeight 120 and top 0, both views are
	 * drawn 120 px low and then slide up. The header may be GONE after a state-2 scroll, so it is
	 * made visible first.
	 */
	private void collapseHeader() {
		refreshing = false;
		state = 1;
		header.setVisibility(View.VISIBLE);
		header.requestLayout();
		animateTo(listView, false, false, headerHeight + header.getTop(), 0, 300);
		animateTo(header, true, true, headerHeight + header.getTop(), 0, 300);
	}
	
	/**
	 * header and listView stay null until onFinishInflate runs.
	 */
	public PullRefreshView(Context context, AttributeSet attributeset) {
		// 在xml中定义的是时候，用到的构造函数。
		// 第一个参数Context是表示上下文语境，第二个参数AttributeSet为所有XML属性的一个集合。
		super(context, attributeset);
		gestureDetector = new GestureDetector(context, this);
		gestureDetector.setIsLongpressEnabled(true);
		headerHeight = context.getResources().getDimensionPixelSize(R.dimen.pullrefresh_header_height);
		scrollDamper = new PullRefreshOffsetCalculator(this);
	}

	public void finishRefresh(final String headerText) {
		this.headerText = headerText;
		collapseHeader();
	}
	
	/**
	 * @brief 更新和刷新策略
	 * 
	 * 用于更新界面动作 可以由APP手动调用
	 */
	public void update() {
		// The listener runs synchronously before the header animates in.
		onRefresh();
		startRefreshing();
	}

	/**
	 * Scrolling is re-enabled because onScroll may have turned it off.
	 */
	public void close() {
		listView.setListViewCanScroll(true);
		collapseHeader();
	}
	
	/**
	 * The detector runs first, so onScroll may already have changed state before the ACTION_UP
	 * checks below. With threshold 2, a header top of -40 collapses, while a top of 10 triggers a
	 * refresh. Every state re-enables list scrolling on finger-up.
	 */
	public boolean dispatchTouchEvent(MotionEvent motionevent) {
		gestureDetector.onTouchEvent(motionevent);
		if (motionevent.getAction() == MotionEvent.ACTION_UP && state == 3) {
			listView.setListViewCanScroll(true);
			if (header.getTop() < threshold) {
				collapseHeader();
			} else {
				onRefresh();
				startRefreshing();
				
			}
		}
		if (motionevent.getAction() == MotionEvent.ACTION_UP && state == 1) {
			listView.setListViewCanScroll(true);
		}
		if (motionevent.getAction() == MotionEvent.ACTION_UP && state == 2) {
			listView.setListViewCanScroll(true);
		}
		// Children still get every event, whatever the detector did.
		return super.dispatchTouchEvent(motionevent);
	}

	public boolean onDown(MotionEvent e) {
		return false;
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		// Both ids must be present in the inflated layout, or the casts and later calls fail.
		header = (PullRefreshHeader) findViewById(R.id.pull_refresh_header);
		listView = (PullRefreshListView) findViewById(R.id.pull_refresh_list);
	}

	public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
		return false;
	}

	protected void onLayout(boolean flag, int i, int j, int k, int l) {
		super.onLayout(flag, i, j, k, l);
		if (!refreshing) {
			// The header sits at -headerHeight..0, and the list is stretched by headerHeight so it
			// still fills the view.
			header.layout(0, -headerHeight, header.getMeasuredWidth(), 0);
			listView.layout(0, 0, listView.getMeasuredWidth(), listView.getMeasuredHeight() + headerHeight);
		}
	}

	public void onLongPress(MotionEvent motionevent) {
	}

	public void onRefresh() {
		// 刷新监听器被调用
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/*
	 *  对手势监听器的实现
	 */
	public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1) {
		boolean flag = false;
		// f1 is the GestureDetector distanceY (previous Y minus current Y), so it is negative when
		// the finger moves down. Nothing happens unless the list has rows and its first row sits
		// exactly at the top.
		if (listView.getChildCount() == 0 || listView.getFirstVisiblePosition() != 0 || listView.getChildAt(0).getTop() != 0) {
			return false;
		}
		switch (state) {
		default:
			break;

		case 1:
			// Entering the drag state moves nothing; movement starts with the next scroll event.
			if (f1 < (float) (-threshold)) {
				state = 3; // 下拉状态
				tipState = 0;
				flag = true;
			} else {
				flag = false;
			}
			break;

		case 3:
			if (f1 > (float) (-threshold)) {
				// f1手势响应滑动Y方向距离（正负）
				// 当松开手指，手势来的时候，会来一个滑动距离很小的手势消息。
				// 在此禁止该消息的Listview滑动
				listView.setListViewCanScroll(false);
			}
			// 此时是下拉状态
			if (f1 < (float) (-threshold)) {
				// 手势做缩放处理，提升用户体验
				// f1 为负表示从上往下滑动，此时由于已经出现的布局容器位置已经调整，手势会造成以下的布局容器位置上取消
				header.offsetTopAndBottom(-scrollDamper.halfValue((int) f1, header.getTop()));
				// Header and list move by the same amount, by the negation of what
				// scrollDamper.halfValue returns.
				listView.offsetTopAndBottom(-scrollDamper.halfValue((int) f1, header.getTop()));
				// 缩放结束
				repaint();

				// 释放降低
				if (header.getTop() > threshold && tipState == 0) {
					header.showReleaseHint(headerText);
					tipState = 1;
				}
				flag = true;
			} else { // f1为正表示从下往上滑动，此时由于已经出现的布局容器位置已经调整，手势会造成以下的布局容器位置上取消
				if (f1 > (float) threshold) {
					if (header.getTop() > -headerHeight) {
						// 手势响应滑动距离由引擎计算出来，此时会有惯性问题。在此仅仅做缩放处理
						int scrollDistance = scrollDamper.halfValue((int) f1, header.getTop());
						if (header.getTop() - scrollDistance < -headerHeight)
							scrollDistance = headerHeight - Math.abs(header.getTop());
						// Clamped so the header stops at -headerHeight. With headerHeight 120, top
						// -100 and a halfValue of 30, -130 would overshoot, so the distance
						// becomes 120 - 100 = 20.
						header.offsetTopAndBottom(-scrollDistance);
						listView.offsetTopAndBottom(-scrollDistance);
						// 缩放结束
						repaint();
						// 释放并下拉
						if (header.getTop() < threshold && tipState == 1) {
							header.showPullHint(headerText);
							tipState = 0;
						}
						flag = true;
					} else { // 此时下拉消息已经结束
						// The header is fully hidden, so dragging ends and a new layout resets
						// both views.
						state = 1;
						this.requestLayout();
						flag = false;
					}
				} else { // f1处理在threshold范围内，不作处理
					flag = false;
				}
			}
			break;

		case 2:
			if (f1 > 0.0F) {
				// During a refresh, any upward move stops the list from scrolling.
				listView.setListViewCanScroll(false);  // 不让ListView滑动，ListView就不会滑动了 
			}
			if (f1 > (float) threshold) {
				//header向上滑动，直到完全隐藏
				if (this.header.getTop() > -headerHeight) {
					// This uses the same hidden layout as onLayout, but refreshing stays true, so
					// the refresh itself continues.
					this.header.layout(0, -headerHeight, this.header.getMeasuredWidth(), 0);
					listView.layout(0, 0, listView.getMeasuredWidth(), listView.getMeasuredHeight() + headerHeight);
					this.header.setVisibility(View.GONE);
					flag = true;
				} else {
					listView.setListViewCanScroll(true);
					flag = false;
				}		
			} else if (f1 < (float) (-threshold)) {
				// 下拉消息
				if (this.header.getTop() < 0) {
					// A downward pull shows the header again but does not move it.
					this.header.setVisibility(View.VISIBLE);
					flag = true;
				} else {
					flag = false;
				}
			} else {
				flag = false;
			}
			break;
		}
		// dispatchTouchEvent ignores the detector's result, so this value does not affect event
		// routing.
		return flag;
	}

	public void onShowPress(MotionEvent motionevent) {
	}

	public boolean onSingleTapUp(MotionEvent motionevent) {
		return false;
	}

	public void repaint() {
		// post queues run() on the view's message queue, and run() invalidates there.
		post(this);
	}

	public void run() {
		invalidate();
	}

	/*
	 * 设置listview的适配器
	 */
	public void setAdapter(ListAdapter listadapter) {
		listView.setAdapter(listadapter);
	}
	
	/*
	 * 设置列表项点击监听器
	 */
	public void setOnItemClik(AdapterView.OnItemClickListener onitemclicklistener) {
		listView.setOnItemClickListener(onitemclicklistener);
	}

	public void setOnRefreshListener(OnRefreshListener onrefreshlistener) {
		refreshListener = onrefreshlistener;
	}

	/**
	 * 刷新事件监听器 通过onRefresh()回调
	 */
	public interface OnRefreshListener {
		public void onRefresh();
	}
}
