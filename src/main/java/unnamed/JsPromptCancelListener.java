package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class JsPromptCancelListener implements DialogInterface.OnClickListener
{
    JsPromptCancelListener(JsPromptResult paramJsPromptResult)
    {
        result = paramJsPromptResult;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        result.cancel();
    }

    private final JsPromptResult result;
}
