/*
 * Shows a page's JavaScript alert, confirm and prompt calls as native dialogs, and copies load
 * progress and titles into the activity. Each dialog hands the pending result to a small listener
 * class that confirms or cancels it. Returning true tells WebView that the app handles the dialog.
 * Progress drives the window progress bar and stops the activity's own bar at 100.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.view.Window;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.WebViewActivity;

public class	WebDialogChromeClient	extends	WebChromeClient	{
				final WebViewActivity activity;
	public	WebDialogChromeClient(WebViewActivity activity	)	{
			this.activity	=	activity;
	}
	@Override
	public	boolean	onJsAlert(	WebView	view,	String	url,	String	message,	JsResult	result	)	{
					AlertDialog.Builder	builder	=	new	AlertDialog.Builder(activity);
					builder.setMessage(message);
					builder.setPositiveButton(	android.R.string.ok,	new	JsAlertOkListener(	result	)	);
					// Not cancelable, so the back key cannot close it and the result is completed
					// through the OK button.
					builder.setCancelable(false);
					builder.show();
					return	true;
	}	
	public	boolean	onJsConfirm(	WebView	view,	String	url,	String	message,	JsResult	result	)	{
					AlertDialog.Builder	builder	=	new	AlertDialog.Builder(activity);
					builder.setMessage(message);
					builder.setPositiveButton(	android.R.string.ok,	new	JsConfirmOkListener(	result	)	);
					builder.setNegativeButton(	android.R.string.cancel,	new	JsConfirmCancelListener(	result	)	);
					// With cancelling turned off, only the two buttons end this dialog, and each
					// one completes the result.
					builder.setCancelable(false);
					builder.show();
					return	true;
	}	
	public	boolean	onJsPrompt(	WebView	view,	String	url,	String	message,	String	defaultValue,	JsPromptResult	result	)	{
					// The layout must contain tvMessage and etBoy; JsPromptOkListener reads etBoy
					// from this same inflated view.
					View	promptView	=	LayoutInflater.from(activity).inflate(R.layout.zdyalertdiglog,	null	);
					TextView	messageView	=	(TextView)	promptView.findViewById(R.id.tvMessage);
					messageView.setText(message);
					EditText	inputView	=	(EditText)	promptView.findViewById(R.id.etBoy);
					inputView.setText(defaultValue);
					AlertDialog.Builder	builder	=	new	AlertDialog.Builder(activity);
					builder.setView(promptView);
					builder.setPositiveButton(android.R.string.ok,	new	JsPromptOkListener(	promptView,	result	)	);
					builder.setNegativeButton(android.R.string.cancel,	new	JsPromptCancelListener(result));
					// This prompt stays cancelable, so closing it with the back key also cancels
					// the result, through this listener.
					builder.setOnCancelListener(new	JsPromptDismissListener(result));
					builder.show();
					return	true;
	}
	public	void	onProgressChanged(WebView	view,	int	newProgress)	{
			// Window progress runs from 0 to 10000, so page progress is multiplied by 100: 50
			// becomes 5000.
			activity.getWindow().setFeatureInt(Window.FEATURE_PROGRESS,	newProgress	*	100);
			super.onProgressChanged(view,	newProgress);
			if(newProgress	==	100){	activity.stopProgressBar();	}
	}
	public	void	onReceivedTitle(	WebView	view,	String	title	)	{
			activity.setTitle(title);
			super.onReceivedTitle(view,	title);
			String	pageTitle	=	WebViewActivity.getPageTitle(activity);
			// The web title replaces the title bar text only when the stored page title is the
			// empty string, not null, and the web title does not begin with a fixed prefix.
			if	(	pageTitle	!=	null	&&	pageTitle.equals(	"")	&&	!title.startsWith(	"财付通"	)	)	{
					TextView	textView	=	(TextView)activity.findViewById(R.id.title_mid_text);
					textView.setText(	title	);
			}
	}
}
