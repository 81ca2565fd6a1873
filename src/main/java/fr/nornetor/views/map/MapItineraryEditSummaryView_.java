/*
 * AndroidAnnotations subclass of MapItineraryEditSummaryView that inflates its layout and wires
 * its two buttons. The constructor registers the view as a listener on its own notifier. When
 * inflation finishes, the layout is inflated once and the notifier calls onViewChanged, which
 * looks up the back and help buttons and routes their clicks to backToItinerary and displayHelp.
 * hideLoader is moved onto the main thread.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapItineraryEditSummaryView_
    extends MapItineraryEditSummaryView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout a second time if onFinishInflate runs more than once.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapItineraryEditSummaryView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_itinerary_edit_summary, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // registerOnViewChangedListener adds to whichever notifier is current, so this view's
        // notifier is swapped in for the registration and the previous one is restored, leaving
        // enclosing views' notifiers untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_btnBack = hasViews.internalFindViewById(R.id.btnBack);
        View view_btnItineraryEditHelp = hasViews.internalFindViewById(R.id.btnItineraryEditHelp);
        // A button missing from the layout is skipped rather than causing a failure.
        if (view_btnBack != null) {
            view_btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapItineraryEditSummaryView_.this.backToItinerary();
                }
            });
        }
        if (view_btnItineraryEditHelp!= null) {
            view_btnItineraryEditHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapItineraryEditSummaryView_.this.displayHelp();
                }
            });
        }
    }

    @Override
    public void hideLoader() {
        // On the main thread the base method runs at once; from any other thread it is posted to
        // the UI thread with zero delay and completes after this call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapItineraryEditSummaryView_.super.hideLoader();
            }
        }, 0L);
    }

}
