package fr.nornetor.core.usertraces;

import org.joda.time.DateTime;

public class UserTraceEvent {
	public long id;

	public DateTime created;

	public String sessionId;

	public int indexInGeometry;

	public UserTraceEventType type;


	public UserTraceEvent() {
	}

	/**
	 * Stamped with the current time. indexInGeometry points into the geometry recorded for the
	 * same sessionId.
	 */
	public UserTraceEvent(final String sessionId, final int indexInGeometry, final UserTraceEventType type) {
		this.created = new DateTime();
		this.sessionId = sessionId;
		this.indexInGeometry = indexInGeometry;
		this.type = type;
	}
}
