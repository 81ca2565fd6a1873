/*
 * Binds the annotation card's layout to the fields of UserPoiAnnotationCardView, wires the card's
 * click, and moves init() and hideLoader() onto the UI thread. Constructors register the view on
 * its own change notifier; onFinishInflate() inflates the layout once and fires that notifier, and
 * onViewChanged() then assigns every view, sets the click listener and calls init(). build()
 * creates the card in code, where no XML inflation calls onFinishInflate() for it.
 */
package fr.nornetor.views.usertrips;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserPoiAnnotationCardView_
    extends UserPoiAnnotationCardView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate() so the layout is never inflated twice, including when
     * build() has already called it.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public UserPoiAnnotationCardView_(Context context) {
        super(context);
        init_();
    }

    public UserPoiAnnotationCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public UserPoiAnnotationCardView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Calls onFinishInflate() directly because a view created with new is not inflated from XML;
     * without this call onViewChanged() never runs, the view fields stay null and the card never
     * displays.
     */
    public static UserPoiAnnotationCardView build(Context context) {
        UserPoiAnnotationCardView_ instance = new UserPoiAnnotationCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_user_poi_annotation_card, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // The static current notifier is swapped only while this view registers, then restored, so
        // the listener is attached to this view's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        grpDates = ((Group) hasViews.internalFindViewById(R.id.grpDates));
        txtDate = ((TextView) hasViews.internalFindViewById(R.id.txtDate));
        pgbWaiter = ((ProgressBar) hasViews.internalFindViewById(R.id.pgbWaiter));
        imgPhoto = ((ImageView) hasViews.internalFindViewById(R.id.imgPhoto));
        txtTitle = ((TextView) hasViews.internalFindViewById(R.id.txtTitle));
        imgLocation = ((ImageView) hasViews.internalFindViewById(R.id.imgLocation));
        txtDistanceFromLocation = ((TextView) hasViews.internalFindViewById(R.id.txtDistanceFromLocation));
        {
            // The click listener goes on this inner view when the layout has it; if the lookup
            // returns null, the card gets no click handling.
            View view = hasViews.internalFindViewById(R.id.viewUserPoiAnnotationCard);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onCardClick();
                    }

                });
            }
        }
        // Runs last so that displayInformations() sees the views bound above.
        init();
    }

    @Override
    public void hideLoader() {
        // From any thread other than the main one, the work is posted to the UI thread with no
        // delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    UserPoiAnnotationCardView_.super.hideLoader();
                }

            }
            , 0L);
        }
    }

    @Override
    public void init() {
        // Same dispatch for init(); when onViewChanged() runs during inflation on the main thread,
        // it executes directly.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.init();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    UserPoiAnnotationCardView_.super.init();
                }

            }
            , 0L);
        }
    }

}
