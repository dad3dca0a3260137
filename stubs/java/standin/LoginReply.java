/*
 * Part of the stand-in server (see StandInServer): the answer to a sign-in request, which
 * com.tencent.qphone.base.util.LoginHelper turns into one LoginActionListener callback.
 */
package standin;

import com.tencent.qphone.base.remote.SimpleAccount;

public class LoginReply {

	public static final int SUCCESS = 0;
	public static final int PASS_ERROR = 1;
	public static final int VERIFY_CODE = 2;
	public static final int FAILED = 3;

	/** onLoginFailed code: the account does not exist. */
	public static final int CODE_NO_ACCOUNT = 1002;
	/** onLoginFailed code: a verify code was sent but no picture was asked for. */
	public static final int CODE_NO_PICTURE = 1003;
	/** onSendLoginMsgError code: the account has not signed in. */
	public static final int CODE_NOT_SIGNED_IN = 1004;

	public int kind;
	public String uin;
	public int code;
	public String tip;
	public byte[] picture;
	public SimpleAccount account;

	LoginReply(int kind, String uin) {
		this.kind = kind;
		this.uin = uin;
	}
}
