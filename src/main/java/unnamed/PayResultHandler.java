/*
 * Receives the reply to a pay request. An empty bundle gives a network-error toast, and a negative
 * result shows the server's resultMsg. Any other reply gets uin and title added and is routed by
 * busiflow and result. Result 0 with "balance" or "8", or any result not matched by another
 * branch, opens ChargeResultActivity with the bundle. Result 0 with "7" opens WebViewActivity on
 * tenpayurl. Result 54 asks for a verification code and result 53 offers a password retry.
 * activity.stop runs on every path except the result-0 "balance" branch.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.ChargeResultActivity;
import com.tencent.mpay.activity.ChargeStepActivity;
import com.tencent.mpay.activity.WebViewActivity;
import com.tencent.mpay.component.MyToast;

/**
 * 监听充值请求发送后响应的Handler
 */
public class PayResultHandler extends Handler {

	final ChargeStepActivity activity;

	public PayResultHandler(final ChargeStepActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Pending login is cleared on every reply, before the bundle is inspected.
		ChargeStepActivity.setPendingLogin(activity, false);

		Bundle bundle = msg.getData();
		Log.d("Tobin", "result------>" + bundle.getInt("result"));
		// The log call above runs getInt first; on an empty bundle that returns 0, which is
		// harmless.
		if (msg.getData().isEmpty() == true) {
			// 支付结果为空表示充值请求失败
			activity.stop();
			new MyToast(activity, "网络异常 请稍后再试").show();
		} else {
			if (bundle.getInt("result") < 0) {
				activity.stop();
				new MyToast(activity, bundle.getString("resultMsg")).show();
			} else {
				if (ChargeStepActivity.getLastBuyer(activity) != null) {
					bundle.putString("uin", ChargeStepActivity.getLastBuyer(activity));
				}
				bundle.putString("title", ChargeStepActivity.getTitleText(activity));

				if (bundle.getString("busiflow").equals("balance") && bundle.getInt("result") == 0) {
					// The "balance" branch opens the same result screen as busiflow "8" but also
					// clears pending login again.
					ChargeStepActivity.setPendingLogin(activity, false);
					Intent intent = new Intent();
					intent.putExtra("Bundle", bundle);
					intent.setClass(activity, ChargeResultActivity.class);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				} else if (bundle.getString("busiflow").equals("7") && bundle.getInt("result") == 0) {
					// A missing or empty URL gives a busy toast instead of opening the web page.
					if (bundle.getString("tenpayurl") == null
							|| bundle.getString("tenpayurl").equals("")) {
						new MyToast(activity, "系统繁忙，请稍候再试。").show();
					} else {
						Intent intent = new Intent();
						intent.putExtra("url", bundle.getString("tenpayurl"));
						intent.setClass(activity, WebViewActivity.class);
						activity.startActivity(intent);
						activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					}
				} else if (bundle.getString("busiflow").equals("8") && bundle.getInt("result") == 0) {
					Intent intent = new Intent();
					intent.putExtra("Bundle", bundle);
					intent.setClass(activity, ChargeResultActivity.class);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				} else if (bundle.getInt("result") == 54) {
					// 需要交易验证码
					if (!activity.isFinishing()
							&& ChargeStepActivity.getPayTabContainer(activity).isTabIdSelected(R.id.qbBut)) {
						// Only when the activity is still alive and the qbBut tab is selected.
						// mobext is stored so VerifyCodeConfirmListener can send it back with the
						// code.
						ChargeStepActivity.setMobExt(activity, bundle.getString("mobext"));
						ChargeStepActivity.callShowConfirmDialog(activity);
					}
				} else if (bundle.getInt("result") == 53) {
					// 密码错误, 弹出对话框请求重新输入
					if (!activity.isFinishing()
							&& ChargeStepActivity.getPayTabContainer(activity).isTabIdSelected(R.id.qbBut)) {
						// Same alive-and-tab condition as result 54. Layout and views are set on
						// the window after show(). OK reopens the confirm dialog through
						// RetryOkListener, and Cancel only closes it.
						final AlertDialog dialog = new AlertDialog.Builder(activity).create();
						dialog.show();
						Window window = dialog.getWindow();
						window.setContentView(R.layout.alertdialog);

						TextView dialogContent = (TextView) window
								.findViewById(R.id.alerttext);
						dialogContent.setText("密码输入错误,请重新输入");
						
						Button btnOk = (Button) window.findViewById(R.id.alertok);
						btnOk.setOnClickListener(new RetryOkListener(this, dialog));
						Button btnCancel = (Button) window.findViewById(R.id.alertcancel);
						btnCancel.setOnClickListener(new RetryCancelListener(this, dialog));
					}
				} else {
					// Catches every other non-negative result, including 0 with an unmatched
					// busiflow.
					Intent intent = new Intent();
					intent.putExtra("Bundle", bundle);
					intent.setClass(activity, ChargeResultActivity.class);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				}
				// Runs after every non-negative branch except "balance", including the 53 and 54
				// branches that open dialogs.
				activity.stop();
			}
		}
	}
}
