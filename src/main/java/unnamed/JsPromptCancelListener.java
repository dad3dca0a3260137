/*
 * A negative-button listener that cancels the pending JavaScript prompt, so the page's prompt call
 * returns null.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class JsPromptCancelListener implements DialogInterface.OnClickListener
{
    JsPromptCancelListener(JsPromptResult result)
    {
        this.result = result;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        result.cancel();
    }

    private final JsPromptResult result;
}
