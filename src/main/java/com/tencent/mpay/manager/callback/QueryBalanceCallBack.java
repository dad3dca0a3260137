/*
 * Callback for a balance reply of three ints, or for a verification picture's bytes.
 */
package com.tencent.mpay.manager.callback;

public abstract interface QueryBalanceCallBack
{
  public abstract void onBalance(int paramInt1, int paramInt2, int paramInt3);

  public abstract void onVerifyPicture(byte[] paramArrayOfByte);
}
