/*
 * Adds layout inflation and view binding to the review list row. The constructor registers the
 * instance on its own notifier. build calls onFinishInflate, which inflates view_review_list_item
 * once and fires the notifier. onViewChanged then finds the comment, date, user, owner and
 * background views and calls init, which fills them in if a review is already set.
 */
package fr.nornetor.views.reports;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fr.macs.tourism.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReviewListItem_
    extends ReviewListItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes the layout inflate only once, even if onFinishInflate runs both from build and from
     * the framework.
     */
    public boolean alreadyInflated_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ReviewListItem_(Context context) {
        super(context);
        init_();
    }

    /**
     * A row made in code does not get onFinishInflate from XML inflation, so build calls it
     * directly.
     */
    public static ReviewListItem build(Context context) {
        ReviewListItem_ instance = new ReviewListItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_review_list_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Registers on this instance's notifier only, then restores the previous static notifier
        // for whatever code created the view.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtComment = ((TextView) hasViews.internalFindViewById(R.id.txtComment));
        txtCreated = ((TextView) hasViews.internalFindViewById(R.id.txtCreated));
        viewUser = hasViews.internalFindViewById(R.id.viewUser);
        viewOwner = hasViews.internalFindViewById(R.id.viewOwner);
        imgCommentBackground = ((ImageView) hasViews.internalFindViewById(R.id.imgCommentBackground));
        // Calling init here means a review set before binding is still shown; the stored
        // references are only used once this has run.
        init();
    }

}
