package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertOkListener implements DialogInterface.OnClickListener
{
    JsAlertOkListener(JsResult paramJsResult)
    {
        result = paramJsResult;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        result.confirm();
    }

    private final JsResult result;
}
