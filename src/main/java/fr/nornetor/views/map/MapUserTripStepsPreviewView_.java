/*
 * Extends MapUserTripStepsPreviewView to inflate its layout, bind lstSteps and tlbUserTripPreview,
 * and run display and hideLoader on the main thread. The constructor registers this view as a
 * listener on its own notifier. The first onFinishInflate then inflates the layout and notifies
 * that notifier, which calls onViewChanged to look up the child views. Before that happens, the
 * parent's display sees lstSteps as null and does nothing.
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

public final class MapUserTripStepsPreviewView_ extends MapUserTripStepsPreviewView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated a second time if onFinishInflate runs again.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapUserTripStepsPreviewView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_user_trip_steps_preview, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Registration goes through a static current notifier, so this view's notifier is swapped
        // in only for the call and the previous one is restored afterwards.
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
        // These lookups return null if the inflated layout lacks either id.
        lstSteps = hasViews.internalFindViewById(R.id.lstSteps);
        tlbUserTripPreview = hasViews.internalFindViewById(R.id.tlbUserTripPreview);
    }

    @Override
    public void hideLoader() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapUserTripStepsPreviewView_.super.hideLoader();
                }
            }, 0L);
        }
    }

    @Override
    public void display() {
        // A call made off the main thread is queued to the UI thread with no delay instead of
        // running directly, because display changes views.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.display();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapUserTripStepsPreviewView_.super.display();
                }
            }, 0L);
        }
    }
}
