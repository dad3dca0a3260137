/*
 * Declares an empty public class in the skin package, with no fields or methods.
 */
package com.tencent.mpay.skin;

public class SkinEngine {
}
