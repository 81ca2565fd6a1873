/*
 * Room interface for pause and resume markers: rows are inserted one at a time and read back as
 * the geometry indices of one session's pauses.
 */
package fr.nornetor.core.usertraces.repositories;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import fr.nornetor.core.usertraces.UserTraceEvent;

import java.util.List;

/**
 * Data access for stored {@link UserTraceEvent}s
 */
@Dao
public interface RoomUserTraceEventDao {

    @Insert
    void insert(UserTraceEvent userTraceEvent);

    @Query("SELECT indexInGeometry FROM UserTraceEvent WHERE sessionId = :sessionId AND type = 'PAUSE' ORDER BY id")
    List<Integer> getPauseIndices(String sessionId);
}
