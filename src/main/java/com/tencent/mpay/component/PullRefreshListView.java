/*
 * A ListView whose touch input can be switched off, with a helper that jumps to row 1 and then
 * posts a follow-up task on its own handler after 40 ms.
 */
package com.tencent.mpay.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import unnamed.ListHandler;
import unnamed.PullRefreshRunnable;

public class PullRefreshListView extends ListView
{
  public Handler handler = new ListHandler(this);
  private boolean scrollEnabled = true;

  public PullRefreshListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  /**
   * Returning false while disabled drops the event before the list or its rows see it.
   */
  public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
  {
    if (!this.scrollEnabled) {
        return this.scrollEnabled;
    }
    return super.dispatchTouchEvent(paramMotionEvent);
  }

  public void setListViewCanScroll(boolean paramBoolean)
  {
    this.scrollEnabled = paramBoolean;
  }
  
  public void setSmoothSelection(int positon)
  {
	  setSelection(1);
	  handler.postDelayed(new PullRefreshRunnable(this), 40L);
  }
}
