/*
 * Handles the message that ends an update check: a nonzero update flag read from the UpdateManager
 * opens its update dialog with that flag, and a zero flag means no update.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.mpay.component.MyToast;
import com.tencent.mpay.manager.UpdateManager;

public class UpdateCheckResultHandler extends Handler {
	final UpdateManager updateManager;
	
	public UpdateCheckResultHandler(UpdateManager updateManager)
	{
		super();
		this.updateManager = updateManager;
	}
	
	public void handleMessage(Message msg) {
		int updateFlag = UpdateManager.getIndUpdateFlag(this.updateManager);
		if (updateFlag != 0) {
			UpdateManager.showUpdateDialog(this.updateManager, updateFlag);
		} else if (!UpdateManager.isSilentCheck(this.updateManager)) {
			new MyToast(UpdateManager.getContext(this.updateManager), "已经是最新版本了！", Toast.LENGTH_LONG).show();
		}
	}
}
