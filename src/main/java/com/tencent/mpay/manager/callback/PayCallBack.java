/*
 * Empty interface with no methods, usable only as a type marker.
 */
package com.tencent.mpay.manager.callback;

public abstract interface PayCallBack
{
}
