/*
 * Posts a request to the /add path through AppEngineClient with a single reference parameter,
 * reads the whole response body as UTF-8 into a string and logs it. Any exception from the request
 * or the read is logged and swallowed, so whoever runs this task gets neither a result nor an
 * error signal. The reader is closed in finally only when it was opened.
 */
package unnamed;

import android.util.Log;

import camera.agiro.scanner.android.AppEngineClient;

import com.tencent.mpay.activity.CaptureActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CaptureUploadTask implements Runnable{
	
	final CaptureActivity captureActivity;
	
	public CaptureUploadTask(CaptureActivity captureActivity) {
		this.captureActivity = captureActivity;
	}

	public void run() {
		AppEngineClient appEngineClient = new AppEngineClient(captureActivity, "");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("reference", "12345678"));
		Reader in = null;
		try {
			Writer dst = new StringWriter();
			HttpResponse response = appEngineClient.makeRequest("/add", params);
			in = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent(), "UTF-8"));
			// Copies the body in chunks of 1024 chars until read returns -1, so a body of any
			// length is joined in the StringWriter.
			char[] buff = new char[1024];
			int l;
			while ((l = in.read(buff)) != -1) {
				dst.write(buff, 0, l);
			}
			Log.e("aGiro.CaptureActivity", "Got: " + dst.toString());
		} catch (Exception e) {
			Log.e("aGiro.CaptureActivity", e.getMessage(), e);
		} finally {
			try {
				if (in != null) in.close();
			} catch (IOException e) {
				Log.e("aGiro.CaptureActivity", e.getMessage(), e);
			}
		}
	}
}
