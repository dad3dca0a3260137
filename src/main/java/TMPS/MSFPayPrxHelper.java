/*
 * Declares an empty final class with no fields or methods.
 */
package TMPS;

public final class MSFPayPrxHelper {
}
