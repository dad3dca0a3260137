package unnamed;

public enum ChargePhase {
	PREVIEW,
	SUCCESS,
	DONE;
}
