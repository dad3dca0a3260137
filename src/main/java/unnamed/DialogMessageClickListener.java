/*
 * Turns a tap on the dialog's message view into a positive-button event for the builder's message
 * listener, with the dialog captured at construction.
 */
package unnamed;

import android.view.View;
import android.content.DialogInterface;

import com.tencent.mpay.common.CustomDialog;

public class DialogMessageClickListener implements View.OnClickListener {
	final CustomDialog.Builder builder;
	final CustomDialog dialog;
	
	public DialogMessageClickListener(CustomDialog.Builder builder, CustomDialog dialog)
	{
		this.builder = builder;
		this.dialog = dialog;
	}
	public void onClick(View v) {
		CustomDialog.Builder.getMessageListener(this.builder).onClick(this.dialog, DialogInterface.BUTTON_POSITIVE);
	}
}
