package fr.nornetor.core.geolocation.history.repositories;

import android.location.Location;

import fr.nornetor.core.common.IntegerList;
import fr.nornetor.core.geolocation.history.LocationEvent;

import java.util.List;

/**
 * Stores {@link LocationEvent}s created from geolocation updates
 */
public interface LocationEventRepository {

    void enable();
    boolean isEnabled();
    void disable();

    /**
     * Get all location events for the given session
     *
     * @param sessionId session identifier
     * @return all location events
     */
    List<LocationEvent> all(String sessionId);

    /**
     * Get paginated location events
     *
     * @param sessionId session id
     * @param offset    offset
     * @param limit     limit
     * @return events
     */
    List<LocationEvent> getPaginated(String sessionId, int offset, int limit);

    /**
     * Get session identifiers
     *
     * @return session ids
     */
    List<String> getSessionIds();

    /**
     * Get average speed
     *
     * @return speed
     */
    double getAverageSpeed();
    /**
     * Unlike getAverageSpeed, these aggregates return whole numbers, so any fractional part is not
     * kept.
     */
    long getMaxSpeed();
    long getDistance();
    long getVerticalGain();



    /**
     * Persist geolocation update
     *
     * @param sessionId session identifier
     * @param location  geolocation update
     * @param mSensorData accelerometer data
     */
    LocationEvent add(String sessionId, Location location, IntegerList mSensorData);

    /**
     * Persist geolocation update
     *
     * @param sessionId session identifier
     * @param location  geolocation update
     */
    LocationEvent add(String sessionId, Location location);

    /**
     * Count location event in the repository
     *
     * @return return number of event
     */
    long count();


    /**
     * Check if location events table is empty
     *
     * @return return true or false
     */
    boolean isEmpty();

    void reset();

    /**
     * Takes a session id, while the no-argument clear below does not.
     */
    void clear(String sessionId);

    void clear();

    /**
     * No-argument variant returns long; the session variant below returns int.
     */
    long countForSession();

    int countForSession(String sessionId);

    LocationEvent getFirst();

    /**
     * getFirst and getLast take no session id.
     */
    LocationEvent getLast();
}
