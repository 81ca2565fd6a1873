/*
 * Converts between GeoAddress and Waypoint by copying title and coordinates. When rebuilding a
 * GeoAddress from its title, it also marks the address as the current location or as unknown.
 */
package fr.nornetor.core.utils;

import android.content.Context;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.engine.WaypointExtensionsKt;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.List;

public class ItineraryWaypoints {

	public static Waypoint fromGeoAddress(Context context, GeoAddress address) {
		return new Waypoint(address.getTitle(context), address.latitude, address.longitude);
	}

	public static GeoAddress toGeoAddress(Context context, Waypoint waypoint) {
		GeoAddress address = new GeoAddress(waypoint.title, waypoint.latitude, waypoint.longitude);

		// Both checks need a non-empty title and a context; with a null context the address stays
		// plain.
		if (!Strings.isNullOrEmpty(waypoint.title) && context != null) {
			if (WaypointExtensionsKt.isCurrentLocation(waypoint, context)) {
				address.setAsCurrentLocation();
			}
		}

		if (!Strings.isNullOrEmpty(waypoint.title) && context != null) {
			// Exact match against the string for the current locale.
			if (waypoint.title.equals(context.getString(R.string.common_unknownAddress)))
				address.setAsUnknownAddress();
		}

		return address;
	}

	public static List<GeoAddress> toGeoAddresses(Context context, List<Waypoint> waypoints) {
		List<GeoAddress> addresses = new ArrayList<>();

		// Produces one address per waypoint in the same order.
		for (Waypoint waypoint : waypoints)
			addresses.add(ItineraryWaypoints.toGeoAddress(context, waypoint));

		return addresses;
	}

}
