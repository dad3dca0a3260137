/*
 * Worker thread that fetches the image at the QueryBalanceManager's picture URL with HTTP GET and
 * hands the full bytes to the manager's callback through onVerifyPicture. Running on its own
 * thread keeps the blocking network read off the caller's thread.
 */
package unnamed;

import com.tencent.mpay.manager.QueryBalanceManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class QueryBalanceThread extends Thread {
	final QueryBalanceManager balanceManager;
	
	public QueryBalanceThread(QueryBalanceManager manager)
	{
		super();
		this.balanceManager = manager;
	}
	
	public void run() {
		HttpURLConnection connection = null;
		try {
			URL url = new URL(QueryBalanceManager.getPicUrl(this.balanceManager));
			connection = (HttpURLConnection) url
					.openConnection();
			connection.setRequestMethod("GET");
			// Only connecting has a 5-second timeout; no read timeout is set.
			connection.setConnectTimeout(5000);
			connection.connect();
			InputStream input = connection.getInputStream();
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = input.read(buffer)) != -1) {
				output.write(buffer, 0, len);
			}
			byte[] result = output.toByteArray();
			output.close();
			input.close();
			QueryBalanceManager.getCallback(this.balanceManager).onVerifyPicture(result);
			connection.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) connection.disconnect();
		}
	}
}
