package fr.nornetor.core.usertraces.repositories;

import fr.nornetor.core.usertraces.UserTraceInfo;
import fr.nornetor.core.usertraces.UserTraceRecordSource;

/**
 * Stores what is known of each recording session (its source and itinerary).
 */
public interface UserTraceInfoRepository {

    void add(UserTraceInfo userTraceInfo);

    /**
     * The session's info, or null.
     */
    UserTraceInfo getForSession(String sessionId);

    void updateRecordSourceForSession(String sessionId, UserTraceRecordSource recordSource);
}
