/*
 * Relays each navigation lifecycle event to a registered listener on the main thread of the given
 * Context. It does this by posting a Runnable to a Handler built on the main Looper, whatever
 * thread raised the event. Each posted Runnable reads the listener field when it runs, not when it
 * is posted, so whichever listener is set at delivery time gets the event, and none does if it is
 * null by then. Only the started event is also kept in a field, so that a stop can take it back
 * out of the queue before it reaches the listener.
 */
package fr.nornetor.core.navigation;

import android.content.Context;
import android.os.Handler;

import fr.nornetor.core.engine.Waypoint;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;

public class NavigationLifecycleListenerWrapper implements NavigationManager.NavigationLifecycleListener {

    /**
     * Handler bound to the main Looper; every event below is delivered through its queue in the
     * order posted.
     */
    public Handler mainHandler;
    /**
     * Last posted started notification, kept so cancelOnNavigationStarted can remove it; the
     * Runnable sets it back to null as soon as it starts running.
     */
    public Runnable onNavigationStartedRunnable;
    /**
     * May be null, in which case each posted Runnable drops its event when it runs.
     */
    public NavigationManager.NavigationLifecycleListener listener;

    public NavigationLifecycleListenerWrapper(Context context) {
        // Only the main Looper is taken from the Context; the Context itself is not stored.
        this.mainHandler = new Handler(context.getMainLooper());
    }

    public void setListener(NavigationManager.NavigationLifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNavigationStarted(final Itinerary itinerary,
                                    final ItinerarySection section) {
        // Stored before posting so a stop raised before the main thread runs it can withdraw it; a
        // second start overwrites the field, so only the latest one can be withdrawn.
        onNavigationStartedRunnable = new Runnable() {
            @Override
            public void run() {
                onNavigationStartedRunnable = null;
                if (listener != null) {
                    listener.onNavigationStarted(itinerary, section);
                }
            }
        };
        mainHandler.post(onNavigationStartedRunnable);
    }

    @Override
    public void onNavigationResumed() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNavigationResumed();
                }
            }
        });
    }

    @Override
    public void onNavigationPaused() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNavigationPaused();
                }
            }
        });
    }

    @Override
    public void onNavigationStopped() {
        // Withdraw a still-queued started event first, so a navigation stopped before its start
        // was delivered reaches the listener only as stopped.
        cancelOnNavigationStarted();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNavigationStopped();
                }
            }
        });
    }

    /**
     * removeCallbacks matches this exact Runnable instance and does nothing if it has already run.
     */
    public void cancelOnNavigationStarted() {
        if (null != onNavigationStartedRunnable) {
            mainHandler.removeCallbacks(onNavigationStartedRunnable);
        }
    }


    @Override
    public void onNavigationReachedEndOfIntermediateSection(final ItinerarySection currentSection,
                                                            final ItinerarySection nextSection) {
        // The final parameters are captured by the Runnable and passed unchanged to the listener
        // on the main thread; the remaining forwarders below follow the same pattern.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNavigationReachedEndOfIntermediateSection(currentSection, nextSection);
                }
            }
        });
    }

    @Override
    public void onNavigationReachedEndOfIntermediateItinerary(final Itinerary currentItinerary,
                                                              final Itinerary nextItinerary) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNavigationReachedEndOfIntermediateItinerary(currentItinerary, nextItinerary);
                }
            }
        });
    }

    @Override
    public void onNavigationReachedIntermediateWaypoint(final Waypoint waypoint) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNavigationReachedIntermediateWaypoint(waypoint);
                }
            }
        });
    }

    @Override
    public void onNavigationReachedArrival(final Itinerary currentItinerary, final ItinerarySection currentSection) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNavigationReachedArrival(currentItinerary, currentSection);
                }
            }
        });
    }

    @Override
    public void onNavigationContinueOnNextSection(final ItinerarySection section) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNavigationContinueOnNextSection(section);
                }
            }
        });
    }

    @Override
    public void onNavigationContinueOnNextItinerary(final Itinerary itinerary) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNavigationContinueOnNextItinerary(itinerary);
                }
            }
        });
    }
}
