package unnamed;

import com.tencent.mpay.component.PullRefreshListView;

/**
 * Runnable that sends an empty message 0 to the PullRefreshListView's handler when run, moving the
 * work onto that handler's thread.
 */
public class PullRefreshRunnable implements Runnable {
	final PullRefreshListView refreshListView;
	
	public PullRefreshRunnable(PullRefreshListView refreshListView)
	{
		this.refreshListView = refreshListView;
	}
	
	public void run() {
		this.refreshListView.handler.sendEmptyMessage(0);
	}
}
