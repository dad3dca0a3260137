/*
 * Callback that receives update data as bytes plus one string.
 */
package com.tencent.mpay.manager.callback;

public abstract interface UpdateCallBack
{
  public abstract void onUpdateReceived(byte[] paramArrayOfByte, String paramString);
}
