/*
 * Inflates the sliding navigation layout into this view and binds its children to the parent's
 * fields. It wires their clicks to the parent's actions and runs every navigation callback on the
 * main thread. Each constructor creates a per-instance OnViewChangedNotifier and registers this
 * view on it in init_. The first onFinishInflate inflates the layout and fires that notifier,
 * which calls onViewChanged to bind views, attach listeners and finally call init(). The Otto bus
 * may deliver the @Subscribe handlers on any thread. Each handler calls the parent at once on the
 * main thread, or otherwise posts that call through UiThreadExecutor.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import fr.nornetor.core.navigation.events.OnNavigationOffTrackEvent;
import fr.nornetor.core.navigation.events.OnNavigationPausedEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressPreviewEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationReachedArrivalEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculFailedEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculSuccessEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.nornetor.views.map.slideupviews.SlideUpSecondaryInformationListView;
import fr.macs.tourism.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Concrete view to instantiate in place of MapMainSlidingNavigationView; the parent supplies the
 * fields, actions and event handlers that this subclass binds and re-dispatches.
 */
public final class MapMainSlidingNavigationView_ extends MapMainSlidingNavigationView
        implements HasViews, OnViewChangedListener {
    /**
     * Guards onFinishInflate so the layout is inflated and bound only once, even if the framework
     * calls it again.
     */
    public boolean alreadyInflated_;
    /**
     * Per-instance notifier; onViewChanged is reached only through this object's
     * notifyViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_;

    public MapMainSlidingNavigationView_(Context context) {
        super(context);
        this.alreadyInflated_ = false;
        this.onViewChangedNotifier_ = new OnViewChangedNotifier();
        // The notifier field is assigned just above because init_ registers this view on it; the
        // same order is kept in all three constructors.
        init_();
    }

    public MapMainSlidingNavigationView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.alreadyInflated_ = false;
        this.onViewChangedNotifier_ = new OnViewChangedNotifier();
        init_();
    }

    public MapMainSlidingNavigationView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.alreadyInflated_ = false;
        this.onViewChangedNotifier_ = new OnViewChangedNotifier();
        init_();
    }

    /**
     * Inflates with this view as root, so the layout's children become children of this view, then
     * binds them before the parent's onFinishInflate runs.
     */
    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_map_sliding_navigation, this);
            // Synchronously calls onViewChanged(this), so all fields are bound and init() has run
            // before the super call below.
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public final void init_() {
        // replaceNotifier swaps the shared current notifier and returns the previous one;
        // registering between the two swaps attaches this listener only to this instance's
        // notifier, and the earlier notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Lookup used by onViewChanged through HasViews; returns null when the id is not in the
     * inflated hierarchy.
     */
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Each lookup yields null if the layout lacks that id, so a field may stay null; listeners are
     * attached only to views that were found.
     */
    public void onViewChanged(HasViews hasViews) {
        this.laySlidingNavigationHeader = (ViewGroup) hasViews.internalFindViewById(R.id.laySlidingNavigationHeader);
        this.layNavigationState = (ViewGroup) hasViews.internalFindViewById(R.id.layNavigationState);
        this.layNavigationStateTooFar = (ViewGroup) hasViews.internalFindViewById(R.id.layNavigationStateTooFar);
        this.layNavigationStateRecalculate = (ViewGroup) hasViews.internalFindViewById(R.id.layNavigationStateRecalculate);
        this.layNavigationReachArrival = (ViewGroup) hasViews.internalFindViewById(R.id.layNavigationReachArrival);
        this.layNavigationStatePaused = (ViewGroup) hasViews.internalFindViewById(R.id.layNavigationStatePaused);
        this.txtRecalculateDescription = (TextView) hasViews.internalFindViewById(R.id.txtRecalculateDescription);
        this.txtDistance = (TextView) hasViews.internalFindViewById(R.id.txtDistance);
        this.txtTime = (TextView) hasViews.internalFindViewById(R.id.txtTime);
        this.txtEta = (TextView) hasViews.internalFindViewById(R.id.txtEta);
        this.btnNavigationSettings = (ImageButton) hasViews.internalFindViewById(R.id.btnNavigationSettings);
        this.viewSecondaryInformations = (SlideUpSecondaryInformationListView) hasViews.internalFindViewById(R.id.viewSecondaryInformations);
        // These views are held only as locals because they are needed for click wiring and nothing
        // else.
        View _innerView_btnStopNavigation = hasViews.internalFindViewById(R.id.btnStopNavigation);
        View _innerView_imgShare = hasViews.internalFindViewById(R.id.imgShare);
        View _innerView_txtShare = hasViews.internalFindViewById(R.id.txtShare);
        View _innerView_imgReportUnfriendlyItinerary = hasViews.internalFindViewById(R.id.imgReportUnfriendlyItinerary);
        View _innerView_txtReportUnfriendlyItinerary = hasViews.internalFindViewById(R.id.txtReportUnfriendlyItinerary);
        if (this.layNavigationStateRecalculate != null) {
            this.layNavigationStateRecalculate.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MapMainSlidingNavigationView_.this.recalculate();
                }
            });
        }
        if (this.layNavigationStatePaused != null) {
            this.layNavigationStatePaused.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MapMainSlidingNavigationView_.this.resumeNavigation();
                }
            });
        }
        if (this.btnNavigationSettings != null) {
            this.btnNavigationSettings.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    // Only this action receives the clicked view, the settings button itself.
                    MapMainSlidingNavigationView_.this.displayNavigationSettings(view);
                }
            });
        }
        if (_innerView_btnStopNavigation != null) {
            _innerView_btnStopNavigation.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MapMainSlidingNavigationView_.this.stopNavigation();
                }
            });
        }
        // The share image and the share text below both call shareItinerary, so either one
        // triggers the same action.
        if (_innerView_imgShare != null) {
            _innerView_imgShare.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MapMainSlidingNavigationView_.this.shareItinerary();
                }
            });
        }
        if (_innerView_txtShare != null) {
            _innerView_txtShare.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MapMainSlidingNavigationView_.this.shareItinerary();
                }
            });
        }
        // As with sharing, the report image and its text both call sendItineraryFeedback.
        if (_innerView_imgReportUnfriendlyItinerary != null) {
            _innerView_imgReportUnfriendlyItinerary.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MapMainSlidingNavigationView_.this.sendItineraryFeedback();
                }
            });
        }
        if (_innerView_txtReportUnfriendlyItinerary != null) {
            _innerView_txtReportUnfriendlyItinerary.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    MapMainSlidingNavigationView_.this.sendItineraryFeedback();
                }
            });
        }
        // Runs last, so the parent's init() can rely on every bound field and listener.
        init();
    }

    /**
     * Not a bus subscriber, but it uses the same main-thread rule as the handlers below.
     */
    public void onNavigationStarted() {
        // True only when the calling thread is the main looper's thread; in that case the parent
        // runs synchronously and returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationStarted();
            return;
        }
        // From any other thread, the parent call is posted with zero delay, so it runs later on
        // the main thread and this method returns before the UI changes.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The qualified super call reaches the parent's implementation directly, so the
                // runnable does not re-enter this override.
                MapMainSlidingNavigationView_.super.onNavigationStarted();
            }
        }, 0L);
    }

    /**
     * Otto invokes this for each posted OnNavigationOffTrackEvent on the posting thread; the event
     * is final so the posted runnable can capture it.
     */
    @Subscribe
    public void onNavigationOffTrack(final OnNavigationOffTrackEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationOffTrack(event);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainSlidingNavigationView_.super.onNavigationOffTrack(event);
            }
        }, 0L);
    }

    /**
     * Delivered for failed recalculation events and moved to the main thread in the same way
     * before the parent updates the views.
     */
    @Subscribe
    public void OnNavigationRecalculFail(final OnNavigationRecalculFailedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.OnNavigationRecalculFail(event);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainSlidingNavigationView_.super.OnNavigationRecalculFail(event);
            }
        }, 0L);
    }

    /**
     * Same dispatch for successful recalculation events.
     */
    @Subscribe
    public void OnNavigationRecalculSuccess(final OnNavigationRecalculSuccessEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.OnNavigationRecalculSuccess(event);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainSlidingNavigationView_.super.OnNavigationRecalculSuccess(event);
            }
        }, 0L);
    }

    /**
     * Arrival events pass through unchanged to the parent on the main thread.
     */
    @Subscribe
    public void onNavigationReachedArrival(final OnNavigationReachedArrivalEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationReachedArrival(event);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainSlidingNavigationView_.super.onNavigationReachedArrival(event);
            }
        }, 0L);
    }

    /**
     * Receives OnNavigationProgressUpdatedEvent; off the main thread, each event is posted as its
     * own runnable rather than merged.
     */
    @Subscribe
    public void onNavigationStateUpdated(final OnNavigationProgressUpdatedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationStateUpdated(event);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainSlidingNavigationView_.super.onNavigationStateUpdated(event);
            }
        }, 0L);
    }

    /**
     * Receives OnNavigationProgressPreviewEvent and forwards it to onNavigationStateForceUpdated
     * on the main thread.
     */
    @Subscribe
    public void onNavigationStateForceUpdated(final OnNavigationProgressPreviewEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationStateForceUpdated(event);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainSlidingNavigationView_.super.onNavigationStateForceUpdated(event);
            }
        }, 0L);
    }

    /**
     * Resume events follow the same main-thread dispatch.
     */
    @Subscribe
    public void onNavigationResumed(final OnNavigationResumedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationResumed(event);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainSlidingNavigationView_.super.onNavigationResumed(event);
            }
        }, 0L);
    }

    /**
     * Pause events follow the same main-thread dispatch.
     */
    @Subscribe
    public void onNavigationPaused(final OnNavigationPausedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNavigationPaused(event);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MapMainSlidingNavigationView_.super.onNavigationPaused(event);
            }
        }, 0L);
    }
}
