/*
 * Dialog button listener that confirms a plugin download. It dismisses the prompt, then asks the
 * PluginDownLoadManager to show its progress dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mpay.manager.PluginDownLoadManager;

public class PluginDownloadConfirmListener implements DialogInterface.OnClickListener {
	final PluginDownLoadManager downloadManager;
	
	public PluginDownloadConfirmListener(PluginDownLoadManager downloadManager)
	{
		super();
		this.downloadManager = downloadManager;
	}
	
	public void onClick(DialogInterface dialog, int button) {
		dialog.dismiss();
		PluginDownLoadManager.showProgressDialog(this.downloadManager);
	}
}
