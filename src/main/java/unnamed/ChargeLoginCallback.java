/*
 * Receives the outcome of a login and of its follow-up requests, stores it in the activity and
 * posts a code to ChargeLoginHandler. Code 0 shows the stored login message as a toast, 1 shows a
 * received captcha, and 2 follows a successful login. On success it also fills the session, the
 * "Login_Account" preferences and the AccountManager singleton, then requests the custom signature
 * and saves the account. Each failure path stores its message before posting 0, because the
 * handler reads that message when it runs.
 */
package unnamed;

import Security.CustomSigContent;
import Security.RespondCustomSig;

import android.content.SharedPreferences;

import com.tencent.mpay.R;
import com.tencent.mpay.activity.ChargeStepActivity;
import com.tencent.mpay.manager.AccountManager;
import com.tencent.mpay.manager.callback.LoginCallBack;
import com.tencent.mpay.session.Session;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.SimpleAccount;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;

public class ChargeLoginCallback implements LoginCallBack {
    final ChargeStepActivity activity;
    
    public ChargeLoginCallback(ChargeStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(SimpleAccount simpleaccount)
    {
        ChargeStepActivity.setLoginMessage(activity, simpleaccount.getUin() + activity.getString(R.string.msg_login_success));

        Session.getInstance().setToken(simpleaccount.getUin());

        Session.getInstance().setIntent(activity.getIntent());

        // Code 2 makes the handler fill empty buyer fields with the token set just above.
        ChargeStepActivity.getChargeLoginHandler(activity).sendEmptyMessage(2);

        // Mode 0 is Context.MODE_PRIVATE. A masked placeholder, not the real password, is kept
        // while the remember box is checked; unchecking it removes any stored placeholder.
        SharedPreferences loginPre = activity.getSharedPreferences("Login_Account", 0);
        SharedPreferences.Editor editor = loginPre.edit();
        editor.putString("uin", simpleaccount.getUin());
        if (ChargeStepActivity.getRememberPwdBox(activity).isChecked())
        	editor.putString("password", "********");
        else
            editor.remove("password");
        
        editor.putBoolean("rempsd", ChargeStepActivity.getRememberPwdBox(activity).isChecked());
        // commit writes synchronously and returns whether the write succeeded.
        editor.commit();

        AccountManager.getInstance().autoLogin = true;
        AccountManager.getInstance().userName = simpleaccount.getUin();
        AccountManager.getInstance().nickname = simpleaccount.getNickName();
        AccountManager.getInstance().pin = simpleaccount.getSid();
        // accountType takes the account's face id, and the same face id is passed when the account
        // is saved below.
        AccountManager.getInstance().accountType = simpleaccount.getFaceId();

        try {
            // UTF-8 is supported on every Java platform, so this catch does not run in practice.
            AccountManager.getInstance().a2 = new String(simpleaccount.getMiniA2(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        ChargeStepActivity.callRequestCustomSig(activity);
        // The account is saved with the password the activity holds, not the placeholder written
        // to preferences.
        ChargeStepActivity.callSaveAccount(activity, simpleaccount.getUin(), ChargeStepActivity.getLoginPwd(activity), simpleaccount.getFaceId());
    }

	@Override
	public void onLoginTimeout(String message) {
		ChargeStepActivity.setLoginMessage(activity, message + activity.getString(R.string.msg_failed));
        ChargeStepActivity.getChargeLoginHandler(activity).sendEmptyMessage(0);
	}

	@Override
	public void onLoginError(String account, int errorCode, String errorMsg) {
		ChargeStepActivity.setLoginMessage(activity, activity.getString(R.string.msg_login_failed) + errorCode);
        ChargeStepActivity.getChargeLoginHandler(activity).sendEmptyMessage(0);
	}

	@Override
	public void onServiceResult(ToServiceMsg toMsg, FromServiceMsg fromMsg) {
		// Only replies to the "login.chgTok" command are inspected; the reply object is stored as
		// an attribute keyed by that command name.
		if (fromMsg.serviceCmd.equals("login.chgTok")) {
            RespondCustomSig customSig = (RespondCustomSig) fromMsg.getAttribute(fromMsg.serviceCmd);
            if(customSig!=null){
	            Iterator iter = customSig.SigList.iterator();
	            CustomSigContent sigContent;
	            while(iter.hasNext()){
	            	sigContent = (CustomSigContent)iter.next();
	            	// The first signature of type 14 is decoded as UTF-8 into avatarUrl, and the
	            	// loop stops there. A reply without such an entry leaves avatarUrl unchanged.
	            	if(sigContent.ulSigType ==14L ){
						try {
							AccountManager.getInstance().avatarUrl = new String(sigContent.SigContent, "UTF-8");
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
	public void onPasswordError(String account, String errorDesc) {
    	ChargeStepActivity.setLoginMessage(activity, errorDesc);
        ChargeStepActivity.getChargeLoginHandler(activity).sendEmptyMessage(0);
	}

	@Override
	public void onSendLoginMsgError(String reserve, int errorCode, String errorMsg) {
		// The message joins reserve, the failure text, the error code, a delimiter and the
		// server's text.
		ChargeStepActivity.setLoginMessage(activity, reserve + activity.getString(R.string.msg_get_vcode_failed) + errorCode + activity.getString(R.string.msg_delim) + errorMsg);
		ChargeStepActivity.getChargeLoginHandler(activity).sendEmptyMessage(0);
	}
	
	@Override
	public void onVerifyCodeReceived(String reserve, byte[] verifyCodeByte, String content) {
		// Stored even when no image came, so a later sendVerifyCode from the captcha dialog can
		// reuse it.
		ChargeStepActivity.setPendingText(activity, reserve);
		// A null image is reported as a failure with code 0; otherwise the bytes are kept for
		// ChargeLoginHandler to decode on code 1.
		if (verifyCodeByte == null) {
			ChargeStepActivity.setLoginMessage(activity, activity.getString(R.string.msg_qq_get_vcode_failed));
			ChargeStepActivity.getChargeLoginHandler(activity).sendEmptyMessage(0);
		}
		else {
			ChargeStepActivity.setCaptchaData(activity, verifyCodeByte);
			ChargeStepActivity.getChargeLoginHandler(activity).sendEmptyMessage(1);
		}
	}
}
