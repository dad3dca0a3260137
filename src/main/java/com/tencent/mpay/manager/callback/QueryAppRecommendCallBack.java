/*
 * Callback that delivers app recommendations as one untyped ArrayList.
 */
package com.tencent.mpay.manager.callback;

import java.util.ArrayList;

public abstract interface QueryAppRecommendCallBack
{
  public abstract void onAppRecommend(ArrayList paramArrayList);
}
