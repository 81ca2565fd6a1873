/*
 * Keeps recorded traces in Room until they are uploaded. save stores a batch, needSync and
 * allNeedingSyncCondensed find the traces with no created time, and getFromLocalId reloads one
 * trace in full for sending. Accelerometer samples go in their own table, keyed by the sessionId,
 * and are joined back on read. Writes that touch both tables, or traces and location events
 * together, run inside runInTransaction, so either all of them apply or none do.
 */
package fr.nornetor.core.usertraces.repositories;

import android.content.Context;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.room.NornetorRoomDatabase;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.usertraces.UserTraceAccelerometer;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;

import java.util.List;

/**
 * Recorded traces waiting to be sent, in the Room database. A trace's accelerometer samples are
 * kept apart, under its sessionId, and put back on it by getFromLocalId.
 */
public class RoomUserTraceRepository implements UserTraceRepository {

    public Context context;
    public UserTraceLogger userTraceLogger;
    public NornetorRoomDatabase database;
    public RoomUserTraceDao dao;

    public RoomUserTraceRepository(Context context, UserTraceLogger userTraceLogger) {
        this.context = context;
        this.userTraceLogger = userTraceLogger;
        this.database = NornetorRoomDatabase.getDatabase(context);
        this.dao = database.getUserTraceDao();
    }

    @Override
    public int count() {
        return dao.count();
    }

    @Override
    public void removeAll() {
        database.runInTransaction(() -> {
            dao.deleteAll();
            dao.deleteAllAccelerometers();
        });
    }

    @Override
    public List<UserTrace> all() {
        return dao.all();
    }

    /**
     * Stores the traces and deletes the location events they were made from, in one transaction.
     */
    @Override
    public void save(List<UserTrace> userTraces, IdList keptIds) {
        database.runInTransaction(() -> {
            for (UserTrace userTrace : userTraces) {
                if (userTrace.accelerometer != null && !userTrace.accelerometer.isEmpty()) {
                    // Samples are split off before the trace row is inserted. A trace with none
                    // gets no sample row, and reading it back gives null samples.
                    dao.insert(new UserTraceAccelerometer(userTrace.sessionId, userTrace.accelerometer));
                }
                dao.insert(userTrace);
            }
            if (keptIds != null && !keptIds.isEmpty()) {
                // Deleting the source location events in the same transaction means a failed
                // insert leaves them in place. A null or empty keptIds skips the delete.
                dao.deleteLocationEvents(keptIds);
            }
        });
    }

    @Override
    public boolean needSync() {
        return dao.countNotSynced() > 0;
    }

    @Override
    public List<UserTrace> allNeedingSyncCondensed() {
        return dao.allNotSyncedCondensed();
    }

    /**
     * The trace of this sessionId, with its accelerometer samples if any are kept.
     */
    @Override
    public UserTrace getFromLocalId(String localId) {
        UserTrace userTrace = dao.getFromSessionId(localId);
        if (userTrace != null) {
            UserTraceAccelerometer accelerometer = dao.getAccelerometer(localId);
            // When several sample rows share a sessionId, the one with the lowest id is used.
            userTrace.accelerometer = accelerometer != null ? accelerometer.accelerometer : null;
        }
        return userTrace;
    }

    @Override
    public void removeNotSynced(UserTrace userTrace) {
        database.runInTransaction(() -> {
            dao.delete(userTrace.localId);
            // The trace row is deleted by localId but its samples by sessionId, and both deletes
            // share one transaction.
            dao.deleteAccelerometer(userTrace.sessionId);
        });
    }

    @Override
    public void removeAccelerometerData(String sessionId) {
        dao.deleteAccelerometer(sessionId);
    }

    @Override
    public boolean hasAccelerometerData(String sessionId) {
        return dao.getAccelerometer(sessionId) != null;
    }
}
