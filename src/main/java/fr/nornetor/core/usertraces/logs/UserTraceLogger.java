/*
 * Declares the contract for user trace diagnostic logs: read accessors and line counts for each
 * log category, methods that add debug info, activity transitions and trace summaries, and
 * getDetails, which builds a text report from the collaborators passed to it.
 */
package fr.nornetor.core.usertraces.logs;

import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.activitytracker.managers.ActivityRecognitionManager;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
import fr.nornetor.core.speeches.Speecher;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.usertraces.managers.UserTraceManager;
import fr.nornetor.core.usertraces.repositories.UserTraceInfoRepository;
import fr.nornetor.core.usertraces.repositories.UserTraceRepository;

public interface UserTraceLogger {

    // --------------
    // Getters
    // --------------

    String getUploadedTraces();
    String getNotUploadedTraces();
    String getNotValidTraces();
    String getTransitionsTraces();
    String getDebugInfo();

    // --------------
    // Getters Nb
    // --------------

    int getNbUploadedTraces();
    int getNbNotUploadedTraces();
    int getNbNonValidTraces();
    int getNbActivityTransitions();

    // --------------
    // Debug info
    // --------------

    void addDebugInfo(String debugInfo);
    void addActivityTransitionInfo(String activityTransitionInfo);
    /**
     * The implementation in this document needs this set before getDetails, which calls
     * isEnabled() on the manager.
     */
    void setActivityRecognitionManager(ActivityRecognitionManager activityRecognitionManager);

    // --------------
    // Setters
    // --------------

    void addUserTraceNotUploaded(UserTrace uploadedTrace);
    /**
     * The String overloads take a ready-made summary. The UserTrace overloads in the
     * implementation turn the trace into one with toSimplifiedTitle.
     */
    void addUserTraceNotUploaded(String uploadedTraceSummary);

    void addUserTraceNotValid(String nonValidTraceSummary);

    void addUserTraceUploaded(UserTrace uploadedTrace);
    void addUserTraceUploaded(String uploadedTraceSummary);

    // --------------
    // Utils
    // --------------

    String getDetails ( boolean showSummaryOnly, AccountManager accountManager, UserTraceRepository userTraceRepository,
                        UserTraceInfoRepository userTraceInfoRepository, UserTraceManager userTraceManager,
                        LocationEventRepository locationEventRepository, Speecher speecher,
                        GeoLocationManager geoLocationManager);
}
