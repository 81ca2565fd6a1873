package fr.nornetor.core.reports.webservices;

import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.reports.Review;

import java.util.List;

/**
 * Reviews of reports on the server: votes and comments.
 */
public interface ReviewClient {

    /**
     * The reviews of a report; those of the report's creator are flagged isCreator.
     */
    void loadReportReviews(String reportId, NornetorCallback<List<Review>> callback);

    /**
     * Sends a review as the connected user; a review without one fails.
     */
    void sendReview(Review review, NornetorCallback<Review> callback);
}
