/*
 * Turns login results into UI and account state for the login screen. Each login outcome stores a
 * message on the activity and posts message 0 to its handler. The one exception is a received
 * captcha image, which posts 1. Success also saves the account, fills the shared AccountManager,
 * starts the tab screen and starts push with a heartbeat thread. onServiceResult reads only
 * responses to the login.chgTok command.
 */
package unnamed;

import Security.CustomSigContent;
import Security.RespondCustomSig;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.LoginActivity;
import com.tencent.mpay.activity.MpayTab;
import com.tencent.mpay.manager.AccountManager;
import com.tencent.mpay.manager.callback.LoginCallBack;
import com.tencent.mpay.session.Session;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.SimpleAccount;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.io.UnsupportedEncodingException;

/**
 * 登录回调
 */
public class LoginCallbackImpl implements LoginCallBack {

	final LoginActivity activity;

	public LoginCallbackImpl(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoginSuccess(SimpleAccount account) {
		// This message is shown as a toast once the handler processes message 0, which is posted
		// further down.
		LoginActivity.setLoginMessage(activity, account.getUin()
				+ activity.getString(R.string.account_success));
		Session.getInstance().setToken(account.getUin());

		SharedPreferences sp = activity.getSharedPreferences("Login_Account", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("uin", account.getUin());
		
		// The stored password is only a placeholder of eight asterisks. LoginClickListener treats
		// that exact text as a request to load the stored password bytes from the database.
		if (LoginActivity.getRememberPasswordBox(activity).isChecked())
			editor.putString("password", "********");
		else
			editor.remove("password");
		
		editor.putBoolean("rempsd", LoginActivity.getRememberPasswordBox(activity)
				.isChecked());
		editor.commit();

		Intent intent = new Intent();
		intent.putExtra("uin", account.getUin());
		intent.setClass(activity, MpayTab.class);
		// Setting autoLogin to true also keeps the heartbeat thread started below looping;
		// clearing it ends that loop.
		AccountManager.getInstance().autoLogin = true;
		AccountManager.getInstance().userName = account.getUin();
		AccountManager.getInstance().nickname = account.getNickName();
		try {
			// The A2 bytes are kept as a UTF-8 string. Every Java platform supports UTF-8, so this
			// catch only logs.
			AccountManager.getInstance().a2 = new String(
					account.getMiniA2(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		int faceId = account.getFaceId();
		// The face id is stored as the account type and is also passed to saveAccountOf.
		AccountManager.getInstance().accountType = faceId;

		AccountManager.getInstance().pin = account.getSid();

		LoginActivity.saveAccountOf(activity, faceId);

		Session.getInstance().setIntent(activity.getIntent());
		// Message 0 makes the handler close the progress dialog and toast the success message.
		LoginActivity.getHandler(activity).sendEmptyMessage(0);
		LoginActivity.callRequestCustomSig(activity);

		activity.startActivity(intent);

		// 注册push通道
		if (activity.protocolManager == null) {
			activity.protocolManager = LoginActivity.getLoginManager(activity).getProtocolManager();
		}
		activity.protocolManager.registerPush();
		// The thread sends heartbeats until autoLogin becomes false, then unregisters push.
		new PushHeartbeatThread(this).start(); // 推送心跳包

	}

	@Override
	public void onServiceResult(ToServiceMsg msg, FromServiceMsg response) {
		if (response.serviceCmd.equals("login.chgTok")) {
			RespondCustomSig rInfo = (RespondCustomSig) response
					.getAttribute(response.serviceCmd);
			if (rInfo != null) {
				for (CustomSigContent csig : rInfo.SigList) {

					// Only the first signature whose type is 14 is decoded as UTF-8 into
					// avatarUrl; the break skips the rest.
					if (csig.ulSigType == 14) {
						try {
							AccountManager.getInstance().avatarUrl = new String(
									csig.SigContent, "UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						break;
					}
				}
			}
		}
	}

	@Override
	public void onLoginTimeout(String message) {
		LoginActivity.setLoginMessage(activity, 
				message + activity.getString(R.string.account_error_internet_another));
		LoginActivity.getHandler(activity).sendEmptyMessage(0);
	}

	@Override
	public void onLoginError(String account, int errorCode, String errorMsg) {
		LoginActivity.setLoginMessage(activity, 
				activity.getString(R.string.account_error_internet_session) + errorCode);
		LoginActivity.getHandler(activity).sendEmptyMessage(0);
	}

	@Override
	public void onPasswordError(String account, final String errorDesc) {
		LoginActivity.setLoginMessage(activity, errorDesc);
		LoginActivity.getHandler(activity).sendEmptyMessage(0);
	}

	@Override
	public void onVerifyCodeReceived(String reserve, byte[] verifyCodeByte,
			String content) {
		LoginActivity.setServerToken(activity, reserve);
		// A token that arrives without an image ends the attempt with an error message. With an
		// image, message 1 makes the handler open a captcha dialog or refresh the open one.
		if (verifyCodeByte == null) {
			LoginActivity.setLoginMessage(activity, 
					activity.getString(R.string.error_verifyCode_none));
			LoginActivity.getHandler(activity).sendEmptyMessage(0);
		} else {
			// 调用一下回调方法来显示验证码
			LoginActivity.setCaptchaData(activity, verifyCodeByte);
			LoginActivity.getHandler(activity).sendEmptyMessage(1);
		}
	}

	@Override
	public void onSendLoginMsgError(String reserve, int errorCode, String errorDesc) {
		LoginActivity.setLoginMessage(activity, reserve
				+ activity.getString(R.string.error_internet_second)
				+ errorCode + activity.getString(R.string.error_internet_third) + errorDesc);
		LoginActivity.getHandler(activity).sendEmptyMessage(0);
	}
}
