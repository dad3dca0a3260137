/*
 * Holds ViewfinderView, an attribute-id array with no elements, so obtainStyledAttributes with it
 * reads no attributes.
 */
package com.tencent.mpay;

/** 应用程序相关属性
 */
public final class R$styleable {

    /**
     * Unlike the int constants, an array field is not a compile-time constant, so readers get this
     * class's array at run time. final fixes only the reference, and with zero elements there is
     * no valid index to read.
     */
    public static final int[] ViewfinderView = {};

}
