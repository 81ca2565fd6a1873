/*
 * Keeps a session's record source and computed route id as a Room entity.
 */
package fr.nornetor.core.usertraces;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import org.joda.time.DateTime;

@Entity
public class UserTraceInfo {
	@PrimaryKey(autoGenerate = true)
	public long id;

	public String sessionId;

	public DateTime created;

	public UserTraceRecordSource recordSource;

	public String computedRouteId;

	@Deprecated
	public UserTraceInfo() {
	}

	@Ignore
	public UserTraceInfo(final String sessionId, final UserTraceRecordSource recordSource, final String computedRouteId) {
		// The creation time is taken when the object is built. The deprecated no-argument
		// constructor leaves every field at its default.
		this.created = new DateTime();
		this.sessionId = sessionId;
		this.recordSource = recordSource;
		this.computedRouteId = computedRouteId;
	}
}
