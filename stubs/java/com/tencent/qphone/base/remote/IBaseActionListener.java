/*
 * Stand-in for the messaging client's IBaseActionListener: the type a push listener is
 * registered under (see com.tencent.qphone.base.core.PushRegistry).
 */
package com.tencent.qphone.base.remote;

public interface IBaseActionListener {
}
