/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.tencent.mpay.utils;

public interface NoConfusion {
}
