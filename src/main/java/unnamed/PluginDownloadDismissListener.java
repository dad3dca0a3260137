/*
 * Dialog button listener that only dismisses the dialog that was clicked. The stored download
 * manager is never touched, so no download follows from this button.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mpay.manager.PluginDownLoadManager;

public class PluginDownloadDismissListener implements DialogInterface.OnClickListener {
	final PluginDownLoadManager downloadManager;
	
	public PluginDownloadDismissListener(PluginDownLoadManager downloadManager)
	{
		super();
		this.downloadManager = downloadManager;
	}
	
	public void onClick(DialogInterface dialog, int button) {
		dialog.dismiss();
	}
}
