/*
 * Opens WebViewActivity on the security-center page, passing its address under "url" and its title
 * under "title". The dialog is not dismissed here.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.tencent.mpay.activity.ChargeStepActivity;
import com.tencent.mpay.activity.WebViewActivity;

public class SecurityCenterListener implements DialogInterface.OnClickListener {
	final ChargeStepActivity activity;
	
    public SecurityCenterListener(ChargeStepActivity activity) {
    	this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
    	
  	  	Intent intent = new Intent();
  	  	intent.putExtra("url", "http://aq.qq.com");
  	  	intent.putExtra("title", "QQ安全中心");
  	  	// An explicit class target starts that activity directly, with no intent resolution.
  	  	intent.setClass(activity, WebViewActivity.class);
  	  	activity.startActivity(intent);

    }
}
