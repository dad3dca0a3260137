/*
 * Declares a public class with no members in the app package.
 */
package com.tencent.mpay;

public class AppConst {
}
