/*
 * Handles the login confirm button. It copies the trimmed account and password fields into the
 * activity. It then sets the password MD5 either from the saved database row or by hashing the
 * typed text. After checking the account and password it starts the login manager with the account
 * and the MD5.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;

import com.tencent.mpay.activity.ChargeStepActivity;
import com.tencent.mpay.common.Check;
import com.tencent.mpay.component.MyToast;
import com.tencent.mpay.manager.DBManager;
import com.tencent.qphone.base.util.MD5;
import com.tencent.mpay.R;

/**
 * 检查QQ号和密码后发起请求,密码的md5值有两种来源
 */
public class PayConfirmClickListener implements View.OnClickListener {

	private final ChargeStepActivity activity;

	public PayConfirmClickListener(final ChargeStepActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View v) {
		ChargeStepActivity.setLoginUin(activity, ChargeStepActivity.getLoginAccountInput(activity).getText().toString().trim()); // QQ号
		ChargeStepActivity.setLoginPwd(activity, ChargeStepActivity.getLoginPasswordInput(activity).getText().toString().trim()); // 密码

		if (ChargeStepActivity.getLoginPwd(activity) != null || ChargeStepActivity.getLoginPwd(activity).length() != 0) {
			// Eight asterisks is the text shown for a remembered password. When it matches, the
			// real MD5 is read from the database row for this account instead of hashing the
			// asterisks.
			if (ChargeStepActivity.getLoginPwd(activity).length() == "********".length()
					&& "********".equals(ChargeStepActivity.getLoginPwd(activity))) {
				// 使用已经保存的密码
				DBManager db = new DBManager(activity.getApplicationContext());
				Cursor c;
				db.open();
				c = db.queryByAccount(new String[] { db.getPassColumn() },
						new String[] { ChargeStepActivity.getLoginUin(activity) });
				int index = c.getColumnIndexOrThrow(db.getPassColumn());
				// If no row exists for the account, the MD5 already stored on the activity is
				// kept.
				if (c.getCount() > 0) {
					ChargeStepActivity.setPasswordMd5(activity, c.getBlob(index));
				}
				// The cursor is closed before the database that produced it.
				ChargeStepActivity.callCloseCursor(activity, c);
				ChargeStepActivity.callCloseDb(activity, db);
			} else {
				// 输入新的密码,计算密码的md5值
				ChargeStepActivity.setPasswordMd5(activity, MD5.toMD5Byte(ChargeStepActivity.getLoginPwd(activity)));
			}
		}

		// These checks run after the MD5 step, so an invalid account still causes a database
		// lookup or a hash.
		if (Check.isValidQq(ChargeStepActivity.getLoginUin(activity)) == false) {
			new MyToast(activity, activity.getString(R.string.loginEnterQQNum)).show();
		} else if (ChargeStepActivity.getLoginPwd(activity) == null || ChargeStepActivity.getLoginPwd(activity).length() == 0) {
			new MyToast(activity, activity.getString(R.string.loginEnterQQPass)).show();
		} else {
			// lastBuyer is set to the login account; PayResultHandler later adds it to the result
			// bundle as "uin". Any old captcha image is cleared before the new login.
			ChargeStepActivity.setLastBuyer(activity, ChargeStepActivity.getLoginUin(activity));
			ChargeStepActivity.setCaptchaImage(activity, null);
			activity.showProgress();
			activity.hideKeyBoard();
			ChargeStepActivity.getLoginManager(activity).login(ChargeStepActivity.getLoginUin(activity),
					ChargeStepActivity.getPasswordMd5(activity));
		}
	}
}
