package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.mpay.component.PullRefreshListView;

/**
 * Takes PullRefreshRunnable's message (what 0) and puts the list back at its top.
 */
public class ListHandler extends Handler {
	final PullRefreshListView listView;

	public ListHandler(PullRefreshListView listView) {
		this.listView = listView;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			this.listView.setSelection(0);
		}
	}
}
