package fr.nornetor.core.geolocation.history.repositories;

import fr.nornetor.core.geolocation.history.LocationEvent;

import java.util.List;

/**
 * Data access for stored {@link LocationEvent}s
 */
public interface RoomLocationEventDao {
    void insert(LocationEvent... locationEvents);

    void delete(LocationEvent... locationEvents);

    void delete(String sessionId);

    List<String> sessionIds();

    /**
     * Not filtered by session; the overload below restricts to one session.
     */
    List<LocationEvent> getPaginated(int limit, int offset);

    List<LocationEvent> getPaginated(String sessionId, int limit, int offset);

    LocationEvent getLast();

    LocationEvent getFirst();

    /**
     * Only the average is a double; the other aggregates are long.
     */
    double getAverageSpeed();

    long getMaxSpeed();

    long getDistance();

    long getVerticalGain();

    /**
     * Returns int, while the repository's count returns long.
     */
    int count();

    int count(String sessionId);
}
