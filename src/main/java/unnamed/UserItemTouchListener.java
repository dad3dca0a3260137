/*
 * Fills the login form from the saved account its row was bound to, on any touch of that row or
 * its name. It hides the list, resets the arrow, dismisses the popup and puts the account into the
 * account field. When the entry's checked value is "1", it ticks remember-password and writes the
 * eight-asterisk placeholder; otherwise it clears both. It then sets the picked flag and returns
 * true, consuming the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.ChargeStepActivity;

class UserItemTouchListener implements View.OnTouchListener {
	final UserListAdapter adapter;
	final int position;

	UserItemTouchListener(UserListAdapter userListAdapter, int position) {
		adapter = userListAdapter;

		this.position = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ChargeStepActivity.getPopupList(adapter.activity)
				.setVisibility(View.INVISIBLE);
		ChargeStepActivity.getDropdownButton(adapter.activity)
				.setBackgroundResource(R.drawable.dropdown_arrow);
		adapter.activity.popupWindow.dismiss();

		ChargeStepActivity.getLoginAccountInput(adapter.activity).setText(
				adapter.activity.userList.get(position).getAccount());
		if ("1".equals(adapter.activity.userList.get(position).getChecked())) {
			ChargeStepActivity.getRememberPwdBox(adapter.activity).setChecked(true);
			ChargeStepActivity.getLoginPasswordInput(adapter.activity).setText("********");
		} else {
			ChargeStepActivity.getRememberPwdBox(adapter.activity).setChecked(false);
			ChargeStepActivity.getLoginPasswordInput(adapter.activity).setText("");
		}

		ChargeStepActivity.setAccountPicked(adapter.activity, true);

		return true;
	}
}
