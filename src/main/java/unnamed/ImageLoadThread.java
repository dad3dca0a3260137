/*
 * Fetches an image on its own thread, but only when the update manager's stored message has what
 * 1; the image URL and target URL come from that message's data bundle. The whole body is buffered
 * in memory and then passed, with the target URL, to the manager's callback. That callback
 * therefore runs on this worker thread, not the UI thread. Any failure is printed and the callback
 * is skipped.
 */
package unnamed;

import com.tencent.mpay.manager.UpdateManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//异步线程加载图片
public class ImageLoadThread extends Thread{
	
	final UpdateManager updateManager;
	
	public ImageLoadThread(UpdateManager updateManager) {
		super();
		this.updateManager = updateManager;
	}

	public void run() {
		// For any other what value the thread ends without doing anything.
		if(updateManager.getUpdateMessage().what==1){
			String imgUrl=updateManager.getUpdateMessage().getData().getString("imageUrl");
			String toURL=updateManager.getUpdateMessage().getData().getString("toUrl");
			HttpURLConnection connection = null;
			try {
				URL url = new URL(imgUrl);
				connection = (HttpURLConnection) url
						.openConnection();
				connection.setRequestMethod("GET");
				// Sets only a five-second connect timeout; no read timeout is set.
				connection.setConnectTimeout(5000);
				connection.connect();
				InputStream inputStream = connection.getInputStream();
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = 0;
				while ((len = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, len);
				}
				byte[] array = outputStream.toByteArray();
				outputStream.close();
				inputStream.close();
				updateManager.getCallBack().onUpdateReceived(array,toURL);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (connection != null) connection.disconnect();
			}
		}
	}
}
