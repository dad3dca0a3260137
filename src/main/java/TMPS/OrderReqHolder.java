/*
 * Declares an empty final class in package TMPS, with no members.
 */
package TMPS;

public final class OrderReqHolder {

}
