/*
 * Shows a panel for a nearby report: its type title and icon, the live distance from the user and,
 * for signed-in users on an open report, confirmation controls. Callers hand over the report
 * through reportBecameReachable or reportBecameUnReachable, which change visibility. Every
 * setVisibility call recomputes the confirmation group and reruns init() to refresh the labels.
 * The confirmation actions send a Review with the maximum or minimum rating through ReviewClient,
 * and a successful send shows a toast and hides the panel by clearing the report.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportType;
import fr.nornetor.core.reports.ReportTypeCode;
import fr.nornetor.core.reports.Review;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReviewClient;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.injects.base.BaseConstraintLayout;
import fr.macs.tourism.R;

import javax.inject.Inject;

public class MapReportFeedbackView extends BaseConstraintLayout {
    @Inject
    public GeoLocationManager geoLocationManager;

    @Inject
    public AccountManager accountManager;

    @Inject
    public ReportTypeRepository reportTypeRepository;

    @Inject
    public ReviewClient reviewClient;

    public TextView txtReportType;
    public ImageView imgReportType;
    public TextView txtReportDistance;

    public Group grpConfirmation;

    /**
     * The report currently shown, or null when hidden; init and updateDistanceToReport do nothing
     * while it is null.
     */
    public Report report;

    public MapReportFeedbackView(Context context) {
        super(context);
    }

    public MapReportFeedbackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapReportFeedbackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inject() {
        ((App) appContext)
                .getDirectInjector()
                .inject(this);
    }

    /**
     * Requires both the report and the title view; an unknown report type id leaves the title and
     * icon unchanged but still refreshes the distance.
     */
    public void init() {
        if (!isInEditMode()) {
            if ((report != null) && (txtReportType != null)) {
                ReportType reportType = reportTypeRepository.get(report.reportTypeId);
                if (reportType != null) {
                    String title = reportType.getTitle(uiContext);
                    txtReportType.setText(title);
                    ReportTypeCode reportTypeCode = ReportTypeCode.lookup(reportType.code);
                    // A type code with no ReportTypeCode match gives 0, and setImageResource(0)
                    // leaves the icon empty.
                    int drawable = (reportTypeCode != null) ? reportTypeCode.getDrawable(uiContext) : 0;
                    imgReportType.setImageResource(drawable);
                }

                // updateDistanceToReport does not read its event argument, so passing null
                // refreshes the distance immediately.
                updateDistanceToReport(null);
            }
        }
    }

    /**
     * Recomputes on each navigation progress event, measuring from the current location to the
     * report's point and formatting the result through Distances.
     */
    @Subscribe
    public void updateDistanceToReport(final OnNavigationProgressUpdatedEvent event) {
        if ((report != null) && (txtReportDistance != null)) {
            double dist = geoLocationManager.getCurrentLocationAsGeoPoint().distanceTo(report.getPoint());
            txtReportDistance.setText(Distances.format(dist));
        }
    }

    /**
     * Only stores the report; unlike reportBecameReachable, it neither shows the panel nor
     * refreshes the labels.
     */
    public void setReport(Report report) {
        this.report = report;
    }

    /**
     * Confirms the report by rating it MAX_RATING_VALUE; the report must be non-null when this is
     * called.
     */
    public void reportIsStillHere() {
        Review review = Review.fromReport(report);
        review.rating = Review.MAX_RATING_VALUE;
        reviewClient.sendReview(review, sendReviewCallback);
    }

    public void reportIsOver() {
        Review review = Review.fromReport(report);
        review.rating = Review.MIN_RATING_VALUE;
        reviewClient.sendReview(review, sendReviewCallback);
    }

    /**
     * Runs on every visibility change, including hiding. The confirmation group shows only for a
     * connected user when the report is null or not closed, and init() then refreshes the labels.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (accountManager.isUserConnected()) {
            if ((report != null) && (report.isClosed())) {
                grpConfirmation.setVisibility(GONE);
            } else {
                grpConfirmation.setVisibility(VISIBLE);
            }
        } else {
            grpConfirmation.setVisibility(GONE);
        }
        init();
    }

    public void reportBecameReachable(Report report) {
        this.report = report;
        setVisibility(View.VISIBLE);
    }

    /**
     * The argument is ignored; the report is cleared before hiding, so the init() called from
     * setVisibility does nothing.
     */
    public void reportBecameUnReachable(Report report) {
        this.report = null;
        setVisibility(View.GONE);
    }

    /**
     * onSuccess passes the report field, which reportBecameUnReachable ignores; a failed send
     * shows an error toast and leaves the panel and report as they are.
     */
    public final NornetorCallback<Review> sendReviewCallback = new NornetorCallback<Review>() {
        @Override
        public void onSuccess(Review object) {
            toastManager.show(R.string.report_feedback_add_success);
            reportBecameUnReachable(report);
        }

        @Override
        public void onFailure(ClientFailure failure) {
            toastManager.error(R.string.report_feedback_add_failure);
        }
    };
}
