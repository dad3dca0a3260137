/*
 * Callback with two int-and-string results, one for a QQ card and one for its balance.
 */
package com.tencent.mpay.manager.callback;

public abstract interface QueryQQCardCallBack
{
  public abstract void onQQCard(int paramInt, String paramString);

  public abstract void onQQCardBalance(int paramInt, String paramString);
}
