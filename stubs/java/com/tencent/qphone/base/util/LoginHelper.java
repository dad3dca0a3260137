/*
 * Stand-in for the messaging client's LoginHelper: signs in against the stand-in server in this
 * process (standin.StandInServer) and calls back this helper's own listener on the main looper.
 */
package com.tencent.qphone.base.util;

import android.content.Context;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.ToServiceMsg;

import java.util.HashMap;

import standin.LoginReply;
import standin.StandInServer;

/**
 * Hands each sign-in step to StandInServer synchronously and posts one listener callback through
 * StandInServer.post, or none when the listener is null; timeout, loginType, key, context and
 * appId go unused here.
 */
public class LoginHelper {

	private Context context;
	private int appId;
	private LoginActionListener listener;

	public LoginHelper(Context context, int appId, LoginActionListener listener) {
		this.context = context;
		this.appId = appId;
		this.listener = listener;
	}

	public void login(String uin, byte[] md5Password, int timeout) {
		deliver(StandInServer.login(uin, md5Password));
	}

	/** An empty code asks for a new picture. */
	public void sendLoginVerifyCode(String uin, String code, int timeout) {
		deliver(StandInServer.sendVerifyCode(uin, code));
	}

	public void changeTokenAfterLogin(final String uin, int loginType, HashMap tokens, int key) {
		final FromServiceMsg from = StandInServer.changeToken(uin, tokens);
		final ToServiceMsg to = new ToServiceMsg(uin, "login.chgTok", null);
		final LoginActionListener l = listener;
		if (l == null) {
			return;
		}
		StandInServer.post(new Runnable() {
			public void run() {
				if (from == null) {
					l.onSendLoginMsgError(uin, LoginReply.CODE_NOT_SIGNED_IN, "帐号未登录");
				} else {
					l.onChangeTokenSucc(to, from);
				}
			}
		});
	}

	private void deliver(final LoginReply r) {
		final LoginActionListener l = listener;
		if (l == null) {
			return;
		}
		StandInServer.post(new Runnable() {
			public void run() {
				switch (r.kind) {
				case LoginReply.SUCCESS:
					l.onLoginSucc(r.account);
					break;
				case LoginReply.PASS_ERROR:
					l.onLoginPassError(r.uin, r.tip);
					break;
				case LoginReply.VERIFY_CODE:
					l.onLoginRecvVerifyCode(r.uin, r.picture, r.tip);
					break;
				default:
					l.onLoginFailed(r.uin, r.code, r.tip);
					break;
				}
			}
		});
	}
}
