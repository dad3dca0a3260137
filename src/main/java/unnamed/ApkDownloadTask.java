/*
 * Downloads the update package from UpdateManager's URL into Mpay/Mpay.apk on external storage and
 * reports progress through the manager's progress handler. It sends what 1 after each read, what 2
 * at end of stream and what 3 on a URL or I/O error. The downloaded-byte count is stored on the
 * manager before each what 1, so the handler reads the current total. The manager's cancel flag is
 * checked after each written chunk, and a cancel stops the loop without sending what 2.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;

import com.tencent.mpay.manager.UpdateManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

//升级下载
public class ApkDownloadTask implements Runnable{
		
		final UpdateManager updateManager;
		
		public ApkDownloadTask(UpdateManager updateManager) {
			this.updateManager = updateManager;
		}

		public void run() {
			int lengthOfFile = 1;
			int downloadCount = 0;
			int updateSize=0;
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			Log.d("UpdateManager", "下载中。。。");
			try {
				URL url = new URL(updateManager.getApkUrl());
				conn = (HttpURLConnection) url.openConnection();
				conn.connect();
                // The content length becomes the dialog maximum; HttpURLConnection reports -1 when
                // the server gives no length.
                lengthOfFile = conn.getContentLength();
                updateManager.progressDialog.setMax(lengthOfFile);
                is = conn.getInputStream();
                File file = new File(Environment.getExternalStorageDirectory(), "Mpay/");
                // Creates the Mpay folder only when it is absent; mkdir makes just this one level.
                if (!file.exists())
                	file.mkdir();
                File apkFile = new File(Environment.getExternalStorageDirectory(), "Mpay/Mpay.apk");
                // Opening the stream overwrites any earlier Mpay.apk from the start.
                fos = new FileOutputStream(apkFile);
                int numread = 0;
                byte buf[] = new byte[1024];
                while (true) {
                	numread = is.read(buf);
                	// Reads of 0 or -1 add nothing, so downloadCount is the running total; reads
                	// of 1024 then 500 bytes give 1524.
                	if (numread > 0) downloadCount += numread;
		            updateSize = downloadCount;
		            updateManager.setDownloadedBytes(updateSize);
		            updateManager.getProgressHandler().sendEmptyMessage(1);
	                // The progress message for the final read has already gone out, so the handler
	                // sees a last progress update and then completion.
	                if (numread <= 0) {
	                	updateManager.getProgressHandler().sendEmptyMessage(2);
	                	break;
	                }
	                fos.write(buf, 0, numread);
		            if(updateManager.isDownloadCancelled()) break;
		        }
				fos.close();
				is.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
				updateManager.getProgressHandler().sendEmptyMessage(3);
			} catch (IOException e) {
				e.printStackTrace();
				updateManager.getProgressHandler().sendEmptyMessage(3);
			} finally {
				try {
					if (fos != null) fos.close();
					if (is != null) is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (conn != null) conn.disconnect();
			}
		}
}
