package com.tencent.mpay.manager.callback;

import TMPS.MsfQQInfo;

/**
 * Errors carry two strings rather than a numeric code.
 */
public abstract interface QueryQQInfoCallBack
{
  public abstract void onQQInfo(MsfQQInfo paramMsfQQInfo);

  public abstract void onQQInfoError(String paramString1, String paramString2);
}
