/*
 * Opens the feedback web page in WebViewActivity, passing the url and title as extras, with a
 * slide-in animation, and counts the tap on LogManager.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.MyInfoActivity;
import com.tencent.mpay.activity.WebViewActivity;
import com.tencent.mpay.manager.AccountManager;
import com.tencent.mpay.manager.LogManager;

/**
 * 意见反馈Click Listener
 *
 */
public class FeedbackClickListener implements View.OnClickListener {
	final MyInfoActivity activity;
	
	public FeedbackClickListener(MyInfoActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
       	String sid = "";
    	// A logged-in user's pin is sent as sid; otherwise a fixed value is used. Either value is
    	// URL-encoded so characters such as & or = cannot break the query string.
    	if(AccountManager.getInstance().autoLogin)
    		sid = AccountManager.getInstance().pin;
    	else
    		sid = "ANONYMOUS_SID_PLACEHOLDER";
    	
    	String url = "https://wap.portal.example/g/s?sid=" + Uri.encode(sid) + "&aid=wapsupport&fid=535";
		Intent intent = new Intent();
		intent.putExtra("url", url);
		intent.putExtra("title", "意见反馈");
		intent.setClass(activity, WebViewActivity.class);
		activity.startActivity(intent);
		// Must follow startActivity so the animation applies to that transition.
		activity.overridePendingTransition(R.anim.activity_slide_in_from_right, R.anim.activity_slide_out_to_left);
    	LogManager.getInstance().feedbackClickCount++;
	}
}
