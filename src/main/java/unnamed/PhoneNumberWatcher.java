/*
 * Watches the phone number field. On each change it resets the province state and hides the tip. A
 * trimmed value of exactly 11 characters starting with "1" triggers the activity's province lookup
 * into the tip view. Any other 11-character value shows an invalid-number toast.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tencent.mpay.activity.ChargeStepActivity;
import com.tencent.mpay.component.MyToast;

public class PhoneNumberWatcher implements TextWatcher {

	private final ChargeStepActivity activity;

	public PhoneNumberWatcher(final ChargeStepActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		// The reset runs before the length check, so editing a full number clears the earlier
		// lookup result.
		ChargeStepActivity.setProvinceEnabled(true);
		ChargeStepActivity.getPhoneProvinceTip(activity).setVisibility(View.GONE);
		String phoneno = ChargeStepActivity.getPhoneInput(activity).getText().toString().trim();
		// A 10-character entry returns silently; only the full 11-character length goes on to
		// validation.
		if (phoneno.equals("") == true || phoneno.length() != 11) {
			return;
		}
		if (ChargeStepActivity.getPhoneInput(activity).getText().toString().trim().startsWith("1")) {
			ChargeStepActivity.callQueryProvince(activity, ChargeStepActivity.getPhoneInput(activity).getText().toString().trim(),
					ChargeStepActivity.getPhoneProvinceTip(activity));
		} else {
			new MyToast(activity, "手机号码不合法").show();
		}
	}
}
