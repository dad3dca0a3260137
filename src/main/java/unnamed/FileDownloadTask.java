/*
 * Downloads a file for the web activity off the main thread. The URL's last path segment,
 * URL-decoded, becomes a file name under external storage, and the file is fetched over HTTP only
 * when it is absent. onPreExecute shows the activity's progress dialog and doInBackground hands
 * the work to downloadFile. onPostExecute hides the dialog, then either shows an error toast or
 * opens the saved file. A null file name is the one failure signal passed from the background step
 * to the result step.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.tencent.mpay.activity.WebViewActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

//异步下载文件任务
public class	FileDownloadTask	extends	AsyncTask	{
				final WebViewActivity activity;
	public	FileDownloadTask(WebViewActivity activity)	{
			this.activity	=	activity;
	}
	protected	String	downloadFile(	String[]	urls	)	{
					String	url	=	urls[0];
					// Example: a URL ending in "/my%20file.pdf" gives "my file.pdf". A URL ending
					// in "/" gives an empty name, which resolves to the storage directory itself
					// and fails the check below.
					String	fileName	=	URLDecoder.decode(url.substring(url.lastIndexOf("/")	+	1));

					Log.i("tag",	"fileName="	+	fileName);

					File	baseDir	=	Environment.getExternalStorageDirectory();
					File	file	=	new	File(baseDir,	fileName);
					// Rejects names such as "../x" whose canonical path leaves the storage
					// directory; the null return makes showResult report an error.
					if	(	!isInsideDir(baseDir,	file)	)	{
							return	null;
					}
					// An existing file is reused without any request, and its name is still
					// returned as success.
					boolean	fileExists	=	file.exists();

					if(	!fileExists){	
							try	{
											HttpClient	httpClient	=	new	DefaultHttpClient();

											HttpGet	httpGet	=	new	HttpGet(url);
											HttpResponse	httpRep	=	httpClient.execute(httpGet);

											if(	200	==	httpRep.getStatusLine().getStatusCode()	)	{
													InputStream	inputStream	=	httpRep.getEntity().getContent();

													activity.saveToSdCard(fileName,	inputStream);
													// saveToSdCard gives no result here, so success is
													// judged by whether the file now exists.
													if	(	!file.exists()	)	{
															fileName	=	null;
													}
													inputStream.close();
											}	else	{	
													// Any status other than 200 counts as failure.
													fileName	=	null;		
											}
							}	catch	(Exception	e)	{
											e.printStackTrace();
											fileName	=	null;
											return	fileName;
							}
					}	else	{
							Log.i(	"tag",	"The file has already exists.");
					}

					return	fileName;
	}
	private	static	boolean	isInsideDir(	File	baseDir,	File	file	)	{
			try	{
					String	base	=	baseDir.getCanonicalPath();
					String	path	=	file.getCanonicalPath();
					// The trailing separator stops a sibling such as "/sdcard2" from matching the
					// base "/sdcard".
					String	prefix	=	base.endsWith(File.separator)	?	base	:	base	+	File.separator;
					return	path.startsWith(prefix);
			}	catch	(IOException	e)	{
					// If either path cannot be resolved, the file is treated as outside the
					// directory.
					return	false;
			}
	}
	protected	void	showResult(	String	fileName	)	{
			super.onPostExecute(fileName);
			WebViewActivity.hideProgressDialog(	activity	);

			if	(	fileName	==	null	)	{
					Toast	toast	=	Toast.makeText(	activity,	"连接错误！请稍后再试！",	Toast.LENGTH_LONG	);
					toast.setGravity(Gravity.CENTER,	0,	0);
					toast.show();
			}else{
					Toast	savedToast	=	Toast.makeText(activity,	"已保存到SD卡。", Toast.LENGTH_LONG);
					savedToast.setGravity(Gravity.CENTER,	0,	0);
					savedToast.show();
					File	baseDir	=	Environment.getExternalStorageDirectory();
					File	savedFile	=	new	File(baseDir,fileName);
					Log.i("tag",	"Path="	+	savedFile.getAbsolutePath());
					Intent	intent	=	activity.createOpenFileIntent(savedFile);
					activity.startActivity(intent);
			}
	}
	protected	void	updateProgress(	Void[]	values	)	{
			super.onProgressUpdate(values);
	}
	@Override
	protected	Object	doInBackground(	Object[]	urls	)	{
					return	downloadFile((String[])urls);
	}
	@Override
	protected	void	onCancelled()	{
			super.onCancelled();
	}
	@Override
	protected	void	onPostExecute(	Object	fileName	)	{
					showResult((String)fileName);
	}
	@Override
	protected	void	onPreExecute()	{
			super.onPreExecute();
			WebViewActivity.displayProgressDialog(	activity	);
	}
	@Override
	protected	void	onProgressUpdate(	Object[]	values	)	{
					updateProgress((Void[])values);
	}
}
