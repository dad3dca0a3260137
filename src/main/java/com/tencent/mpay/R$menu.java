/*
 * Gives the single menu resource, status, its handle 0x7f0a0000, where 0x0a is the menu type byte.
 */
package com.tencent.mpay;

public final class R$menu {
public static final int status=0x7f0a0000;
};
