/*
 * A click listener that finishes the stored result activity on any click, without checking which
 * view fired it.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.mpay.activity.QueryQQCardResultActivity;

public class FinishClickListener implements OnClickListener {
	final QueryQQCardResultActivity activity;

	public FinishClickListener(QueryQQCardResultActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
