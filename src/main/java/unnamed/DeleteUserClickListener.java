/*
 * Delete button handler for one row of the saved-account list. It shows a confirmation dialog
 * naming the account and wires that dialog's confirm and cancel buttons to ConfirmDeleteListener
 * and CancelDialogListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mpay.R;

class DeleteUserClickListener implements View.OnClickListener {
	final UserListAdapter adapter;
	final int position;
	String userName;

	DeleteUserClickListener(UserListAdapter userListAdapter, int position) {
		adapter = userListAdapter;

		this.position = position;
		// The account name is read when the adapter binds the row, so the dialog and the deletion
		// use the name that was at this position then.
		this.userName = adapter.activity.userList.get(this.position).getAccount();
	}

	@Override
	public void onClick(View v) {
		AlertDialog dlg = new AlertDialog.Builder(adapter.activity).create();
		// The dialog is shown first, and then its window content is replaced with the custom
		// layout; the message view and buttons are looked up in that layout.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.dialog_confirm);
		((TextView) window.findViewById(R.id.dialog_confirm_content))
				.setText("确认删除 " + userName + " 相关信息吗?");
		((Button) window.findViewById(R.id.dialog_btn_confirm))
				.setOnClickListener(new ConfirmDeleteListener(this, dlg));
		((Button) window.findViewById(R.id.dialog_btn_cancel))
				.setOnClickListener(new CancelDialogListener(this, dlg));
	}
}
