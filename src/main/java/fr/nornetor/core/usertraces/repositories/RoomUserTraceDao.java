/*
 * Room interface whose annotated queries Room implements for the user-trace tables. Traces are
 * inserted whole, listed by localId, and counted as unsent while their created column is null. The
 * condensed query reads the same rows without their large columns. Accelerometer rows use their
 * localId column to hold the trace's sessionId, which is why those queries bind :sessionId to
 * localId.
 */
package fr.nornetor.core.usertraces.repositories;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.RoomWarnings;

import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.usertraces.UserTraceAccelerometer;

import java.util.List;

/**
 * Data access for stored {@link UserTrace}s, their accelerometer samples (kept apart, keyed by the
 * trace's sessionId) and the location events they were made from.
 */
@Dao
public interface RoomUserTraceDao {

    @Insert
    void insert(UserTrace userTrace);

    @Insert
    void insert(UserTraceAccelerometer userTraceAccelerometer);

    @Query("SELECT COUNT(*) FROM UserTrace")
    int count();

    @Query("SELECT * FROM UserTrace ORDER BY localId")
    List<UserTrace> all();

    /**
     * Traces that the server has not taken yet, without their lists.
     */
    @Query("SELECT localId, id, sessionId, computedRouteId, averageSpeed, created, startDateTime, endDateTime,"
            + " duration, title, distance, verticalGain, verticalLoss, calories, recordSource, preview, cleanStatus,"
            + " appVersion, deviceInfo, phoneModel, osVersion, debugInfo FROM UserTrace WHERE created IS NULL"
            + " ORDER BY localId")
    @SuppressWarnings(RoomWarnings.CURSOR_MISMATCH)
    List<UserTrace> allNotSyncedCondensed();

    /**
     * Uses the same condition as the condensed list, so it counts exactly the traces that list
     * would return.
     */
    @Query("SELECT COUNT(*) FROM UserTrace WHERE created IS NULL")
    int countNotSynced();

    /**
     * Several rows can share a session. The one with the lowest localId, the first inserted, is
     * returned, or null when none matches.
     */
    @Query("SELECT * FROM UserTrace WHERE sessionId = :sessionId ORDER BY localId LIMIT 1")
    UserTrace getFromSessionId(String sessionId);

    @Query("DELETE FROM UserTrace WHERE localId = :localId")
    void delete(long localId);

    @Query("DELETE FROM UserTrace")
    void deleteAll();

    @Query("SELECT * FROM UserTraceAccelerometer WHERE localId = :sessionId ORDER BY id LIMIT 1")
    UserTraceAccelerometer getAccelerometer(String sessionId);

    @Query("DELETE FROM UserTraceAccelerometer WHERE localId = :sessionId")
    void deleteAccelerometer(String sessionId);

    @Query("DELETE FROM UserTraceAccelerometer")
    void deleteAllAccelerometers();

    /**
     * Room expands the list into one bind parameter per id inside IN.
     */
    @Query("DELETE FROM LocationEvent WHERE id IN (:ids)")
    void deleteLocationEvents(List<Long> ids);
}
