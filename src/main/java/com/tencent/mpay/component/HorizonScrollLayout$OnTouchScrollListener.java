package com.tencent.mpay.component;

import android.view.MotionEvent;
import android.view.View;

/**
 * Listener of HorizonScrollLayout: scrolling, dragging, the page a swipe settles on, and touches.
 */
public interface HorizonScrollLayout$OnTouchScrollListener {

	void onScrollChanged(int from, int to);

	void onMoved(View view, float x, float y);

	void onScreenChanged(int screen);

	void onTouch(MotionEvent event);
}
