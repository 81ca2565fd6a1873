/*
 * Shows one selected report in a sliding panel: its description, date range, address, photos,
 * type, source or creator line, and up and down vote counts derived from its reviews. setReport
 * stores the report and looks up its type off the UI thread, then init fills the child views on
 * the UI thread and ends by calling loadReviews, whose callback feeds displayReviews. Comment and
 * vote actions send a Review built from the current report and reload the reviews on success. The
 * report, reportType and reviews fields are shared by these callbacks, and reset clears report and
 * reviews.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.geolocation.webservices.ReverseGeocodingClient;
import fr.nornetor.core.itinerary.webservices.ItineraryClient;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportSource;
import fr.nornetor.core.reports.ReportType;
import fr.nornetor.core.reports.Review;
import fr.nornetor.core.reports.repositories.ReportSourceRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.reports.webservices.ReviewClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.map.slideupviews.SlideUpDescriptionView;
import fr.nornetor.views.map.slideupviews.SlideUpPhotoListView;
import fr.nornetor.views.map.slideupviews.SlideUpReviewListView;
import fr.nornetor.views.map.slideupviews.SlideUpSecondaryInformationListView;
import fr.nornetor.views.reports.events.AddReviewSuccessEvent;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.joda.time.DateTime;

@EViewGroup(R.layout.view_map_sliding_report)
public class MapMainSlidingReportView extends BaseFrameLayout {

    @Inject
    public AccountManager accountManager;
    @Inject
    public GeoLocationManager geoLocationManager;
    @Inject
    public ReverseGeocodingClient reverseGeocodingClient;
    @Inject
    public ItineraryClient itineraryClient;
    @Inject
    public SharedPreferencesRepository prefs;
    @Inject
    public ToastManager toastManager;
    @Inject
    public Analytics analytics;
    @Inject
    public Picasso imageLoader;
    @Inject
    public ReviewClient reviewClient;
    @Inject
    public ReportClient reportClient;

    @Inject
    public ReportTypeRepository reportTypeRepository;
    @Inject
    public ReportSourceRepository reportSourceRepository;

    @ViewById
    public TextView txtReportType;
    @ViewById
    public TextView txtAddress;
    @ViewById
    public ImageView imgVoteUp;
    @ViewById
    public ImageView imgVoteDown;
    @ViewById
    public TextView txtVoteUpNumber;
    @ViewById
    public TextView txtVoteDownNumber;

    @ViewById
    public SlideUpPhotoListView viewPhotoList;
    @ViewById
    public SlideUpDescriptionView viewDescription;
    @ViewById
    public SlideUpDescriptionView viewReportSource;
    @ViewById
    public SlideUpSecondaryInformationListView viewSecondaryInformations;
    @ViewById
    public SlideUpReviewListView slideUpReviewList;

    public Report report;
    public ReportType reportType;
    public List<Review> reviews;

    public MapMainSlidingReportView(Context context) {
        super(context);
    }

    public MapMainSlidingReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapMainSlidingReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    /**
     * Runs once the child views are bound and again after every setReport; while report is still
     * null, as on first layout, it leaves the views untouched.
     */
    @AfterViews
    @UiThread
    public void init() {
        if (report != null) {
            // Greys the vote icons and blanks the counts first, so the previous report's votes do
            // not stay on screen while the new reviews load.
            resetReviews();

            String description = report.description;
            // A closed report gets the resolved label, wrapped in green font markup, in front of
            // its description.
            if (report.isClosed()) {
                description = "<font color='#388E3C'>" + appContext.getString(R.string.report_status_resolved) + "</font> " + description;
            }
            viewDescription.setDescription(description);

            viewSecondaryInformations.clear();

            // Dates fall back step by step: start is startDate or else created, end is endDate,
            // else startDate, else created. With only created set, start and end are both created;
            // nothing is added when created is null.
            if (report.created != null) {
                DateTime startTime = report.startDate != null ? report.startDate : report.created;
                DateTime endTime = report.endDate != null ? report.endDate : (report.startDate != null ? report.startDate : report.created);
                viewSecondaryInformations.addDates(startTime, endTime, null);
            }

            txtAddress.setText(report.address);
            viewPhotoList.bind(report.getPhotos());

            if (reportType != null) {
                txtReportType.setText(reportType.getTitle(appContext));
            }

            // Hidden by default so a report with neither a known source nor a creator shows no
            // line; a source id takes precedence over the creator name.
            viewReportSource.setVisibility(GONE);
            if (report.hasSource()) {
                ReportSource source = reportSourceRepository.get(report.reportSourceId);
                if (source != null) {
                    viewReportSource.setVisibility(VISIBLE);
                    viewReportSource.setDescription(appContext.getString(R.string.report_source_label) + source.title);
                }
                else {
                    // The source is not in the repository yet, so the list is fetched; the success
                    // handler re-reads the repository instead of trusting the response.
                    reportClient.getReportSources(new NornetorCallback<List<ReportSource>>() {
                        @Override
                        public void onSuccess(List<ReportSource> object) {
                            // Re-running init only when the source is now found stops a
                            // fetch-and-retry loop when the list lacks it; the null check drops
                            // the result if reset ran meanwhile.
                            if (report != null && reportSourceRepository.get(report.reportSourceId) != null) {
                                // The full refresh also issues a second review request for the
                                // same report.
                                init();
                            }
                        }

                        @Override
                        public void onFailure(ClientFailure failure) {
                        }
                    });
                }
            }
            else if (!Strings.isNullOrEmpty(report.creator)) {
                viewReportSource.setVisibility(VISIBLE);
                viewReportSource.setDescription(appContext.getString(R.string.report_creator_label) + report.creator);
            }

            loadReviews();
        }
    }

    /**
     * Precondition: report must be set, since its id builds the request.
     */
    public final void loadReviews() {
        // Captured so each callback can compare by identity with the current field and drop
        // results that arrive after setReport or reset has changed the report.
        final Report requested = report;
        reviewClient.loadReportReviews(String.valueOf(report.id), new NornetorCallback<List<Review>>() {
            @Override
            public void onSuccess(List<Review> reports) {
                if (requested == report) {
                    displayReviews(reports);
                }
            }

            @Override
            public void onFailure(ClientFailure failure) {
                if (requested == report) {
                    // On failure the panel shows the empty state: zero counts and dark grey icons.
                    displayReviews(null);
                }
            }
        });
    }

    /**
     * Bus event for a newly posted review; the reload that follows replaces the locally appended
     * list with the server's list.
     */
    @UiThread
    @Subscribe()
    public void onReviewAdded(AddReviewSuccessEvent event) {
        if (reviews == null) {
            reviews = new ArrayList<>();
        }
		
        reviews.add(event.review);
        loadReviews();
    }

    /**
     * Null means no reviews. A review counts as up only when its rating equals MAX_RATING_VALUE,
     * as down only when it equals MIN_RATING_VALUE, and other ratings count for neither. Example:
     * ratings MAX, MIN, MAX, null give 2 up and 1 down.
     */
    @UiThread
    public void displayReviews(List<Review> reviews) {
        this.reviews = reviews;

        // Each call replaces the list's content and gives it a callback that opens the comment
        // flow.
        slideUpReviewList.setReviews(reviews, () -> createComment());

        int nbVoteUp = 0;
        int nbVoteDown = 0;
        boolean isReportCreatorUpRated = false;
        boolean isReportCreatorDownRated = false;
		
        for (int i = 0; reviews != null && i < reviews.size(); i++) {
            Review review = reviews.get(i);

            int votedUp = (review.rating != null && Objects.equals(review.rating, Review.MAX_RATING_VALUE)) ? 1 : 0;
            nbVoteUp += votedUp;

            int votedDown = (review.rating != null && Objects.equals(review.rating, Review.MIN_RATING_VALUE)) ? 1 : 0;
            nbVoteDown += votedDown;

            if (!Strings.isNullOrEmpty(review.comment)) {
            }

            // Icon highlighting depends only on reviews flagged isCreator; other reviewers change
            // the counts but not the icons.
            if (review.isCreator) {
                if (review.rating != null && Objects.equals(review.rating, Review.MAX_RATING_VALUE)) {
                    isReportCreatorUpRated = true;
                }
                if (review.rating != null && Objects.equals(review.rating, Review.MIN_RATING_VALUE)) {
                    isReportCreatorDownRated = true;
                }
            }
        }

        // Full opacity and a red or green tint when the creator voted that way; otherwise half
        // opacity and dark grey.
        imgVoteDown.setAlpha(isReportCreatorDownRated ? 1.0f : 0.5f);
        imgVoteDown.setColorFilter(isReportCreatorDownRated ? ContextCompat.getColor(appContext, R.color.nornetor_red)
                        : ContextCompat.getColor(appContext, R.color.nornetor_gray_dark));

        imgVoteUp.setAlpha(isReportCreatorUpRated ? 1.0f : 0.5f);
        imgVoteUp.setColorFilter(isReportCreatorUpRated ? ContextCompat.getColor(appContext, R.color.nornetor_green_dark)
                        : ContextCompat.getColor(appContext, R.color.nornetor_gray_dark));

        txtVoteUpNumber.setText(String.valueOf(nbVoteUp));
        txtVoteDownNumber.setText(String.valueOf(nbVoteDown));
    }

    /**
     * The loading state uses a lighter grey than displayReviews and empty text rather than 0, so
     * it can be told apart from a report with no votes.
     */
    public void resetReviews() {
        imgVoteDown.setAlpha(0.5f);
        imgVoteDown.setColorFilter(ContextCompat.getColor(appContext, R.color.nornetor_gray));

        imgVoteUp.setAlpha(0.5f);
        imgVoteUp.setColorFilter(ContextCompat.getColor(appContext, R.color.nornetor_gray));

        txtVoteUpNumber.setText("");
        txtVoteDownNumber.setText("");
    }

    /**
     * Closed reports accept no new comments. When no user is signed in, the account dialog gets a
     * callback that calls createComment again, so the flow can resume after sign-in.
     */
    public void createComment() {
        if (report.isClosed()) {
            return;
        }

        if (accountManager.isUserConnected() == false) {
            Dialogs.notifyAccountNeeded(uiContext, bus, method -> createComment());
        }
        else {
            // The Review made by fromReport carries only the typed comment here; no rating is set.
            Dialogs.input(uiContext, appContext.getString(R.string.common_hint_enterDescription), null, appContext.getString(R.string.common_action_send), (input) -> {
                // The loader stays up until the request ends; both outcomes hide it.
                showLoader();
                Review review = Review.fromReport(report);
                review.comment = input;
                reviewClient.sendReview(review, new NornetorCallback<Review>() {
                    @Override
                    public void onSuccess(Review user) {
                        hideLoader();
                        loadReviews();
                        toastManager.show(R.string.report_feedback_add_success);
                    }

                    @Override
                    public void onFailure(ClientFailure failure) {
                        hideLoader();
                        toastManager.error(R.string.report_feedback_add_failure);
                    }
                });
            });
        }
    }

    /**
     * Same flow as createComment but without text input: signs the user in if needed, then sends a
     * rating of MIN_RATING_VALUE and reloads the reviews on success.
     */
    @Click
    public void voteDown() {
        if (report.isClosed()) {
            return;
        }

        if (accountManager.isUserConnected() == false) {
            Dialogs.notifyAccountNeeded(uiContext, bus, method -> voteDown());
        }
        else {
            showLoader();
            Review review = Review.fromReport(report);
            review.rating = Review.MIN_RATING_VALUE;
            reviewClient.sendReview(review, new NornetorCallback<Review>() {
                @Override
                public void onSuccess(Review user) {
                    hideLoader();
                    loadReviews();
                    toastManager.show(R.string.report_feedback_add_success);
                }

                @Override
                public void onFailure(ClientFailure failure) {
                    hideLoader();
                    toastManager.error(R.string.report_feedback_add_failure);
                }
            });
        }
    }

    /**
     * Mirror of voteDown that sends MAX_RATING_VALUE.
     */
    @Click
    public void voteUp() {
        if (report.isClosed()) {
            return;
        }

        if (accountManager.isUserConnected() == false) {
            Dialogs.notifyAccountNeeded(uiContext, bus, method -> voteUp());
        }
        else {
            showLoader();
            Review review = Review.fromReport(report);
            review.rating = Review.MAX_RATING_VALUE;
            reviewClient.sendReview(review, new NornetorCallback<Review>() {
                @Override
                public void onSuccess(Review user) {
                    hideLoader();
                    loadReviews();
                    toastManager.show(R.string.report_feedback_add_success);
                }

                @Override
                public void onFailure(ClientFailure failure) {
                    hideLoader();
                    toastManager.error(R.string.report_feedback_add_failure);
                }
            });
        }
    }

    /**
     * The click is logged every time; the full-screen dialog opens only when the report has a
     * photo and a connection is available.
     */
    @Click(R.id.imgPhoto)
    public void showFullScreenPhoto() {
        analytics.click("PoiSlideUpPhoto");

        if (report.hasPhoto() && Internet.isAvailable(appContext)) {
            Dialogs.showFullScreenPhoto(uiContext, imageLoader, prefs, null, report.toPhoto());
        }
    }

    /**
     * Runs off the UI thread. It clears the cached reviews, resolves the type by id, then calls
     * init, which moves to the UI thread. Precondition: report is non-null, since its type id is
     * read here.
     */
    @Background
    public void setReport(Report report) {
        this.report = report;
        this.reviews = null;
        this.reportType = reportTypeRepository.get(report.reportTypeId);
        init();
    }

    /**
     * The null checks allow calls before the child views are bound. reportType is left as is, and
     * pending callbacks see the new null report and drop their results.
     */
    public void reset() {
        this.report = null;
        this.reviews = null;

        if (viewPhotoList != null) {
            viewPhotoList.reset();
        }

        if (viewDescription != null) {
            viewDescription.reset();
        }

        if (viewSecondaryInformations != null) {
            viewSecondaryInformations.reset();
        }

        if (slideUpReviewList != null) {
            slideUpReviewList.reset();
        }
    }
}
