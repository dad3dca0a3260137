/*
 * Toggles the saved-account drop-down on the login screen: each click either builds and shows a
 * PopupWindow listing accounts under the tip view, or dismisses the one already showing. Whether
 * the popup counts as open depends on activity.accountPopup being non-null. LoginClickListener and
 * PopupDismissListener also null that field. The arrow background and the list's visibility are
 * switched to match each state.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.LoginActivity;

public class AccountDropdownClickListener implements View.OnClickListener {
	final LoginActivity activity;

	public AccountDropdownClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		// The first click loads the account list once and clears the first-run flag, so later
		// clicks skip this load.
		if (LoginActivity.isFirstRun(activity)) {
			LoginActivity.triggerLoadAccountList(activity);
			LoginActivity.setFirstRun(activity, false);
		}

		// Once the picked flag is set, the popup reference is dropped so this click opens a fresh
		// popup instead of closing. The flag is then reset so the next click toggles normally.
		if (LoginActivity.isAccountPicked(activity)) {
			activity.accountPopup = null;
			LoginActivity.setAccountPicked(activity, false);
		}

		if (activity.accountPopup == null) {
			// The adapter is created and attached only on the first opening. Later openings reload
			// the list and notify the existing adapter instead.
			if (activity.accountAdapter == null) {
				activity.accountAdapter = new LoginUserAdapter(activity);
				LoginActivity.getAccountListView(activity).setAdapter(activity.accountAdapter);
				activity.accountPopup = new PopupWindow(LoginActivity.getPopupContentView(activity),
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				activity.accountPopup
						.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
				activity.accountPopup
						.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				LoginActivity.getAccountListView(activity).setDivider(
						activity.getBaseContext()
								.getResources()
								.getDrawable(R.drawable.iphone_list_divider));
				LoginActivity.getAccountListView(activity).setDividerHeight(1);
				
				// The x offset is the negative of the tip view's left edge, so the full-width
				// popup starts at the parent's left side. For example, a left of 20 px gives an
				// offset of -20, and the y offset of 6 px places it just below the anchor.
				activity.accountPopup.showAsDropDown(
						LoginActivity.getTipView(activity), -LoginActivity.getTipView(activity)
								.getLeft(), 6);
			} else {
				LoginActivity.triggerLoadAccountList(activity);
				activity.accountAdapter.notifyDataSetChanged();
				activity.accountPopup = new PopupWindow(LoginActivity.getPopupContentView(activity),
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				activity.accountPopup
						.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
				activity.accountPopup
						.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				LoginActivity.getAccountListView(activity).setDivider(
						activity.getBaseContext()
								.getResources()
								.getDrawable(R.drawable.iphone_list_divider));
				LoginActivity.getAccountListView(activity).setDividerHeight(1);
				activity.accountPopup.showAsDropDown(
						LoginActivity.getTipView(activity), -LoginActivity.getTipView(activity)
								.getLeft(), 6);
			}

			// With no saved accounts the popup still opens, but its list stays hidden and the
			// arrow is not flipped up.
			if (activity.accountAdapter.getCount() > 0) {
				LoginActivity.getDropdownButton(activity).setBackgroundResource(
						R.drawable.dropdown_arrow_up);
				LoginActivity.getAccountListView(activity).setVisibility(View.VISIBLE);
			} else
				LoginActivity.getAccountListView(activity).setVisibility(View.INVISIBLE);
		} else {
			// An open popup is closed, the arrow is reset and the reference is nulled, so the next
			// click opens it again.
			LoginActivity.getDropdownButton(activity).setBackgroundResource(
					R.drawable.dropdown_arrow);
			activity.accountPopup.dismiss();
			activity.accountPopup = null;
			LoginActivity.getAccountListView(activity).setVisibility(View.INVISIBLE);
		}
	}
}
