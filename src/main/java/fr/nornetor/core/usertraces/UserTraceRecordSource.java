/*
 * Lists where a trace recording came from, each with a short label for summaries. UNKNOWN falls
 * through to "?".
 */
package fr.nornetor.core.usertraces;

public enum UserTraceRecordSource {
	NAVIGATION,
	NAVIGATION_RIDE,
	MANUAL,
	UNKNOWN,
	DEV,
	ACTIVITY_DETECTION;

	public String getAbbreviation() {
		switch (this) {
			case NAVIGATION:
				return "Nav";

			case NAVIGATION_RIDE:
				return "Nav-ride";

			case MANUAL:
				return "Manual";

			case DEV:
				return "Dev";

			case ACTIVITY_DETECTION:
				return "Act-detect";

			default:
				return "?";
		}
	}
}
