/*
 * Maps a distance to a zoom level, higher when closer: 40 m gives 19, 300 m gives 16.
 */
package fr.nornetor.core.utils;

public class NavigationZooms {

	public static int fromDistance(double meters) {
		if (meters < 50)
			return 19;
		else if (meters < 100)
			return 18;
		else if (meters < 250)
			return 17;
		else
			return 16;
	}
}
