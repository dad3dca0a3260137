/*
 * Carries out the deletion confirmed in the dialog from DeleteUserClickListener. It removes the
 * account from the in-memory list and deletes its database row by id. It clears the remembered
 * login in the Login_Account preferences when that login is this account. It clears the login
 * inputs when they show this account or when no accounts remain. The adapter is notified last, so
 * the list redraws without the removed entry.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;

import com.tencent.mpay.activity.ChargeStepActivity;
import com.tencent.mpay.manager.DBManager;

class ConfirmDeleteListener implements View.OnClickListener {
	final DeleteUserClickListener parent;
	final AlertDialog dialog;

	ConfirmDeleteListener(DeleteUserClickListener deleteUserClickListener,
			AlertDialog dlg) {
		parent = deleteUserClickListener;

		dialog = dlg;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		// The list entry is removed by the position captured when the row's listener was created.
		// The database lookup below uses the account name captured at that same time.
		parent.adapter.activity.userList.remove(parent.position);
		// 删除对应的 用户信息
		DBManager dbMgr = new DBManager(parent.adapter.activity
				.getApplicationContext());
		dbMgr.open();
		Cursor cursor = dbMgr.queryByAccount(
				new String[] { dbMgr.getIdColumn() },
				new String[] { (parent.userName) });
		int columnIndex = cursor.getColumnIndexOrThrow(dbMgr.getIdColumn());
		int id = cursor.getInt(columnIndex);
		dbMgr.deleteById(id);

		// 删除用户作为登录Target
		SharedPreferences sp = parent.adapter.activity.getSharedPreferences("Login_Account", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		
		String oldUserName = sp.getString("uin", null);
		// The stored name, password and remember flag are cleared only when the deleted account is
		// the one saved for login.
		if (parent.userName.equals(oldUserName)) {
			editor.putString("uin", null);
			editor.putString("password", null);
			editor.putBoolean("rempsd", false);
			editor.commit();
		}
		
		// 删除UIN-user-input的内容
		if (parent.userName.equals(ChargeStepActivity.getLoginAccountInput(parent.adapter.activity).getText().toString())) {
			ChargeStepActivity.getLoginAccountInput(parent.adapter.activity).setText("");
			ChargeStepActivity.getLoginPasswordInput(parent.adapter.activity).setText("");
			ChargeStepActivity.getRememberPwdBox(parent.adapter.activity).setChecked(false);
		}
		
		// Once the last account is gone, the inputs are cleared and the popup is dismissed.
		if (parent.adapter.activity.userList.size() == 0) {
			ChargeStepActivity.getLoginAccountInput(parent.adapter.activity).setText("");
			ChargeStepActivity.getLoginPasswordInput(parent.adapter.activity).setText("");
			ChargeStepActivity.getRememberPwdBox(parent.adapter.activity).setChecked(false);
			ChargeStepActivity.callDismissPopup(parent.adapter.activity);
		}
		
		// 关闭游标
		ChargeStepActivity.callCloseCursor(parent.adapter.activity, cursor);
		// 关闭数据库
		ChargeStepActivity.callCloseDb(parent.adapter.activity, dbMgr);

		parent.adapter.activity.userAdapter.notifyDataSetChanged();
	}
}
