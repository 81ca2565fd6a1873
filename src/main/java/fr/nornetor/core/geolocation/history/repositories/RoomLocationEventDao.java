package fr.nornetor.core.geolocation.history.repositories;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import fr.nornetor.core.geolocation.history.LocationEvent;

import java.util.List;

/**
 * Data access for stored {@link LocationEvent}s
 */
@Dao
public interface RoomLocationEventDao {
    @Insert
    void insert(LocationEvent... locationEvents);

    @Delete
    void delete(LocationEvent... locationEvents);

    @Query("DELETE FROM LocationEvent WHERE sessionId = :sessionId")
    void delete(String sessionId);

    /**
     * Each session appears once, ordered by its earliest row, so sessions come back in the order
     * they were first recorded.
     */
    @Query("SELECT sessionId FROM LocationEvent GROUP BY sessionId ORDER BY MIN(id)")
    List<String> sessionIds();

    /**
     * Pages across all sessions; for example, offset 20 with limit 10 returns the 21st to 30th
     * rows by id.
     */
    @Query("SELECT * FROM LocationEvent ORDER BY id LIMIT :limit OFFSET :offset")
    List<LocationEvent> getPaginated(int offset, int limit);

    @Query("SELECT * FROM LocationEvent WHERE sessionId = :sessionId ORDER BY id LIMIT :limit OFFSET :offset")
    List<LocationEvent> getPaginated(String sessionId, int offset, int limit);

    @Query("SELECT * FROM LocationEvent ORDER BY id DESC LIMIT 1")
    LocationEvent getLast();

    @Query("SELECT * FROM LocationEvent ORDER BY id LIMIT 1")
    LocationEvent getFirst();

    /**
     * Like the other aggregates below, this ignores sessionId and covers every stored event.
     */
    @Query("SELECT AVG(locationProviderSpeed) FROM LocationEvent")
    double getAverageSpeed();

    /**
     * The SQL maximum is returned as a long rather than a double.
     */
    @Query("SELECT MAX(locationProviderSpeed) FROM LocationEvent")
    long getMaxSpeed();

    @Query("SELECT SUM(distanceFromPrevious) FROM LocationEvent")
    long getDistance();

    /**
     * Only positive gains are summed, so climbs accumulate and descents are left out.
     */
    @Query("SELECT SUM(verticalGainFromPrevious) FROM LocationEvent WHERE verticalGainFromPrevious > 0")
    long getVerticalGain();

    @Query("SELECT COUNT(*) FROM LocationEvent")
    int count();

    @Query("SELECT COUNT(*) FROM LocationEvent WHERE sessionId = :sessionId")
    int count(String sessionId);
}
