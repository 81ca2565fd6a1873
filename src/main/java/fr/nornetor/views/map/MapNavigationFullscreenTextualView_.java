/*
 * Wraps MapNavigationFullscreenTextualView so that it inflates the textual layout once, binds its
 * four views, makes a tap on the facility icon open the explanations dialog, and calls init().
 * Construction registers the view on its own view-changed notifier, and onFinishInflate inflates
 * the layout and fires that notifier, which leads to onViewChanged. The progress handler and
 * hideLoader run the parent code at once when on the main thread. Otherwise they post it there
 * with no delay, so a progress event from a background thread updates the text on the UI thread
 * after the post returns.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationFullscreenTextualView_
    extends MapNavigationFullscreenTextualView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so a repeated call neither inflates a second copy of the
     * layout nor rebinds the views.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapNavigationFullscreenTextualView_(Context context) {
        super(context);
        init_();
    }

    public MapNavigationFullscreenTextualView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            ViewGroup.inflate(getContext(), R.layout.view_map_navigation_fullscreen_textual, this);
            // Notifying after inflation runs onViewChanged, so the fields are bound before the
            // parent's onFinishInflate and before any later progress event.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Installs this instance's notifier only long enough to register this view with it, then
        // puts the previously current notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(
        HasViews hasViews) {
        txtDistance = (TextView) hasViews.internalFindViewById(R.id.txtDistance);
        txtDirection = (TextView) hasViews.internalFindViewById(R.id.txtDirection);
        imgDirection = (ImageView) hasViews.internalFindViewById(R.id.imgDirection);
        imgFacility = (ImageView) hasViews.internalFindViewById(R.id.imgFacility);
        // The click listener is attached only when the facility icon exists in the layout; init()
        // is still called afterwards.
        if (imgFacility!= null) {
            imgFacility.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    MapNavigationFullscreenTextualView_.this.showFacilityExplanations();
                }
            });
        }
        init();
    }

    @Override
    public void hideLoader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoader();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationFullscreenTextualView_.super.hideLoader();
                }
            }, 0);
        }
    }

    @Override
    @Subscribe
    public void onNavigationStateUpdated(final OnNavigationProgressUpdatedEvent event) {
        // The event parameter is final so the Runnable can carry it to the main thread, where the
        // parent handler reads it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationStateUpdated(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationFullscreenTextualView_.super.onNavigationStateUpdated(event);
                }
            }, 0);
        }
    }

}
