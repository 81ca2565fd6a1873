package fr.nornetor.core.reports;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * A user's review of a report: a vote (rating at MAX_RATING_VALUE is up, at MIN_RATING_VALUE
 * down) and/or a comment. isCreator tells the review comes from the report's creator.
 */
public class Review extends BaseModel implements Serializable {

    public static final Integer MIN_RATING_VALUE = 1;

    public static final Integer MAX_RATING_VALUE = 5;

    public Long id;

    public Long reportId;

    public String creator;

    public DateTime created;

    public String comment;

    public Integer rating;

    public boolean isCreator;

    /**
     * A new review of the report, with no rating or comment yet.
     */
    public static Review fromReport(Report report) {
        Review review = new Review();
        review.reportId = report.id;
        return review;
    }

    @Override
    public String toString() {
        return "Review{" +
                "id=" + id +
                ", reportId=" + reportId +
                ", creator='" + creator + '\'' +
                ", created=" + created +
                ", comment='" + comment + '\'' +
                ", rating=" + rating +
                ", isCreator=" + isCreator +
                '}';
    }
}
