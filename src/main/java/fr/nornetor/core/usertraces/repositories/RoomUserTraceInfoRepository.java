/*
 * Passes session info reads and writes to the Room DAO taken from the shared database. Rows are
 * only appended, so getForSession returns the one added last for that session, or null when it has
 * none.
 */
package fr.nornetor.core.usertraces.repositories;

import android.content.Context;

import fr.nornetor.core.common.repositories.room.NornetorRoomDatabase;
import fr.nornetor.core.usertraces.UserTraceInfo;
import fr.nornetor.core.usertraces.UserTraceRecordSource;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;

/**
 * What is known of each recording session, in the Room database.
 */
public class RoomUserTraceInfoRepository implements UserTraceInfoRepository {

    public Context context;
    public UserTraceLogger userTraceLogger;
    public RoomUserTraceInfoDao dao;

    public RoomUserTraceInfoRepository(Context context, UserTraceLogger userTraceLogger) {
        this.context = context;
        this.userTraceLogger = userTraceLogger;
        this.dao = NornetorRoomDatabase.getDatabase(context).getUserTraceInfoDao();
    }

    @Override
    public void add(UserTraceInfo userTraceInfo) {
        dao.insert(userTraceInfo);
    }

    @Override
    public UserTraceInfo getForSession(String sessionId) {
        return dao.getForSession(sessionId);
    }

    @Override
    public void updateRecordSourceForSession(String sessionId, UserTraceRecordSource recordSource) {
        // The source is stored by its enum name; a null source writes null to every row of the
        // session.
        dao.updateRecordSource(sessionId, recordSource != null ? recordSource.name() : null);
    }
}
