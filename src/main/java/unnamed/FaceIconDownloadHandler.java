/*
 * Handler that downloads a face icon. For a message with what 1, it takes the URL from the bundle
 * key faceurl, fetches it with HTTP GET and passes the whole body as bytes to the FaceIconManager
 * callback.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tencent.mpay.manager.FaceIconManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FaceIconDownloadHandler extends Handler {
	final FaceIconManager faceIconManager;
	
	public FaceIconDownloadHandler(FaceIconManager faceIconManager)
	{
		super();
		this.faceIconManager = faceIconManager;
	}
	
	public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		Bundle data = msg.getData();
		String faceUrl = data.getString("faceurl");
		HttpURLConnection connection = null;
		try {
			URL url = new URL(faceUrl);
			connection = (HttpURLConnection) url.openConnection();
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(5000);
			connection.connect();
			InputStream input = connection.getInputStream();
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			// The body is read in 1024-byte chunks until end of stream and is held in memory in
			// full.
			while ((len = input.read(buffer)) != -1) {
				output.write(buffer, 0, len);
			}
			byte[] result = output.toByteArray();
			output.close();
			input.close();
			FaceIconManager.getCallback(this.faceIconManager).onFaceIconReceived(result);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) connection.disconnect();
		}
	}
}
