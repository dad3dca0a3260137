/*
 * Controls navigation in the web view: it loads each link in the same view, starts the activity's
 * progress bar when a page starts, and cancels pages with SSL errors. A page start at the fixed
 * payment-return address ends the flow instead, with a success toast, finishing the activity and
 * setting Check.enabled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.tencent.mpay.activity.WebViewActivity;
import com.tencent.mpay.common.Check;
import com.tencent.mpay.component.MyToast;

//页面跳转接口
public class WebPageClient extends	WebViewClient {
	final WebViewActivity activity;

	public WebPageClient(WebViewActivity activity) {
		this.activity = activity;
	}

	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Matching is by prefix, so the address still matches with a query string after it.
		if (url
				.startsWith("http://payment.example/gw/rec_pay.jsp")) {
			new MyToast(activity, "充值已成功", Toast.LENGTH_LONG)
					.show();
			activity.finish();
			Check.enabled = true;
		} else {
			activity.startProgressBar();
		}

		super.onPageStarted(view, url, favicon);
	}

	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Cancelling stops loading the page that has the certificate error.
		handler.cancel();
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps link navigation inside this web view.
		view.loadUrl(url);
		return true;
	}
}
