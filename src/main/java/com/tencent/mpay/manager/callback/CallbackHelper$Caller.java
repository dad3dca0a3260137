/*
 * Single-method callback interface that receives one untyped Object argument per call.
 */
package com.tencent.mpay.manager.callback;

public abstract interface CallbackHelper$Caller
{
  public abstract void call(Object paramObject);
}
