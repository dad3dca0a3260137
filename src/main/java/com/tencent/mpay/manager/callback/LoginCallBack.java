package com.tencent.mpay.manager.callback;

import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.SimpleAccount;
import com.tencent.qphone.base.remote.ToServiceMsg;

/**
 * Login events: success, login errors, verification codes, account info and raw service replies.
 * Verification errors come through onVerifyError, apart from login errors.
 */
public abstract interface LoginCallBack
{
  public abstract void onAccountInfo(SimpleAccount paramSimpleAccount);

  public abstract void onLoginError(String paramString1, int paramInt, String paramString2);

  public abstract void onLoginSuccess(String paramString1, byte[] paramArrayOfByte, String paramString2);

  public abstract void onMessage(String paramString);

  public abstract void onServiceResult(ToServiceMsg paramToServiceMsg, FromServiceMsg paramFromServiceMsg);

  public abstract void onVerifyCodeSent(String paramString1, String paramString2);

  public abstract void onVerifyError(String paramString1, int paramInt, String paramString2);
}
