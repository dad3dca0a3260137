/*
 * Gives each of the eight animation resources an int handle for Android APIs such as
 * AnimationUtils.loadAnimation. The handles run 0x7f040000 to 0x7f040007, one per name in
 * alphabetical order.
 */
package com.tencent.mpay;

/** 应用程序动画
 */
public final class R$anim {
    public static final int in_from_left=0x7f040000;
    public static final int in_from_right=0x7f040001;
    public static final int out_to_left=0x7f040002;
    public static final int out_to_right=0x7f040003;
    public static final int push_left_in=0x7f040004;
    public static final int push_left_out=0x7f040005;
    public static final int push_right_in=0x7f040006;
    public static final int push_right_out=0x7f040007;
}
