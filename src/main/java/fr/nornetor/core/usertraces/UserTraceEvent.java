package fr.nornetor.core.usertraces;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import org.joda.time.DateTime;

@Entity
public class UserTraceEvent {
	@PrimaryKey(autoGenerate = true)
	public long id;

	public DateTime created;

	public String sessionId;

	public int indexInGeometry;

	public UserTraceEventType type;


	public UserTraceEvent() {
	}

	@Ignore
	public UserTraceEvent(final String sessionId, final int indexInGeometry, final UserTraceEventType type) {
		// Stamped with the current time when the object is built, not when it is saved.
		this.created = new DateTime();
		this.sessionId = sessionId;
		this.indexInGeometry = indexInGeometry;
		this.type = type;
	}
}
