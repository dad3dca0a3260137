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
	public	WebDialogChromeClient(WebViewActivity pActivity	)	{
			activity	=	pActivity;
	}
	@Override
	public	boolean	onJsAlert(	WebView	view,	String	url,	String	message,	JsResult	result	)	{
					AlertDialog.Builder	localBuilder	=	new	AlertDialog.Builder(activity);
					localBuilder.setMessage(message);
					localBuilder.setPositiveButton(	android.R.string.ok,	new	JsAlertOkListener(	result	)	);
					localBuilder.setCancelable(false);
					localBuilder.show();
					return	true;
	}	
	public	boolean	onJsConfirm(	WebView	view,	String	url,	String	message,	JsResult	result	)	{
					AlertDialog.Builder	localBuilder	=	new	AlertDialog.Builder(activity);
					localBuilder.setMessage(message);
					localBuilder.setPositiveButton(	android.R.string.ok,	new	JsConfirmOkListener(	result	)	);
					localBuilder.setNegativeButton(	android.R.string.cancel,	new	JsConfirmCancelListener(	result	)	);
					localBuilder.setCancelable(false);
					localBuilder.show();
					return	true;
	}	
	public	boolean	onJsPrompt(	WebView	view,	String	url,	String	message,	String	defaultValue,	JsPromptResult	result	)	{
					View	view1	=	LayoutInflater.from(activity).inflate(R.layout.zdyalertdiglog,	null	);
					TextView	textviewMeS	=	(TextView)	view1.findViewById(R.id.tvMessage);
					textviewMeS.setText(message);
					EditText	editext	=	(EditText)	view1.findViewById(R.id.etBoy);
					editext.setText(defaultValue);
					AlertDialog.Builder	localBuilder	=	new	AlertDialog.Builder(activity);
					localBuilder.setView(view1);
					localBuilder.setPositiveButton(android.R.string.ok,	new	JsPromptOkListener(	view1,	result	)	);
					localBuilder.setNegativeButton(android.R.string.cancel,	new	JsPromptCancelListener(result));
					localBuilder.setOnCancelListener(new	JsPromptDismissListener(result));
					localBuilder.show();
					return	true;
	}
	public	void	onProgressChanged(WebView	view,	int	newProgress)	{
			activity.getWindow().setFeatureInt(Window.FEATURE_PROGRESS,	newProgress	*	100);
			super.onProgressChanged(view,	newProgress);
			if(newProgress	==	100){	activity.stop_ProgressBar();	}
	}
	public	void	onReceivedTitle(	WebView	view,	String	title	)	{
			activity.setTitle(title);
			super.onReceivedTitle(view,	title);
			String	pageTitle	=	WebViewActivity.getPageTitle(activity);
			if	(	pageTitle	!=	null	&&	pageTitle.equals(	"")	&&	!title.startsWith(	"财付通"	)	)	{
					TextView	textView	=	(TextView)activity.findViewById(R.id.title_mid_text);
					textView.setText(	title	);
			}
	}
}
