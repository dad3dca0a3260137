/*
 * Handler that shows the application's pending toast text as a long MyToast, reading the text from
 * BaseApplicationImpl.getPendingToastText for the stored app.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.mpay.BaseApplicationImpl;
import com.tencent.mpay.component.MyToast;
import com.tencent.qphone.base.util.BaseApplication;

public class AppToastHandler extends Handler {
	final BaseApplicationImpl app;
	
	public AppToastHandler(BaseApplicationImpl app)
	{
		super();
		this.app = app;
	}
	
	public void handleMessage(Message msg) {
		switch(msg.what)
		{
		// Only what 0 is handled, and any other message is dropped silently.
		case 0:
			new MyToast(BaseApplication.getContext(), BaseApplicationImpl.getPendingToastText(app), Toast.LENGTH_LONG).show();
			break;
		}
	}
}
