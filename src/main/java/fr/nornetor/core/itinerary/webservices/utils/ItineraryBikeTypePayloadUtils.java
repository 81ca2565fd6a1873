/*
 * Converts bike types between payload and app values: "BSS" in any letter case reads as "SHARED"
 * and "SHARED" writes as "BSS", while anything else, null included, maps to "REGULAR" or
 * "TRADITIONAL".
 */
package fr.nornetor.core.itinerary.webservices.utils;

import fr.nornetor.core.utils.Strings;

public class ItineraryBikeTypePayloadUtils {

	public static String fromPayload(String bikeTypeKey) {
		if (Strings.isNullOrEmpty(bikeTypeKey) || bikeTypeKey.compareToIgnoreCase("BSS") != 0) {
			return "REGULAR";
		}
		return "SHARED";
	}

	public static String toPayload(String bikeType) {
		if (bikeType != null && bikeType.equals("SHARED")) {
			return "BSS";
		} else {
			return "TRADITIONAL";
		}
	}
}
