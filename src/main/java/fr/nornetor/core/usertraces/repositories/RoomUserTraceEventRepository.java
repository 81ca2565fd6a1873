/*
 * Stores pause and resume markers through the Room DAO, which is taken from the shared database at
 * construction, and returns a session's pause indices as an IntegerList. Each add inserts a new
 * row, so repeating a call stores a duplicate marker.
 */
package fr.nornetor.core.usertraces.repositories;

import android.content.Context;

import fr.nornetor.core.common.IntegerList;
import fr.nornetor.core.common.repositories.room.NornetorRoomDatabase;
import fr.nornetor.core.usertraces.UserTraceEvent;
import fr.nornetor.core.usertraces.UserTraceEventType;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;

/**
 * Pauses and resumes of recording sessions, in the Room database.
 */
public class RoomUserTraceEventRepository implements UserTraceEventRepository {

    public Context context;
    public UserTraceLogger userTraceLogger;
    public RoomUserTraceEventDao dao;

    public RoomUserTraceEventRepository(Context context, UserTraceLogger userTraceLogger) {
        this.context = context;
        this.userTraceLogger = userTraceLogger;
        this.dao = NornetorRoomDatabase.getDatabase(context).getUserTraceEventDao();
    }

    @Override
    public void add(String sessionId, int indexInGeometry, UserTraceEventType type) {
        dao.insert(new UserTraceEvent(sessionId, indexInGeometry, type));
    }

    @Override
    public IntegerList getPauseIndicesForSession(String sessionId) {
        // Room gives an empty list for an unknown session, so the result is then an empty
        // IntegerList rather than null.
        IntegerList pauseIndices = new IntegerList();
        pauseIndices.addAll(dao.getPauseIndices(sessionId));
        return pauseIndices;
    }
}
