/*
 * Links a HorizonScrollLayout's touch-scroll callbacks to a PayTabContainer. A screen change
 * highlights the tab for the new screen index, and each touch sends message 1 to the container's
 * handler. Scroll and move events are ignored.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.mpay.component.HorizonScrollLayout;
import com.tencent.mpay.component.PayTabContainer;

public class PayTabScrollListener implements HorizonScrollLayout.OnTouchScrollListener {
	final PayTabContainer payTabContainer;
	
	public PayTabScrollListener(PayTabContainer payTabContainer) {
		this.payTabContainer = payTabContainer;
	}

	@Override
	public void onScrollChanged(int from, int to) {
		
	}

	@Override
	public void onMoved(View view, float x, float y) {
		
	}

	@Override
	public void onScreenChanged(int screen) {
		PayTabContainer.highlightTabOf(this.payTabContainer, screen);
	}

	@Override
	public void onTouch(MotionEvent event) {
		// The container's handler may be null, so it is checked before a message is sent.
		if (PayTabContainer.getHandler(this.payTabContainer) != null) {
			PayTabContainer.getHandler(this.payTabContainer).sendEmptyMessage(1);
		}
	}
}
