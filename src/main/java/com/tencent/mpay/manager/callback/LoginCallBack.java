package com.tencent.mpay.manager.callback;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.SimpleAccount;
import com.tencent.qphone.base.remote.ToServiceMsg;

/**
 * Login events: success, login errors, a wrong password, a verify picture, a timeout, a login
 * message that could not be sent, and raw service replies.
 */
public abstract interface LoginCallBack
{
  public abstract void onLoginSuccess(SimpleAccount paramSimpleAccount);

  public abstract void onLoginError(String paramString1, int paramInt, String paramString2);

  public abstract void onVerifyCodeReceived(String paramString1, byte[] paramArrayOfByte, String paramString2);

  public abstract void onLoginTimeout(String paramString);

  public abstract void onServiceResult(ToServiceMsg paramToServiceMsg, FromServiceMsg paramFromServiceMsg);

  public abstract void onPasswordError(String paramString1, String paramString2);

  public abstract void onSendLoginMsgError(String paramString1, int paramInt, String paramString2);
}
