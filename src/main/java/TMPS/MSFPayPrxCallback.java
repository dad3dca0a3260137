/*
 * Declares an empty abstract class with no members to override.
 */
package TMPS;

public abstract class MSFPayPrxCallback {
}
