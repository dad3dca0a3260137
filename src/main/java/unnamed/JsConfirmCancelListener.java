package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmCancelListener implements DialogInterface.OnClickListener
{
    JsConfirmCancelListener(JsResult paramJsResult)
    {
        result = paramJsResult;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        result.cancel();
    }

    private final JsResult result;
}
