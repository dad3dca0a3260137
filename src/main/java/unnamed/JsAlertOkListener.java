/*
 * A dialog button listener that confirms the pending JavaScript alert, so the page script can go
 * on.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertOkListener implements DialogInterface.OnClickListener
{
    JsAlertOkListener(JsResult result)
    {
        this.result = result;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        result.confirm();
    }

    private final JsResult result;
}
