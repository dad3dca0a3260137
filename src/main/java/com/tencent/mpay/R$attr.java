package com.tencent.mpay;

/** 应用程序属性
 */
public final class R$attr {
}
