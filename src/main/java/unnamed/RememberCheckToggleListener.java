/*
 * Flips the remember-password checkbox between checked and unchecked each time the view this
 * listener is registered on is clicked.
 */
package unnamed;

import android.view.View;

import com.tencent.mpay.activity.LoginActivity;

public class RememberCheckToggleListener implements View.OnClickListener {

	final LoginActivity activity;

	public RememberCheckToggleListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (LoginActivity.getRememberPasswordBox(activity).isChecked())
			LoginActivity.getRememberPasswordBox(activity).setChecked(false);
		else
			LoginActivity.getRememberPasswordBox(activity).setChecked(true);
	}
}
