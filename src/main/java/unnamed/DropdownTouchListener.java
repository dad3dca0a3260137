/*
 * On a touch-down, closes the open account dropdown the same way a second dropdown click would,
 * and returns true to consume that event. Any other event, or any touch while no popup is open,
 * returns false so the view handles it as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.ChargeStepActivity;

public class DropdownTouchListener implements View.OnTouchListener {
    final ChargeStepActivity activity;

    public DropdownTouchListener(ChargeStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = false;
        // Only ACTION_DOWN is tested, so the later events of the same gesture pass through.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (activity.popupWindow != null) {
                ChargeStepActivity.getDropdownButton(activity).setBackgroundResource(R.drawable.bg_dropdown_button);
                ChargeStepActivity.getPopupList(activity).setVisibility(View.INVISIBLE);
                activity.popupWindow.dismiss();
                activity.popupWindow = null;
                consumed = true;
            }
        }
        return consumed;
    }

}
