package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmOkListener implements DialogInterface.OnClickListener
{
    JsConfirmOkListener(JsResult paramJsResult)
    {
        result = paramJsResult;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        result.confirm();
    }

    private final JsResult result;
}
