/*
 * Room interface for session info rows. A session may have several rows, and getForSession returns
 * the newest.
 */
package fr.nornetor.core.usertraces.repositories;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import fr.nornetor.core.usertraces.UserTraceInfo;

/**
 * Data access for stored {@link UserTraceInfo}s
 */
@Dao
public interface RoomUserTraceInfoDao {

    @Insert
    void insert(UserTraceInfo userTraceInfo);

    /**
     * The session's last info.
     */
    @Query("SELECT * FROM UserTraceInfo WHERE sessionId = :sessionId ORDER BY id DESC LIMIT 1")
    UserTraceInfo getForSession(String sessionId);

    /**
     * Changes the source on every row of the session, not only on the newest.
     */
    @Query("UPDATE UserTraceInfo SET recordSource = :recordSource WHERE sessionId = :sessionId")
    void updateRecordSource(String sessionId, String recordSource);
}
