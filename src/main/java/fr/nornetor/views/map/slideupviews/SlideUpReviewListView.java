/*
 * Lists the reviews that have a written comment, under a title showing how many there are, and
 * offers an add-comment icon when a callback is given. setReviews sorts the given list, stores it
 * with the callback and calls display, which rebuilds the rows from scratch each time. Rows come
 * from a ReviewListAdapter but are added straight into a LinearLayout rather than a scrolling
 * list, so every commented review becomes a child view. A tap on the icon calls comment, which
 * forwards to the callback.
 */
package fr.nornetor.views.map.slideupviews;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.nornetor.App;
import fr.nornetor.core.reports.Review;
import fr.nornetor.core.reports.comparators.ReviewComparator;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.reports.adapters.ReviewListAdapter;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SlideUpReviewListView extends BaseFrameLayout {

    public LinearLayout layReviews;
    public TextView txtNbComments;
    public ImageView imgComment;
    /**
     * Starts empty so display works before setReviews; reset sets it to null.
     */
    public List<Review> reviews = new ArrayList<>();
    /**
     * Null hides the add-comment icon and makes comment do nothing.
     */
    public ReviewCallback callback = null;

    public SlideUpReviewListView(Context context) {
        super(context);
    }

    public SlideUpReviewListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideUpReviewListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init() {
        if (!isInEditMode()) {
            display();
        }
    }

    public void comment() {
        if (callback != null) {
            callback.addComment();
        }
    }

    public void display() {
        if (layReviews != null) {
            // imgComment and txtNbComments are used without checks, so the layout must hold them
            // whenever layReviews exists.
            imgComment.setVisibility(callback != null ? VISIBLE : GONE);
            layReviews.removeAllViews();

            int nbReviews = 0;
            // Any non-empty list makes the container visible, even if no review has a comment and
            // no row is added.
            if (!reviews.isEmpty()) {
                layReviews.setVisibility(VISIBLE);

                ReviewListAdapter adapterReview = new ReviewListAdapter(uiContext, reviews);

                // The adapter gets the full list and index i, so rows match positions in it; for
                // example, comments "Nice", "" and null give nbReviews 1 and one row.
                for (int i = 0; i < reviews.size(); i++) {
                    if (!Strings.isNullOrEmpty(reviews.get(i).comment)) {
                        nbReviews++;
                        layReviews.addView(adapterReview.getView(i, null, layReviews));
                    }
                }
            } else {
                layReviews.setVisibility(GONE);
            }
            String colorBlueDarkSkyText = appContext.getString(R.color.dark_sky_blue);
            // The count is wrapped in an HTML font tag with a fixed color, and Html.fromHtml turns
            // it into styled text; with nbReviews 1 the title ends in "(1)".
            txtNbComments.setText(Html.fromHtml(
                    appContext.getString(R.string.report_review_comments_title) + " <font color='#5097D6'>(" + nbReviews + ")</font>"));
        }
    }

    public void setReviews(List<Review> reviews, ReviewCallback callback) {
        this.reviews = reviews;
        this.callback = callback;
        // Sorts the caller's list in place, so its order changes too; a null list makes
        // Collections.sort throw.
        Collections.sort(reviews, new ReviewComparator());
        display();
    }

    /**
     * Leaves reviews null, and display reads reviews.isEmpty(), so setReviews has to run again
     * before display does.
     */
    public void reset() {
        reviews = null;
        callback = null;
        if (layReviews != null) {
            layReviews.removeAllViews();
        }
    }

    /**
     * Implemented by the caller of setReviews; addComment runs when the comment icon is tapped.
     */
    public interface ReviewCallback {
        void addComment();
    }

}
