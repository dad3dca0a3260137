/*
 * Closes the account drop-down on click if one is open. It resets the arrow, hides the list,
 * dismisses the popup and nulls the reference, so the next drop-down click builds a fresh popup.
 */
package unnamed;

import android.view.View;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.LoginActivity;

public class PopupDismissListener implements View.OnClickListener {

	final LoginActivity activity;

	public PopupDismissListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.accountPopup != null) {
			LoginActivity.getDropdownButton(activity).setBackgroundResource(
					R.drawable.dropdown_arrow);
			LoginActivity.getAccountListView(activity).setVisibility(View.INVISIBLE);
			activity.accountPopup.dismiss();
			activity.accountPopup = null;
		}
	}
}
