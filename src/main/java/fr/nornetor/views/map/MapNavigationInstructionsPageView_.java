/*
 * Extends MapNavigationInstructionsPageView to inflate the steps-page layout, bind its six child
 * views, wire the facility icon click and deliver progress updates on the main thread. build() is
 * the entry point: the constructor registers this view through init_, then build calls
 * onFinishInflate directly. That call inflates the layout and fires the notifier, which runs
 * onViewChanged to bind fields and call init(). A view created with only the constructor has no
 * children until onFinishInflate runs.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapNavigationInstructionsPageView_
        extends MapNavigationInstructionsPageView
        implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is inflated once, even if onFinishInflate is invoked both by build and
     * later by the framework.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MapNavigationInstructionsPageView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate itself, since the single-argument constructor does not inflate
     * anything, so the returned page is fully bound and usable at once.
     */
    public static MapNavigationInstructionsPageView build(Context context) {
        MapNavigationInstructionsPageView_ instance = new MapNavigationInstructionsPageView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_navigation_steps_page, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // Temporarily makes this instance's notifier the shared current one so registration lands
        // on it, then restores the previous notifier.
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
        imgArrowLeft = ((ImageView) hasViews.internalFindViewById(R.id.imgArrowLeft));
        imgArrowRight = ((ImageView) hasViews.internalFindViewById(R.id.imgArrowRight));
        txtDistance = ((TextView) hasViews.internalFindViewById(R.id.txtDistance));
        txtDirection = ((TextView) hasViews.internalFindViewById(R.id.txtDirection));
        imgDirection = ((ImageView) hasViews.internalFindViewById(R.id.imgDirection));
        imgFacility = ((ImageView) hasViews.internalFindViewById(R.id.imgFacility));
        // The click handler is attached only if the layout actually contains the facility icon.
        if (imgFacility != null) {
            imgFacility.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapNavigationInstructionsPageView_.this.showFacilityExplanations();
                }
            });
        }
        // Runs after binding; with no departure, arrival or instruction set yet it draws nothing,
        // and the setters call init again later.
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
                    MapNavigationInstructionsPageView_.super.hideLoader();
                }
            }, 0);
        }
    }

    @Override
    @Subscribe
    public void onNavigationStateUpdated(final OnNavigationProgressUpdatedEvent event) {
        // A call from a background thread is queued, so the distance text changes only after this
        // method returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationStateUpdated(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    MapNavigationInstructionsPageView_.super.onNavigationStateUpdated(event);
                }
            }, 0);
        }
    }
}
