/*
 * Confirm button of the verification-code dialog. A non-empty trimmed code closes the dialog and
 * sends the same parameter map as ConfirmPayClickListener. In that map, mobpwd is the MD5 of the
 * code and mobext is the value PayResultHandler stored for result 54. An empty code shows a long
 * toast instead.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Spinner;
import android.widget.Toast;

import com.tencent.mpay.activity.ChargeStepActivity;
import com.tencent.mpay.common.CustomDialog;
import com.tencent.mpay.component.MyToast;
import com.tencent.mpay.manager.AccountManager;
import com.tencent.mpay.utils.Utility;
import com.tencent.qphone.base.util.MD5;
import com.tencent.mpay.R;

import java.util.HashMap;

/**
 * 验证码确认按钮Listener，发起充值请求
 */
public class VerifyCodeConfirmListener implements DialogInterface.OnClickListener {

	private final ChargeStepActivity activity;
	private final CustomDialog.Builder builder;

	public VerifyCodeConfirmListener(final ChargeStepActivity activity, final CustomDialog.Builder builder) {
		super();
		this.activity = activity;
		this.builder = builder;
	}

	public void onClick(DialogInterface dialog, int which) {
		String verifyCode = builder.getEditText().getText().toString().trim();
		if (verifyCode != null && verifyCode.length() != 0) {
			dialog.dismiss();
			String amount = ((Spinner) ChargeStepActivity.getPageQbAccount(activity).findViewById(R.id.spinner))
					.getSelectedItem().toString();

			// The amount always comes from the spinner, even for app ids 1 and 9, which
			// ConfirmPayClickListener reads from the text field. An item without "个" makes
			// substring throw.
			String count = amount.substring(0, amount.lastIndexOf("个"));
			Log.d("Mira", "first = " + count);

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("version", "3.07");
			params.put("busiment", "3");
			params.put("busiflow", "8");
			params.put("appid", String.valueOf(ChargeStepActivity.getAppId(activity)));
			params.put("amount", count);
			params.put("paytype", "8");
			params.put("buyer", ChargeStepActivity.getQbAccountBuyerInput(activity).getText().toString());
			params.put("payer", AccountManager.getInstance().userName.toString());
			params.put("ip", "");
			params.put("paypwd", "");
			// Only the code's MD5 is sent, not the raw code.
			params.put("mobpwd", MD5.toMD5(verifyCode));
			params.put("mobext", ChargeStepActivity.getMobExt(activity));
			params.put("busiext", "");
			params.put("sourceid", "2999");
			params.put("platform", "IND");
			params.put("appversion", Utility.getVersionName(activity));
			params.put("IMEI", Utility.getDeviceId());
			params.put("sid", AccountManager.getInstance().pin);
			activity.lockAndShow("交易中...");
			ChargeStepActivity.getPayManager(activity).sendPayAccountV2Sequenced(ChargeStepActivity.getPayResultHandler(activity), params);
		} else {
			// The dialog is not dismissed here, so the user can enter the code again.
			new MyToast(activity, "请输入正确的验证码！", Toast.LENGTH_LONG).show();
		}
	}

}
