/*
 * Cancels the pending JavaScript prompt when its dialog is cancelled without a button, for example
 * with the back key.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class JsPromptDismissListener implements DialogInterface.OnCancelListener
{
    JsPromptDismissListener(JsPromptResult result)
    {
        this.result = result;
    }

    public void onCancel(DialogInterface dialog)
    {
        result.cancel();
    }

    private final JsPromptResult result;
}
