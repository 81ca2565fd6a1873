package fr.lcdm.kotlin.library

/**
 * Tells whether a recorded trace is worth keeping: a real bike ride and not a few steps, a GPS
 * glitch or a trip in a vehicle. Distance in meters, duration in seconds.
 */
class UserTraceValidator(private val distance: Long, private val duration: Long, private val pointCount: Int) {

    companion object {
        const val MIN_DISTANCE = 100L
        const val MIN_DURATION = 60L
        const val MIN_POINT_COUNT = 2

        /**
         * Above this average speed, in km/h, the trace was made in a vehicle; the user trace code
         * drops speeds from 70 km/h as vehicle speeds.
         */
        const val MAX_AVERAGE_SPEED = 70.0
    }

    /**
     * Valid from 100 m, 60 s and 2 points, at an average speed under 70 km/h.
     */
    fun isValid(): Boolean {
        if (pointCount < MIN_POINT_COUNT || distance < MIN_DISTANCE || duration < MIN_DURATION) {
            return false
        }
        val averageSpeed = distance / 1000.0 / (duration / 3600.0)
        return averageSpeed < MAX_AVERAGE_SPEED
    }
}
