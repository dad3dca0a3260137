/*
 * Background job that saves the plugin APK to Mpay/Mpay.apk on external storage and reports
 * through the PluginDownLoadManager's handler. It uses the backup URL in auto-download mode and
 * the normal URL otherwise, and sets the dialog maximum from the content length. It then copies
 * the body in 1024-byte chunks, sending 1 after each read, 2 at end of stream, and 3 on a
 * malformed URL or I/O error.
 */
package unnamed;

import android.os.Environment;

import com.tencent.mpay.manager.PluginDownLoadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class PluginDownloadTask implements Runnable {
	final PluginDownLoadManager downloadManager;
	
	public PluginDownloadTask(PluginDownLoadManager downloadManager)
	{
		super();
		this.downloadManager = downloadManager;
	}
	
	public void run() {
		HttpURLConnection connection = null;
		InputStream input = null;
		FileOutputStream output = null;
		try {
			URL url;
			if (PluginDownLoadManager.isAutoDownload(this.downloadManager)) {
				url = new URL(PluginDownLoadManager.getBackupDownloadUrl(this.downloadManager));
			} else {
				url = new URL(PluginDownLoadManager.getDownloadUrl(this.downloadManager));
			}
			connection = (HttpURLConnection) url
					.openConnection();
			connection.connect();
			// getContentLength returns -1 when the server sends no length.
			this.downloadManager.progressDialog.setMax(connection
					.getContentLength());
			input = connection.getInputStream();
			File dir = new File(Environment.getExternalStorageDirectory(), "Mpay/");
			// mkdir creates only the last level, and its result is not checked. If the folder is
			// missing, opening the file below throws an IOException, which is reported as 3.
			if (!dir.exists())
				dir.mkdir();
			File apkFile = new File(Environment.getExternalStorageDirectory(), "Mpay/Mpay.apk");
			output = new FileOutputStream(apkFile);
			byte[] buffer = new byte[1024];
			int total = 0;
			do{
				int read = input.read(buffer);
				// Only positive reads add to the total; for example, reads of 1024 and 300 give
				// 1324.
				if (read > 0) total += read;
				PluginDownLoadManager.setProgress(this.downloadManager, total);
				PluginDownLoadManager.getHandler(this.downloadManager).sendEmptyMessage(1);
				if (read <= 0) {
					PluginDownLoadManager.getHandler(this.downloadManager).sendEmptyMessage(2);
					break;
				}
				output.write(buffer, 0, read);
			}while (!PluginDownLoadManager.isCancelled(this.downloadManager));
			output.close();
			input.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			PluginDownLoadManager.getHandler(this.downloadManager).sendEmptyMessage(3);
		} catch (IOException e) {
			e.printStackTrace();
			PluginDownLoadManager.getHandler(this.downloadManager).sendEmptyMessage(3);
		} finally {
			try {
				if (output != null) output.close();
				if (input != null) input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (connection != null) connection.disconnect();
		}
	}
}
