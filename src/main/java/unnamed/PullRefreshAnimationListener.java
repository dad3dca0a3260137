/*
 * Animation listener for the pull-refresh view. When an animation ends and finishOnEnd was true,
 * the header shows its last-updated text using the view's header text. Start and repeat events do
 * nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.tencent.mpay.component.PullRefreshView;

public class PullRefreshAnimationListener implements Animation.AnimationListener {
	final PullRefreshView refreshView;
	final boolean finishOnEnd;
	
	public PullRefreshAnimationListener(PullRefreshView refreshView, boolean finishOnEnd)
	{
		this.refreshView = refreshView;
		this.finishOnEnd = finishOnEnd;
	}
	
	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		if (this.finishOnEnd) {
			PullRefreshView.getHeader(this.refreshView).showLastUpdated(PullRefreshView.getHeaderText(this.refreshView));
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
