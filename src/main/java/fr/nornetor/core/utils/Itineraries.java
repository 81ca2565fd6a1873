/*
 * Converts distance and speed into travel seconds, rounded up: at 36 km/h, which is 10 m/s, 105 m
 * gives 11.
 */
package fr.nornetor.core.utils;

public class Itineraries {

	public static long getTimeToTravel(double distanceMeters, double kilometersPerHour) {
		double metersPerSecond = kilometersPerHour * 1000.0 / 3600.0;
		double seconds = distanceMeters / metersPerSecond;
		return (long) Math.ceil(seconds);
	}
}
