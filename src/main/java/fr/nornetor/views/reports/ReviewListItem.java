/*
 * List row for one review, showing the comment with the creator's name in bold and how long ago it
 * was created. analytics comes from the app's direct injector. setReview stores the review and
 * calls init, which also runs after the views are bound. A null review leaves the views untouched.
 */
package fr.nornetor.views.reports;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.App;
import fr.nornetor.core.reports.Review;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.DateTimes;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseRelativeLayout;
import fr.macs.tourism.R;

import javax.inject.Inject;

public class ReviewListItem
        extends BaseRelativeLayout
{

    @Inject
    public Analytics analytics;

    public TextView txtComment;
    public TextView txtCreated;
    public View viewUser;
    public View viewOwner;
    public ImageView imgCommentBackground;

    public Review review;

    public ReviewListItem(Context context) {
        super(context);
    }

    @Override
    public void inject() {
        ((App)appContext).getDirectInjector().inject(this);
    }

    public void init() {

        if (review != null) {

            // Put comment
            String comment = review.comment;

            // Example: creator "guide" with comment "Nice view" gives "<b>guide</b><br>Nice view";
            // an empty creator shows the comment alone.
            if (!Strings.isNullOrEmpty(review.creator)) {
                // Add name
                comment = "<b>" + review.creator + "</b><br>" + comment;
            }
            // The whole string is parsed as HTML, so markup inside the comment is rendered as
            // well.
            txtComment.setText(Html.fromHtml(comment));

            // Put time
            String sMessageCreated = appContext.getString(R.string.common_time_ago);
            String sTimeSince = DateTimes.toTimeSinceNow(appContext, review.created);
            // The common_time_ago text needs a [PERIOD] placeholder, which is replaced by the
            // toTimeSinceNow result; without it, the text is shown unchanged.
            sMessageCreated = sMessageCreated.replace("[PERIOD]", sTimeSince);
            txtCreated.setText(sMessageCreated);
        }
    }

    public void setReview(Review review) {
        this.review = review;
        init();
    }
}
