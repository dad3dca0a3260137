/*
 * Toggles the saved-accounts dropdown below the QR hint view. Each opening builds a new
 * PopupWindow over the activity's popup content view. The first opening also creates and attaches
 * the UserListAdapter; later openings reload the account list and refresh the adapter. A click
 * while the popup is open dismisses it, and DropdownTouchListener closes it the same way. Both
 * rely on activity.popupWindow being null exactly when the popup is closed.
 */
package unnamed;

import android.view.Display;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.ChargeStepActivity;

public class DropdownClickListener implements View.OnClickListener {
    final ChargeStepActivity activity;

    public DropdownClickListener(ChargeStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the account-picked flag is set, the old popup reference is dropped without
        // dismissing it and the flag is cleared, so this click opens a new popup.
        if (ChargeStepActivity.isAccountPicked(activity)) {
            activity.popupWindow = null;
            ChargeStepActivity.setAccountPicked(activity, false);
        }
        if (activity.popupWindow == null) {
            // The adapter is attached only once; after that both branches build the same popup.
            if (activity.userAdapter == null) {
                activity.userAdapter = new UserListAdapter(activity);
                ChargeStepActivity.getPopupList(activity).setAdapter(activity.userAdapter);
                activity.popupWindow = new PopupWindow(ChargeStepActivity.getPopupContentView(activity), LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                activity.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                activity.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                ChargeStepActivity.getPopupList(activity).setDivider(activity.getBaseContext().getResources().getDrawable(R.drawable.dialog_divider_line));
                ChargeStepActivity.getPopupList(activity).setDividerHeight(1);
                // Shifting by minus the hint view's left edge lines the popup up with the parent's
                // left side, 6 pixels below the hint view.
                activity.popupWindow.showAsDropDown(ChargeStepActivity.getQrHintView(activity), -ChargeStepActivity.getQrHintView(activity).getLeft(), 6);
            } else {
                ChargeStepActivity.callLoadAccountList(activity);
                activity.userAdapter.notifyDataSetChanged();
                activity.popupWindow = new PopupWindow(ChargeStepActivity.getPopupContentView(activity), LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
                activity.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                activity.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                ChargeStepActivity.getPopupList(activity).setDivider(activity.getBaseContext().getResources().getDrawable(R.drawable.dialog_divider_line));
                ChargeStepActivity.getPopupList(activity).setDividerHeight(1);
                activity.popupWindow.showAsDropDown(ChargeStepActivity.getQrHintView(activity), -ChargeStepActivity.getQrHintView(activity).getLeft(), 6);
            }
            // Only a non-empty list flips the button to its inverse background and shows the list.
            // With no accounts, the popup still opens but its list stays invisible.
            if (activity.userAdapter.getCount() > 0) {
                ChargeStepActivity.getDropdownButton(activity).setBackgroundResource(R.drawable.bg_dropdown_button_inverse);
                ChargeStepActivity.getPopupList(activity).setVisibility(View.VISIBLE);
                
                Display display = activity.getWindowManager().getDefaultDisplay();
                int width = display.getWidth();
                int height = display.getHeight();
                // Only an exact 240 by 320 display sets the small-screen flag; a 320 by 240 one
                // does not.
                if (width == 240 && height == 320) {
                	ChargeStepActivity.setSmallScreen(activity, true);
                }
            } else
                ChargeStepActivity.getPopupList(activity).setVisibility(View.INVISIBLE);
        } else {
            // Closing restores the normal button background and nulls the field so the next click
            // reopens the popup.
            ChargeStepActivity.getDropdownButton(activity).setBackgroundResource(R.drawable.bg_dropdown_button);
            activity.popupWindow.dismiss();
            activity.popupWindow = null;
            ChargeStepActivity.getPopupList(activity).setVisibility(View.INVISIBLE);
        }

    }
}
