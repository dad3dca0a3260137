/*
 * Callback that receives a face image as a raw byte array.
 */
package com.tencent.mpay.manager.callback;

public abstract interface FaceIconCallBack
{
  public abstract void onFaceIconReceived(byte[] paramArrayOfByte);
}
