/*
 * Hand-built enumeration of thirteen commands: each constant registers itself in __values at its
 * index and stores a separate numeric value plus its name, which toString returns. From
 * REQUESTPAY_QQCARD on, the value exceeds the index by three, so PAYCMDOVER sits in slot 12 with
 * value 15, and values 8 to 10 are unused.
 */
package TMPS;

public final class EPayCmd {
    /**
     * Must stay declared above the constants: static fields initialize in source order, so moving
     * it lower would leave it null when the constructors store into it.
     */
    private static EPayCmd[] __values = new EPayCmd[13];
    public static final EPayCmd GETBALANCE = new EPayCmd(5, 5, "GETBALANCE");
    public static final EPayCmd GETOPENSERVICE = new EPayCmd(6, 6, "GETOPENSERVICE");
    public static final EPayCmd GETQCARDBALANCE = new EPayCmd(7, 7, "GETQCARDBALANCE");
    public static final EPayCmd PAYCMD = new EPayCmd(0, 0, "PAYCMD");
    public static final EPayCmd PAYCMDOVER = new EPayCmd(12, 15, "PAYCMDOVER");
    public static final EPayCmd REQUESTPAY = new EPayCmd(1, 1, "REQUESTPAY");
    public static final EPayCmd REQUESTPAYACCOUNT = new EPayCmd(2, 2, "REQUESTPAYACCOUNT");
    public static final EPayCmd REQUESTPAY_MOBILE = new EPayCmd(10, 13, "REQUESTPAY_MOBILE");
    public static final EPayCmd REQUESTPAY_MOBILECARD = new EPayCmd(9, 12, "REQUESTPAY_MOBILECARD");
    public static final EPayCmd REQUESTPAY_QQCARD = new EPayCmd(8, 11, "REQUESTPAY_QQCARD");
    public static final EPayCmd REQUESTPAY_TENPAY = new EPayCmd(11, 14, "REQUESTPAY_TENPAY");
    public static final EPayCmd SEARCHBUYER = new EPayCmd(4, 4, "SEARCHBUYER");
    public static final EPayCmd SEARCHORDER = new EPayCmd(3, 3, "SEARCHORDER");
    private int __value;
    private String __T = new String();

    private EPayCmd(int index, int value, String s) {
        this.__T = s;
        this.__value = value;
        __values[index] = this;
    }

    @Override
    public String toString() {
        return this.__T;
    }
}
