/*
 * Gives each style and theme name an int handle 0x7f09EEEE, with entries 0x00 to 0x1b, for APIs
 * that take a style resource, such as Context.setTheme or the defStyleRes argument of View
 * constructors. Capitalised names come first in the list because of ASCII order.
 */
package com.tencent.mpay;

/** 应用程序样式
 */
public final class R$style {
    public static final int ChargeStepBalanceStyle=0x7f09000b;
    public static final int ChargeStepCommitStyle=0x7f090007;
    public static final int ChargeStepETStyle=0x7f09000f;
    public static final int ChargeStepNewETStyle=0x7f090010;
    public static final int ChargeStepNewTVStyle=0x7f09000d;
    public static final int ChargeStepRLStyle=0x7f090017;
    public static final int ChargeStepTVStyle=0x7f09000c;
    public static final int ChargeStepWenXinStyle=0x7f09000a;
    public static final int ChargeStepYLStyle=0x7f090008;
    public static final int ImageEditbgStyle=0x7f090001;
    public static final int InputETStyle=0x7f090005;
    public static final int InputTitleStyle=0x7f090004;
    public static final int LoginButtonStyle=0x7f090003;
    public static final int PopbgStyle=0x7f090002;
    public static final int PrepaidRechargeCommitStyle=0x7f09000e;
    public static final int PrepaidRechargeStyle=0x7f090009;
    /**
     * A Java field name cannot contain a dot, so a style declared with one also shows up here with
     * an underscore. The name alone does not tell which form it was declared with.
     */
    public static final int Theme_dialog=0x7f09001b;
    public static final int UserGuideButtonStyle=0x7f090006;
    public static final int gmbut=0x7f090011;
    public static final int handlife_line=0x7f090014;
    public static final int login_label=0x7f090018;
    public static final int more_line=0x7f090015;
    public static final int prepaidRechargeGmbut=0x7f090012;
    public static final int reline=0x7f090013;
    public static final int reline2=0x7f090016;
    public static final int tab_button=0x7f090019;
    public static final int tab_icon_button=0x7f09001a;
    /**
     * wordStyle holds 0x00, the lowest index, even though it is listed last.
     */
    public static final int wordStyle=0x7f090000;
}
