package fr.nornetor.views.reports.events;

import fr.nornetor.core.reports.Review;

/**
 * Posted when a review has been added to a report.
 */
public class AddReviewSuccessEvent {

    public Review review;

    public AddReviewSuccessEvent(Review review) {
        this.review = review;
    }
}
