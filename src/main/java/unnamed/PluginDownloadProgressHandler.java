/*
 * Turns PluginDownloadTask's messages into changes to the manager's progress dialog. Message 1
 * updates the bar, 2 reports completion and installs, and 3 shows a failure text.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.mpay.manager.PluginDownLoadManager;

public class PluginDownloadProgressHandler extends Handler {

	final PluginDownLoadManager downloadManager;
	
	public PluginDownloadProgressHandler(PluginDownLoadManager downloadManager)
	{
		super();
		this.downloadManager = downloadManager;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.downloadManager.progressDialog
					.setProgress(PluginDownLoadManager.getProgress(this.downloadManager));
			break;
		case 2:
			this.downloadManager.progressDialog.setMessage("下载完成");
			// Installing starts before the dialog is cancelled. On message 3 the dialog stays open
			// with the error text.
			PluginDownLoadManager.installApk(this.downloadManager);
			this.downloadManager.progressDialog.cancel();
			break;
		case 3:
			this.downloadManager.progressDialog.setMessage("下载失败，请稍后重试");
			break;
		default:
			break;
		}
	}
}
