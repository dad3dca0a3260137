/*
 * Progress dialog whose cancel also sets the manager's downloadCancelled flag, which the download
 * loop polls, and exits the process when the update flag is 2.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import com.tencent.mpay.manager.UpdateManager;

//对话框取消时的处理
//更新标志为2时取消即退出程序
public class UpdateProgressDialog extends ProgressDialog{
	
	final UpdateManager updateManager;
	
	public UpdateProgressDialog(UpdateManager updateManager, Context context) {
		super(context);
		this.updateManager = updateManager;
	}
	
	/**
	 * UpdateHandler calls this on completion too, so a finished download with flag 2 also ends the
	 * process.
	 */
	public void cancel() {
		super.cancel();
		updateManager.downloadCancelled = true;
		if(updateManager.getIndUpdateFlag()==2){
			System.exit(0);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
}
