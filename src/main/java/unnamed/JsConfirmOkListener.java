/*
 * A positive-button listener that confirms the pending JavaScript confirm, so the page's confirm
 * call returns true.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmOkListener implements DialogInterface.OnClickListener
{
    JsConfirmOkListener(JsResult result)
    {
        this.result = result;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        result.confirm();
    }

    private final JsResult result;
}
