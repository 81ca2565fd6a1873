/*
 * Only an exact "BELT_DRIVE" is kept; any other value, null included, becomes "MID_DRIVE".
 */
package fr.nornetor.core.itinerary.webservices.utils;

public class ItineraryBikeMotorTypePayloadUtils {

	public static String toPayload(String bikeMotorType) {
		if (bikeMotorType != null && bikeMotorType.equals("BELT_DRIVE")) {
			return "BELT_DRIVE";
		} else {
			return "MID_DRIVE";
		}
	}
}
