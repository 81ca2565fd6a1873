package fr.nornetor.core.utils;

public class EnergyUtils {

    /**
     * Weight of rider and bike, in kg, when the user's is not known.
     */
    public static final double DEFAULT_WEIGHT = 75d;

    /**
     * Share of the rider's energy that turns into climbing.
     */
    public static final double MUSCLE_EFFICIENCY = 0.25d;

    public static final double JOULES_PER_KILOCALORIE = 4184d;

    private EnergyUtils() {
    }

    /**
     * Kilocalories burnt on a ride: the effort of riding at the average speed (its MET value, times
     * weight and hours) plus the climbing (the work against gravity over the muscle efficiency).
     * Duration in seconds, distance and vertical gain in meters, average speed in km/h; when the
     * average speed is 0 it is worked out from distance and duration.
     */
    public static long calculateCalories(long duration, long distance, double averageSpeed, double verticalGain) {
        if (duration <= 0) {
            return 0;
        }
        double hours = duration / 3600d;
        double speed = averageSpeed > 0 ? averageSpeed : (distance / 1000d) / hours;

        double riding = getMet(speed) * DEFAULT_WEIGHT * hours;
        double climbing = Math.max(verticalGain, 0d) * DEFAULT_WEIGHT * 9.81d / MUSCLE_EFFICIENCY / JOULES_PER_KILOCALORIE;
        return Math.round(riding + climbing);
    }

    /**
     * Metabolic equivalent of cycling at a speed in km/h.
     */
    private static double getMet(double speed) {
        if (speed < 16) {
            return 4d;
        } else if (speed < 19) {
            return 6.8d;
        } else if (speed < 22) {
            return 8d;
        } else if (speed < 25) {
            return 10d;
        }
        return 12d;
    }
}
