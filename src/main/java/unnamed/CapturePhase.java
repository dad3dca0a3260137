/*
 * Lists three phases in the order PREVIEW, SUCCESS, DONE, which sets their ordinals.
 */
package unnamed;

public enum CapturePhase {
	PREVIEW,
	SUCCESS,
	DONE;
}
