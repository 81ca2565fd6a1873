package fr.nornetor.core.usertraces.repositories;

import fr.nornetor.core.common.IntegerList;
import fr.nornetor.core.usertraces.UserTraceEventType;

/**
 * Stores the pauses and resumes of a recording session, each at an index of its geometry.
 */
public interface UserTraceEventRepository {

    void add(String sessionId, int indexInGeometry, UserTraceEventType type);

    /**
     * The indices of the session's pauses, in the order they were added.
     */
    IntegerList getPauseIndicesForSession(String sessionId);
}
