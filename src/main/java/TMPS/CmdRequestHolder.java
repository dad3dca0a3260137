/*
 * Declares an empty final holder type with no fields or methods.
 */
package TMPS;

public final class CmdRequestHolder {
}
