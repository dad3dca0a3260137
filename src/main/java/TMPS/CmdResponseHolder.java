/*
 * Declares an empty final holder type with no members at all.
 */
package TMPS;

public final class CmdResponseHolder {
}
