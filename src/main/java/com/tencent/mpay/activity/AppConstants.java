/*
 * Declares an empty final class in the activity package that holds no constants.
 */
package com.tencent.mpay.activity;

public final class AppConstants {
}
