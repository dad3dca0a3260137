/*
 * Click listener that ends the AboutActivity it was built with by calling finish on any click.
 */
package unnamed;

import android.view.View;

import com.tencent.mpay.activity.AboutActivity;

public class AboutCloseListener implements View.OnClickListener {
	final AboutActivity activity;
	
	public AboutCloseListener(AboutActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View view) {
		this.activity.finish();
	}
}
