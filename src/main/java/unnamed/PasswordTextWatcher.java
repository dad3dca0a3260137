/*
 * Watches a login field. Each text change empties the password input, which then always passes the
 * blank check and unticks the remember-password box.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.mpay.activity.LoginActivity;

public class PasswordTextWatcher implements TextWatcher {

	final LoginActivity activity;

	public PasswordTextWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		LoginActivity.getPasswordInput(activity).setText("");
		if ("".equals(LoginActivity.getPasswordInput(activity).getText().toString()
				.trim()))
			LoginActivity.getRememberPasswordBox(activity).setChecked(false);

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
