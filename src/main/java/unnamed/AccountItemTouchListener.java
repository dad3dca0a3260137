/*
 * Touch handler that picks one account from the login dropdown. It hides the list and popup and
 * restores the dropdown button background. It then copies the account name into the login field,
 * fills the password field from the saved checked flag, and marks the activity as having an
 * account picked.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.LoginActivity;

class AccountItemTouchListener implements View.OnTouchListener{
	final LoginUserAdapter adapter;
    final int position;
	
    AccountItemTouchListener(LoginUserAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
    
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		LoginActivity.getAccountListView(adapter.activity).setVisibility(View.INVISIBLE);
		LoginActivity.getDropdownButton(adapter.activity).setBackgroundResource(R.drawable.login_dropdown_button_background);
		adapter.activity.accountPopup.dismiss();
		
		LoginActivity.getAccountInput(adapter.activity).setText(
				adapter.activity.accountList.get(position).getAccount());
		
		// Only the string "1" counts as a remembered password; null or any other value clears the
		// box and the password field. The field gets a fixed mask, not a stored password.
		if (("1").equals(adapter.activity.accountList.get(position).getChecked())){
			LoginActivity.getRememberPasswordBox(adapter.activity).setChecked(true);
			LoginActivity.getPasswordInput(adapter.activity).setText("********");
		}else{
			LoginActivity.getRememberPasswordBox(adapter.activity).setChecked(false);
			LoginActivity.getPasswordInput(adapter.activity).setText("");
		}
		
		LoginActivity.setAccountPicked(adapter.activity, true);
		// Returning true consumes every touch event, so any action (down, move or up) runs the
		// whole selection.
		return true;
	}
}
