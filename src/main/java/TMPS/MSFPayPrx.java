/*
 * Declares an empty interface with no methods for implementers.
 */
package TMPS;

public interface MSFPayPrx {
}
