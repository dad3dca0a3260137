/*
 * Watches the phone field. Every edit marks the province as stale and clears the phone info, and
 * an entry of exactly 11 trimmed characters triggers either the number lookup or an error toast.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.tencent.mpay.activity.PrepaidRechargeActivity;
import com.tencent.mpay.component.MyToast;

/*输入满11位手机号后查询号码信息*/
public class PrepaidPhoneTextWatcher implements TextWatcher{

	public PrepaidPhoneTextWatcher(PrepaidRechargeActivity activity)
	{
		this.activity = activity;
	}
	
	final PrepaidRechargeActivity activity;
	@Override
	public void afterTextChanged(Editable editable) {
	}
		

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		PrepaidRechargeActivity.setNeedQueryProvince(true);
		PrepaidRechargeActivity.getPhoneInfoView().setText("");

		// The length test alone decides what happens. Shorter or longer input does nothing more;
		// for example, 10 digits give neither a lookup nor a toast.
		if (!PrepaidRechargeActivity.getPhoneEdit(this.activity).getText().toString().trim().equals("") && PrepaidRechargeActivity.getPhoneEdit(this.activity).getText().toString().trim().length() == 11)
		{
			// Eleven characters that do not start with 1 give the invalid-number toast instead of
			// a query.
			if (PrepaidRechargeActivity.getPhoneEdit(this.activity).getText().toString().trim().startsWith("1"))
			{
				PrepaidRechargeActivity.queryPhoneInfo(this.activity, PrepaidRechargeActivity.getPhoneEdit(this.activity).getText().toString().trim(),PrepaidRechargeActivity.getPhoneInfoView());
			}else
			{
				Log.d("###", "##ontext");
				new MyToast(activity, "手机号码不合法").show();
			}
		}
		
	}

}
