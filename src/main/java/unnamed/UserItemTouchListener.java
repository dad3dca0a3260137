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
		ChargeStepActivity.getAccountListView(adapter.activity)
				.setVisibility(View.INVISIBLE);
		ChargeStepActivity.getDropdownButton(adapter.activity)
				.setBackgroundResource(R.drawable.dropdown_arrow);
		adapter.activity.accountPopup.dismiss();

		ChargeStepActivity.getAccountInput(adapter.activity).setText(
				adapter.activity.userList.get(position).getUin());
		if ("1".equals(adapter.activity.userList.get(position).getAccount())) {
			ChargeStepActivity.getRememberPasswordBox(adapter.activity).setChecked(true);
			ChargeStepActivity.getPasswordInput(adapter.activity).setText("********");
		} else {
			ChargeStepActivity.getRememberPasswordBox(adapter.activity).setChecked(false);
			ChargeStepActivity.getPasswordInput(adapter.activity).setText("");
		}

		ChargeStepActivity.setAccountSelected(adapter.activity, true);

		return true;
	}
}
