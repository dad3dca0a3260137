/*
 * When its dialog is dismissed, sets the activity's progress dialog reference to null through the
 * static setter.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mpay.activity.WebViewActivity;

public class WebViewDismissListener implements DialogInterface.OnDismissListener {
    final WebViewActivity activity;

    public WebViewDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        WebViewActivity.setProgressDialog(activity, null);
    }
}
