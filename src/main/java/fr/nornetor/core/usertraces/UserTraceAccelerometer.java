package fr.nornetor.core.usertraces;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import fr.nornetor.core.common.IntegerListOfList;

/**
 * Accelerometer samples kept apart from the trace and keyed by localId.
 */
@Entity
public class UserTraceAccelerometer {
	@PrimaryKey(autoGenerate = true)
	public long id;

	public String localId;

	public IntegerListOfList accelerometer;


	public UserTraceAccelerometer() {
	}

	@Ignore
	public UserTraceAccelerometer(final String localId, final IntegerListOfList accelerometer) {
		this.localId = localId;
		this.accelerometer = accelerometer;
	}
}
