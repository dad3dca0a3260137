/*
 * Hand-built enumeration of fifteen payment types, each registering itself in __values at an index
 * equal to its value, so slots 0 to 14 are filled exactly once. toString returns the constant's
 * name.
 */
package TMPS;

public final class EPayType {
    /**
     * Declared before the constants because static initializers run top to bottom; the
     * constructors write into this array, which must already exist. Its length of 15 caps the
     * highest index at 14.
     */
    private static EPayType[] __values = new EPayType[15];
    public static final EPayType ALIPAY = new EPayType(13, 13, "ALIPAY");
    public static final EPayType BANK = new EPayType(3, 3, "BANK");
    public static final EPayType CARD = new EPayType(2, 2, "CARD");
    public static final EPayType MNET = new EPayType(4, 4, "MNET");
    public static final EPayType MOBACCT = new EPayType(10, 10, "MOBACCT");
    public static final EPayType MOBEI = new EPayType(12, 12, "MOBEI");
    public static final EPayType MOBILE = new EPayType(1, 1, "MOBILE");
    public static final EPayType OTHER = new EPayType(6, 6, "OTHER");
    public static final EPayType PAYTYPE0 = new EPayType(0, 0, "PAYTYPE0");
    public static final EPayType PAYTYPEOVER = new EPayType(14, 14, "PAYTYPEOVER");
    public static final EPayType QQACCT = new EPayType(8, 8, "QQACCT");
    public static final EPayType QQCARD = new EPayType(5, 5, "QQCARD");
    public static final EPayType TENPAY = new EPayType(7, 7, "TENPAY");
    public static final EPayType TENPAYGAME = new EPayType(11, 11, "TENPAYGAME");
    public static final EPayType YUANBAO = new EPayType(9, 9, "YUANBAO");
    private int __value;
    private String __T = new String();

    private EPayType(int index, int value, String s) {
        this.__T = s;
        this.__value = value;
        __values[index] = this;
    }

    @Override
    public String toString() {
        return this.__T;
    }
}
