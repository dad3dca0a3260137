/*
 * Drives the upgrade progress dialog on the handler's thread from ApkDownloadTask messages. what 1
 * sets progress to the manager's downloaded-byte count; 2 shows completion, starts installation
 * and closes the dialog; 3 shows a retry message. Other values are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.mpay.manager.UpdateManager;

//升级下载时进度的动态变化
public class UpdateHandler extends Handler{
		
		final UpdateManager updateManager;
		
		public UpdateHandler(UpdateManager updateManager) {
			super();
			this.updateManager = updateManager;
		}

		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1: {
					updateManager.progressDialog.setProgress(updateManager.getDownloadedBytes());
					break;
				}
				case 2:{
					updateManager.progressDialog.setMessage("更新完成");
					updateManager.triggerInstall();
					updateManager.progressDialog.cancel();
					break;
				}
				case 3:{
					updateManager.progressDialog.setMessage("下载失败，请稍后重试");
					break;
				}
			}
		}
}
