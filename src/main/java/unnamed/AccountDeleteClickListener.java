/*
 * Delete-button handler for one row of the login account dropdown. It captures the row's account
 * name when the row is bound, and on click builds a confirm dialog. The dialog's two buttons get
 * listeners that hold this object and the dialog, so they can read the position and name later.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mpay.R;

class AccountDeleteClickListener implements View.OnClickListener {
	final LoginUserAdapter adapter;
    final int position;
    
    String displayName;

	AccountDeleteClickListener(LoginUserAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
		
        // Read once at construction, so the name shown in the dialog and later matched on delete
        // is the one at this position when the row was bound.
        displayName = adapter.activity.accountList.get(position).getAccount();
	}
	
	public void onClick(View currentItem) {
        AlertDialog alertDialog = new AlertDialog.Builder(adapter.activity).create();
        // The dialog is shown before the custom layout is set, so the layout set below replaces
        // the default alert content rather than being overwritten when the dialog is first shown.
        alertDialog.show();   // important !!!
        
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog);
        
        // Display account name.
        TextView nameView = (TextView) window.findViewById(R.id.name);
        nameView.setText("确认删除 " + displayName + " 相关信息吗?");
        
        Button delete = (Button) window.findViewById(R.id.btn_delete);
        delete.setOnClickListener(new ConfirmDeleteClickListener(AccountDeleteClickListener.this, alertDialog));

        
        Button cancel = (Button) window.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(new CancelDeleteClickListener(AccountDeleteClickListener.this, alertDialog));
    }
}
