/*
 * Callback that delivers opened services as one untyped ArrayList.
 */
package com.tencent.mpay.manager.callback;

import java.util.ArrayList;

public abstract interface QueryOpenServiceCallBack
{
  public abstract void onOpenServices(ArrayList paramArrayList);
}
