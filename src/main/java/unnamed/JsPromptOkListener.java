package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import com.tencent.mpay.R;

class JsPromptOkListener implements DialogInterface.OnClickListener
{
    JsPromptOkListener(View paramView, JsPromptResult paramJsPromptResult)
    {
        view = paramView;
        result = paramJsPromptResult;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        String str = ((EditText)view.findViewById(R.id.etBoy)).getText().toString();
        result.confirm(str);
    }

    private final JsPromptResult result;

    private final View view;
}
