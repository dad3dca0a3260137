/*
 * A negative-button listener that cancels the pending JavaScript confirm, so the page's confirm
 * call returns false.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmCancelListener implements DialogInterface.OnClickListener
{
    JsConfirmCancelListener(JsResult result)
    {
        this.result = result;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        result.cancel();
    }

    private final JsResult result;
}
