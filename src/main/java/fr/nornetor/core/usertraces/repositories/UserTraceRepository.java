/*
 * Storage contract for recorded user traces: counting, listing and saving them, finding those not
 * yet synced for the upload worker, and checking or removing a session's accelerometer data.
 */
package fr.nornetor.core.usertraces.repositories;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.usertraces.UserTrace;

import java.util.List;

public interface UserTraceRepository {

    int count();

    void removeAll();

    List<UserTrace> all();

    void save(List<UserTrace> userTraces, IdList keptIds);

    boolean needSync();

    List<UserTrace> allNeedingSyncCondensed();

    UserTrace getFromLocalId(String localId);

    void removeNotSynced(UserTrace userTrace);

    void removeAccelerometerData(String sessionId);

    boolean hasAccelerometerData(String sessionId);
}
