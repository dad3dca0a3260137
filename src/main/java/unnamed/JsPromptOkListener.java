/*
 * A positive-button listener that reads the text typed into the prompt view's etBoy field and
 * confirms the pending JavaScript prompt with it.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import com.tencent.mpay.R;

class JsPromptOkListener implements DialogInterface.OnClickListener
{
    JsPromptOkListener(View view, JsPromptResult result)
    {
        this.view = view;
        this.result = result;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // The view must be the inflated prompt layout, or the lookup finds no field and this line
        // throws.
        String str = ((EditText)view.findViewById(R.id.etBoy)).getText().toString();
        result.confirm(str);
    }

    private final JsPromptResult result;

    private final View view;
}
