/*
 * Runs a login attempt from the login button. It reads and trims the account and password, then
 * turns the password into an MD5 digest. When the field holds the eight-asterisk placeholder, it
 * loads the password bytes stored for the account instead. It then closes any open account popup
 * and validates the inputs. It either shows a toast or hands the account and digest to the login
 * manager, whose results arrive through LoginCallbackImpl.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.LoginActivity;
import com.tencent.mpay.common.Check;
import com.tencent.mpay.component.MyToast;
import com.tencent.mpay.manager.DBManager;
import com.tencent.mpay.manager.LogManager;
import com.tencent.qphone.base.util.MD5;

public class LoginClickListener implements View.OnClickListener {

	final LoginActivity activity;

	public LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LoginActivity.setAccount(activity, LoginActivity.getAccountInput(activity).getText()
				.toString().trim());
		LoginActivity.setPassword(activity, LoginActivity.getPasswordInput(activity).getText()
				.toString().trim());

		if (LoginActivity.getPassword(activity) != null
				|| LoginActivity.getPassword(activity).length() != 0) {
			// a masked password means the stored one is used
			if (LoginActivity.getPassword(activity).length() == "********".length()
					&& "********".equals(LoginActivity.getPassword(activity))) {
				DBManager dbManager = new DBManager(activity.getApplicationContext());
				dbManager.open();
				Cursor cursor = dbManager.queryByAccount(new String[] { dbManager
								.getPassColumn() },
						new String[] { LoginActivity.getAccount(activity) });
				int columnIndex = cursor
						.getColumnIndexOrThrow(dbManager.getPassColumn());
				// With no row for the account, the activity's digest is left as it was.
				if (cursor.getCount() > 0) {
					LoginActivity.setPasswordMd5(activity, cursor.getBlob(columnIndex));
				}

				// 关闭游标
				LoginActivity.closeCursorFor(activity, cursor);
				// 关闭数据库
				LoginActivity.closeDbFor(activity, dbManager);
			} else {
				LoginActivity.setPasswordMd5(activity, MD5.toMD5Byte(LoginActivity
						.getPassword(activity)));
			}
		}

		// The popup is closed before validation, so it disappears whether or not the login goes
		// ahead.
		if (activity.accountPopup != null) {
			LoginActivity.getDropdownButton(activity).setBackgroundResource(
					R.drawable.dropdown_arrow);
			LoginActivity.getAccountListView(activity).setVisibility(View.INVISIBLE);
			activity.accountPopup.dismiss();
			activity.accountPopup = null;
		}

		if (!Check.isValidQq(LoginActivity.getAccount(activity))) {
			MyToast toast = new MyToast(activity, activity
					.getString(R.string.input_account_name_tip),
					Toast.LENGTH_LONG);
			toast.show();
		} else if (LoginActivity.getPassword(activity) == null
				|| LoginActivity.getPassword(activity).length() == 0) {
			MyToast toast = new MyToast(activity, activity
					.getString(R.string.input_password_tip),
					Toast.LENGTH_LONG);
			toast.show();
		} else {
			// Clearing the captcha image reference makes a captcha arriving for this attempt open
			// a new dialog rather than update an old one.
			LoginActivity.setCaptchaImage(activity, null);
			activity.hideKeyBoard();
			activity.showProgress();
			LoginActivity.getLoginManager(activity).login(LoginActivity.getAccount(activity),
					LoginActivity.getPasswordMd5(activity));
			// The counter rises only for attempts that reach the login manager, not for rejected
			// inputs.
			LogManager.getInstance().loginCount++;
		}
	}
}
