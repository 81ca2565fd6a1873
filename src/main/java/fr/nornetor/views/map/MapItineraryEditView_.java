/*
 * AndroidAnnotations subclass of MapItineraryEditView that inflates view_map_itinerary_edit the
 * first time inflation finishes and routes clicks on the edit image to editItinerary. It offers
 * both base constructors, and each one registers the view with its own notifier before any
 * inflation happens. hideLoader calls are moved onto the main thread.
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

public final class MapItineraryEditView_
    extends MapItineraryEditView
    implements HasViews, OnViewChangedListener
{

    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapItineraryEditView_(Context context) {
        super(context);
        init_();
    }

    public MapItineraryEditView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // Inflation and view binding happen only on the first call; later calls go straight to the
        // base implementation.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_itinerary_edit, this);
            // Triggers onViewChanged, which attaches the click handler; until this point the image
            // has no listener.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_imgEditItinerary = hasViews.internalFindViewById(R.id.imgEditItinerary);
        if (view_imgEditItinerary!= null) {
            view_imgEditItinerary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapItineraryEditView_.this.editItinerary();
                }
            });
        }
    }

    @Override
    public void hideLoader() {
        // Off the main thread the call is queued through UiThreadExecutor and returns before the
        // base method runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapItineraryEditView_.super.hideLoader();
            }
        }, 0L);
    }

}
