/*
 * Callback that delivers pay records as one untyped ArrayList.
 */
package com.tencent.mpay.manager.callback;

import java.util.ArrayList;

public abstract interface QueryPayRecordCallBack
{
  public abstract void onPayRecords(ArrayList paramArrayList);
}
