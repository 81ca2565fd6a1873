package fr.nornetor.core.usertraces;

import org.joda.time.DateTime;

public class UserTraceInfo {
	public long id;

	public String sessionId;

	public DateTime created;

	public UserTraceRecordSource recordSource;

	public String computedRouteId;

	@Deprecated
	public UserTraceInfo() {
	}

	/**
	 * Stamps created with the current time. The no-arg constructor leaves every field unset.
	 */
	public UserTraceInfo(final String sessionId, final UserTraceRecordSource recordSource, final String computedRouteId) {
		this.created = new DateTime();
		this.sessionId = sessionId;
		this.recordSource = recordSource;
		this.computedRouteId = computedRouteId;
	}
}
