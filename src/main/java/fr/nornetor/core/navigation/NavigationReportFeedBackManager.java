package fr.nornetor.core.navigation;

import fr.nornetor.core.itinerary.FeedbackableItinerary;
import fr.nornetor.core.reports.Report;

import java.util.List;

/**
 * Tells its listeners when a report along the route comes within reach, then goes out of reach.
 */
public interface NavigationReportFeedBackManager extends NavigationFeedBackManager {

    void configure(FeedbackableItinerary itinerary);

    /**
     * The reports to watch for.
     */
    void init(List<Report> reports);

    void addListener(ReportFeedbackListener listener);

    void removeListener(ReportFeedbackListener listener);

    interface ReportFeedbackListener {
        void reportBecameReachable(Report report);

        void reportBecameUnReachable(Report report);
    }
}
