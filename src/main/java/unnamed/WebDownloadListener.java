/*
 * Handles WebView download requests. Without mounted external storage it shows a centered toast;
 * otherwise it starts a FileDownloadTask with the URL as its only parameter.
 */
package unnamed;

import android.os.Environment;
import android.webkit.DownloadListener;
import android.widget.Toast;
import android.view.Gravity;

import com.tencent.mpay.activity.WebViewActivity;

//文件下载监听
public class WebDownloadListener implements	DownloadListener {
	final WebViewActivity activity;

	public WebDownloadListener(WebViewActivity activity) {
		this.activity = activity;
	}

	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		// Only MEDIA_MOUNTED passes, so read-only or absent storage both count as unavailable.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast toast = Toast.makeText(activity, "需要SD卡。", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			(new FileDownloadTask(activity)).execute(new String[] { url });
		}
	}
}
