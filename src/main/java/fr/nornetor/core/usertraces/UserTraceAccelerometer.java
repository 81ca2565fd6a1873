package fr.nornetor.core.usertraces;

import fr.nornetor.core.common.IntegerListOfList;

/**
 * Accelerometer samples kept apart from the trace and keyed by localId.
 */
public class UserTraceAccelerometer {
	public long id;

	public String localId;

	public IntegerListOfList accelerometer;


	public UserTraceAccelerometer() {
	}

	public UserTraceAccelerometer(final String localId, final IntegerListOfList accelerometer) {
		this.localId = localId;
		this.accelerometer = accelerometer;
	}
}
