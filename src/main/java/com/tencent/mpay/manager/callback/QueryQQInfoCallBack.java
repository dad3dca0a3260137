package com.tencent.mpay.manager.callback;

import TMPS.MsfQQInfo;

/**
 * A QQ number's info, or a phone number's province and daily limit.
 */
public abstract interface QueryQQInfoCallBack
{
  public abstract void onQQInfo(MsfQQInfo paramMsfQQInfo);

  public abstract void onMobileInfo(String paramString1, String paramString2);
}
