package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class JsPromptDismissListener implements DialogInterface.OnCancelListener
{
    JsPromptDismissListener(JsPromptResult paramJsPromptResult)
    {
        result = paramJsPromptResult;
    }

    public void onCancel(DialogInterface paramDialogInterface)
    {
        result.cancel();
    }

    private final JsPromptResult result;
}
