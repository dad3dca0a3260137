/*
 * Pages are laid out left to right, and currentScreen is the page the view rests on or is
 * animating to. A horizontal drag past the touch slop is taken from the children. onTouchEvent
 * then moves the content with the finger, and on release it picks a page by fling speed or by the
 * nearest page edge. The Scroller animates the move, and computeScroll drives it frame by frame.
 * The listener hears every scroll change, each drag move, each page change and each ACTION_DOWN.
 */
package com.tencent.mpay.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Shows its children side by side, one screen wide each, and pages between them by a horizontal
 * swipe or by setDisplayedChild.
 */
public class HorizonScrollLayout extends ViewGroup {
	/**
	 * Pixels per second, since onTouchEvent computes velocity in units of 1000 ms; a faster
	 * release turns exactly one page.
	 */
	private static final int SNAP_VELOCITY = 600;

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	/**
	 * snapToScreen sets this when the animation starts, not when it ends.
	 */
	private int currentScreen = 0;
	private int touchSlop;
	private float lastMotionX;
	private float lastMotionY;
	private boolean dragging = false;
	private OnTouchScrollListener listener;

	public HorizonScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		// The finger must move further than this before a move counts as a swipe, so taps still
		// reach the children.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnTouchScrollListener(OnTouchScrollListener listener) {
		this.listener = listener;
	}

	/**
	 * Jumps to the page without animation and without telling the listener.
	 */
	public void setDisplayedChild(int index) {
		if (index < 0 || index >= getChildCount()) {
			return;
		}
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
		currentScreen = index;
		// Before the first layout getWidth is 0 and this scrolls to 0; onLayout then applies
		// currentScreen * width once the scroller is idle.
		scrollTo(index * getWidth(), 0);
	}

	public int getDisplayedChild() {
		return currentScreen;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each child is measured at exactly this width, so every page is one view wide; the height
		// is the tallest child, resolved against the parent spec.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = 0;
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(childWidthSpec, heightMeasureSpec);
			height = Math.max(height, child.getMeasuredHeight());
		}
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			child.layout(left, 0, left + width, child.getMeasuredHeight());
			left += width;
		}
		// If children were removed, the page index is clamped to the last one, or to 0 when there
		// are none.
		if (currentScreen >= getChildCount()) {
			currentScreen = Math.max(0, getChildCount() - 1);
		}
		// Realigning only while idle keeps layout passes during a snap from cutting it short; for
		// example, width 480 on page 2 gives scrollX 960.
		if (scroller.isFinished()) {
			scrollTo(currentScreen * (r - l), 0);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// This runs before intercept and before the children, so the listener sees every down,
		// even when a child takes the gesture.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
			listener.onTouch(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastMotionX = ev.getX();
			lastMotionY = ev.getY();
			// A touch during a running snap is taken at once, so the user can catch the page while
			// it moves.
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - lastMotionX);
			float dy = Math.abs(ev.getY() - lastMotionY);
			// With slop 16, a move of dx 20 and dy 10 is taken, while dx 20 and dy 30 is left to
			// the children.
			if (dx > touchSlop && dx > dy) {
				dragging = true;
				lastMotionX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving left gives a positive delta, and the result is clamped to 0 through
			// the last page's left edge; with 3 pages of 480, scrollX 950 plus 30 gives 960.
			int deltaX = (int) (lastMotionX - x);
			lastMotionX = x;
			int maxX = Math.max(0, (getChildCount() - 1) * getWidth());
			int target = Math.max(0, Math.min(maxX, getScrollX() + deltaX));
			scrollTo(target, 0);
			if (listener != null) {
				listener.onMoved(this, ev.getX(), ev.getY());
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) velocityTracker.getXVelocity();
			// A positive velocity means the finger moved right, so the view goes back one page;
			// for example, 800 px/s on page 1 goes to page 0.
			if (velocityX > SNAP_VELOCITY && currentScreen > 0) {
				snapToScreen(currentScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && currentScreen < getChildCount() - 1) {
				snapToScreen(currentScreen + 1);
			} else {
				snapToDestination();
			}
			// The tracker is obtained lazily on the next event, so each gesture gets a fresh one.
			velocityTracker.recycle();
			velocityTracker = null;
			dragging = false;
			break;
		}
		return true;
	}

	private void snapToDestination() {
		int width = getWidth();
		// Rounds at half a page: width 480 and scrollX 700 give (700 + 240) / 480 = 1. A width of
		// 0 keeps the current page and avoids dividing by zero.
		snapToScreen(width == 0 ? currentScreen : (getScrollX() + width / 2) / width);
	}

	private void snapToScreen(int screen) {
		screen = Math.max(0, Math.min(screen, getChildCount() - 1));
		int delta = screen * getWidth() - getScrollX();
		// The animation runs 2 ms per pixel, so 240 px takes 480 ms; a zero delta does not
		// animate.
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		boolean changed = screen != currentScreen;
		currentScreen = screen;
		invalidate();
		// The listener is told only when the page differs, and at the start of the animation.
		if (changed && listener != null) {
			listener.onScreenChanged(screen);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			// Each frame requests the next, until computeScrollOffset reports the scroller
			// finished.
			postInvalidate();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			listener.onScrollChanged(oldl, l);
		}
	}

	/**
	 * Listener of HorizonScrollLayout: scrolling, dragging, the page a swipe settles on, and touches.
	 */
	public interface OnTouchScrollListener {

		void onScrollChanged(int from, int to);

		void onMoved(View view, float x, float y);

		void onScreenChanged(int screen);

		void onTouch(MotionEvent event);
	}
}
