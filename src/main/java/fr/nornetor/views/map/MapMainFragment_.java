/*
 * Subclasses MapMainFragment to bind its views after inflation, inject an optional Intent
 * argument, and route each overridden callback or bus handler to a chosen thread, dropping most of
 * them once the view is gone. onCreate injects arguments and registers for view binding.
 * onCreateView reuses the base view or inflates frg_map_main and clears viewDestroyed_.
 * onViewCreated triggers onViewChanged, which binds fields and attaches clicks before
 * baseAfterView and init, and onDestroyView nulls the fields and sets the flag. The volatile
 * viewDestroyed_ is shared state read on the calling thread, the main thread and
 * BackgroundExecutor workers, and FragmentBuilder_ creates instances carrying the Intent.
 */
package fr.nornetor.views.map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.otto.Subscribe;

import fr.nornetor.core.account.webservices.events.OnLogoutSuccessEvent;
import fr.nornetor.core.activitytracker.events.OnLiveTrackerPausedEvent;
import fr.nornetor.core.activitytracker.events.OnLiveTrackerResumedEvent;
import fr.nornetor.core.activitytracker.events.OnLiveTrackerStartedEvent;
import fr.nornetor.core.activitytracker.events.OnLiveTrackerStoppedEvent;
import fr.nornetor.core.bikestations.events.OnBikeStationsAvailabilitiesUpdatedEvent;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.events.InAccurateLocationEvent;
import fr.nornetor.core.geolocation.events.LocationUpdatedEvent;
import fr.nornetor.core.itinerary.CurrentFeedbackableItineraries;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextItineraryQuestionEvent;
import fr.nornetor.core.navigation.events.ContinueNavigationUsingNextSectionQuestionEvent;
import fr.nornetor.core.navigation.events.OnNavigationContinuedUsingNextItineraryEvent;
import fr.nornetor.core.navigation.events.OnNavigationOffTrackEvent;
import fr.nornetor.core.navigation.events.OnNavigationPausedEvent;
import fr.nornetor.core.navigation.events.OnNavigationPreparationEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationReachedArrivalEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculFailedEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculSuccessEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculatingEvent;
import fr.nornetor.core.navigation.events.OnNavigationResumedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStartedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.nornetor.core.user.events.OnUserAccountUpdatedEvent;
import fr.nornetor.core.userplaces.events.OnFavoriteUserPlaceUpdatedEvent;
import fr.nornetor.core.usertrips.UserPoiAnnotation;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.services.deeplink.DeepLinkData;
import fr.nornetor.views.events.ShowNearbyRidesOnMapEvent;
import fr.nornetor.views.map.events.BackPressedEvent;
import fr.nornetor.views.map.events.CancelItineraryEditEvent;
import fr.nornetor.views.map.events.CancelItineraryEvent;
import fr.nornetor.views.map.events.CancelItineraryPreviewEvent;
import fr.nornetor.views.map.events.CollapseSlidingPanelEvent;
import fr.nornetor.views.map.events.ForceRefreshReportsEvent;
import fr.nornetor.views.map.events.ForceRefreshUserPlacesEvent;
import fr.nornetor.views.map.events.MapInvalidateEvent;
import fr.nornetor.views.map.events.MapNavigationToLocationEvent;
import fr.nornetor.views.map.events.MapZoomToAreaEvent;
import fr.nornetor.views.map.events.OnAddressSelectedEvent;
import fr.nornetor.views.map.events.OnBackToLiveTrackerEvent;
import fr.nornetor.views.map.events.OnBackToNavigationEvent;
import fr.nornetor.views.map.events.OnBikeStationSelectedEvent;
import fr.nornetor.views.map.events.OnEditItineraryEvent;
import fr.nornetor.views.map.events.OnGeoAggloSelectedEvent;
import fr.nornetor.views.map.events.OnItineraryEditValidatedEvent;
import fr.nornetor.views.map.events.OnItineraryLoopGenerationSelectedEvent;
import fr.nornetor.views.map.events.OnMapHomeSelectedEvent;
import fr.nornetor.views.map.events.OnNavigationMapBackToCenteringEvent;
import fr.nornetor.views.map.events.OnNavigationMapPannedEvent;
import fr.nornetor.views.map.events.OnNothingSelectedEvent;
import fr.nornetor.views.map.events.OnParkingSelectedEvent;
import fr.nornetor.views.map.events.OnPoiSelectedEvent;
import fr.nornetor.views.map.events.OnReportSelectedEvent;
import fr.nornetor.views.map.events.OnRideHomeSelectedEvent;
import fr.nornetor.views.map.events.OnRideSelectedEvent;
import fr.nornetor.views.map.events.OnRideSetDisplayPreviewEvent;
import fr.nornetor.views.map.events.OnRideSetHomeSelectedEvent;
import fr.nornetor.views.map.events.OnRideSetSelectedEvent;
import fr.nornetor.views.map.events.OnRideStepSelectedEvent;
import fr.nornetor.views.map.events.OnScrollEvent;
import fr.nornetor.views.map.events.OnUserPlaceSelectedEvent;
import fr.nornetor.views.map.events.OnUserPoiAnnotationSelectedEvent;
import fr.nornetor.views.map.events.OnUserTripSelectedEvent;
import fr.nornetor.views.map.events.ShowItinerariesEvent;
import fr.nornetor.views.map.events.ShowItineraryFlyoverEvent;
import fr.nornetor.views.map.events.ShowItineraryPreviewEvent;
import fr.nornetor.views.map.events.ShowSavedItineraryEvent;
import fr.nornetor.views.map.events.ShowSearchEvent;
import fr.nornetor.views.map.events.ShowUserTripStepPreviewEvent;
import fr.nornetor.views.map.events.SwitchNavigationDisplayModeEvent;
import fr.nornetor.views.map.events.UpdateMapBearingEvent;
import fr.nornetor.views.map.events.UpdateMapTileServerEvent;
import fr.nornetor.views.map.events.ZoomOnMapEvent;
import fr.macs.tourism.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MapMainFragment_
    extends MapMainFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that ends up holding this fragment as its listener. onCreate makes it
     * the current global notifier only while init_ registers, and onViewCreated fires it so that
     * onViewChanged binds the view fields.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view of the fragment: either the view the base class returned or the inflated
     * frg_map_main layout. It is null before onCreateView and after onDestroyView, so
     * internalFindViewById returns null in those windows.
     */
    public View contentView_;
    /**
     * True whenever no view exists, both initially and again after onDestroyView, and false
     * between onCreateView and onDestroyView. It is volatile because BackgroundExecutor tasks read
     * it from worker threads and must see the latest write made on the main thread.
     */
    public volatile boolean viewDestroyed_ = true;

    /**
     * Swaps in this instance's notifier so that init_ registers this fragment on it rather than on
     * whichever notifier was current, then restores the previous one so other setups are
     * unaffected. init_ runs before super.onCreate, so the intent field is already filled from the
     * arguments when the base onCreate executes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Lookup used by onViewChanged. It returns null instead of throwing when no root view exists,
     * so every bound field may end up null, and the click-listener blocks below test for that.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    /**
     * Lets the base class supply the root view first and inflates frg_map_main only if it returned
     * null. attachToRoot is false because the fragment machinery adds the returned view to the
     * container itself. Clearing viewDestroyed_ here is what opens the guard on every guarded
     * wrapper.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewCached = super.onCreateView(inflater, container, savedInstanceState);
        contentView_ = viewCached;
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frg_map_main, container, false);
        }
        viewDestroyed_ = false;
        return contentView_;
    }

    /**
     * Runs the base teardown first, while the fields are still set, then drops every bound view
     * reference so the old hierarchy is not held by this fragment. Tasks already posted to the
     * main thread test the flag when they run and do nothing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        bottomSheet = null;
        layMap = null;
        fabSlider = null;
        viewMapLayers = null;
        viewNavigationFullscreen = null;
        viewMapNavigationVoiceGuide = null;
        viewSlidingItinerary = null;
        viewSlidingNavigation = null;
        viewNavigationInstructions = null;
        viewNavigationNextInstructionView = null;
        viewSlidingNone = null;
        viewCenterToLocation = null;
        viewActivityTracker = null;
        viewBearingCompass = null;
        layNavigationTools = null;
        layLiveTrackerTools = null;
        ablHeaders = null;
        ablToolbar = null;
        frg_map_main_content = null;
        viewMapReports = null;
        viewItineraryWaypointsSummary = null;
        acbMarginView = null;
        // Set last, after the fields are nulled. From here on every guarded wrapper returns
        // without calling the base method until onCreateView runs again.
        viewDestroyed_ = true;
    }

    /**
     * Called from onCreate while this instance's notifier is current, so the registration lands on
     * onViewChangedNotifier_. It then copies the fragment arguments into fields.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    /**
     * The base onViewCreated runs before the notifier fires, so it sees the view but not yet the
     * bound fields. notifyViewChanged then calls onViewChanged on this same thread before this
     * method returns.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment with arguments. For example,
     * builder().intent(i).build() yields a fragment whose intent field holds i once onCreate has
     * run.
     */
    public static MapMainFragment_.FragmentBuilder_ builder() {
        return new MapMainFragment_.FragmentBuilder_();
    }

    /**
     * Binds each view field by id and casts it to the expected view type. An id absent from the
     * layout gives null, and a view of another type would throw ClassCastException at the cast.
     * After binding and wiring the two click listeners it calls baseAfterView and then init, so
     * both can rely on the fields being set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        bottomSheet = hasViews.internalFindViewById(R.id.bottomSheet);
        layMap = ((ViewGroup) hasViews.internalFindViewById(R.id.layMap));
        fabSlider = ((FloatingActionButton) hasViews.internalFindViewById(R.id.fab));
        viewMapLayers = ((MapLayersView) hasViews.internalFindViewById(R.id.viewMapLayers));
        viewNavigationFullscreen = ((MapNavigationFullscreenView) hasViews.internalFindViewById(R.id.viewNavigationFullscreen));
        viewMapNavigationVoiceGuide = ((MapNavigationVoiceGuideView) hasViews.internalFindViewById(R.id.viewMapNavigationVoiceGuide));
        viewSlidingItinerary = ((MapMainSlidingItineraryView) hasViews.internalFindViewById(R.id.viewSlidingItinerary));
        viewSlidingNavigation = ((MapMainSlidingNavigationView) hasViews.internalFindViewById(R.id.viewSlidingNavigation));
        viewNavigationInstructions = ((MapNavigationInstructionsView) hasViews.internalFindViewById(R.id.viewNavigationInstructions));
        viewNavigationNextInstructionView = ((MapNavigationNextInstructionView) hasViews.internalFindViewById(R.id.viewNavigationNextInstructionView));
        viewSlidingNone = ((MapMainSlidingNoneView) hasViews.internalFindViewById(R.id.viewSlidingNone));
        viewCenterToLocation = ((MapCenterToLocationView) hasViews.internalFindViewById(R.id.viewCenterToLocation));
        viewActivityTracker = ((MapLiveTrackerView) hasViews.internalFindViewById(R.id.viewActivityTracker));
        viewBearingCompass = ((MapBearingCompassView) hasViews.internalFindViewById(R.id.viewBearingCompass));
        layNavigationTools = ((MapNavigationToolsView) hasViews.internalFindViewById(R.id.layNavigationTools));
        layLiveTrackerTools = ((MapLiveTrackerToolsView) hasViews.internalFindViewById(R.id.layLiveTrackerTools));
        ablHeaders = ((AppBarLayout) hasViews.internalFindViewById(R.id.ablHeaders));
        ablToolbar = ((AppBarLayout) hasViews.internalFindViewById(R.id.ablToolbar));
        frg_map_main_content = ((ConstraintLayout) hasViews.internalFindViewById(R.id.frg_map_main_content));
        viewMapReports = ((MapReportView) hasViews.internalFindViewById(R.id.viewMapReports));
        viewItineraryWaypointsSummary = ((MapItineraryWaypointsSummaryView) hasViews.internalFindViewById(R.id.viewItineraryWaypointsSummary));
        acbMarginView = hasViews.internalFindViewById(R.id.acbMarginView);
        {
            // The toolbar card is not kept in a field. It is looked up only to forward its clicks
            // to onToolbarSearchClicked, and the block is skipped when the layout has no such
            // view.
            View view = hasViews.internalFindViewById(R.id.cdvToolbarMain);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MapMainFragment_.this.onToolbarSearchClicked();
                    }

                }
                );
            }
        }
        {
            // Reuses fabSlider, bound a few lines above, so this block must stay after that
            // lookup. Clicks go to onFabClicked, and nothing is attached if the fab was not found.
            View view = fabSlider;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        MapMainFragment_.this.onFabClicked();
                    }

                }
                );
            }
        }
        // Order matters here: baseAfterView runs before init, and both run only after every field
        // is bound and both listeners are attached.
        super.baseAfterView();
        init();
    }

    /**
     * Reads the Intent that FragmentBuilder_.intent stored under "intent". When there is no
     * arguments bundle, or the key is absent, the intent field keeps whatever value it already
     * had.
     */
    public final void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("intent")) {
                intent = ((Intent) args.getParcelable("intent"));
            }
        }
    }

    /**
     * Unlike the view-guarded wrappers, this one checks for an attached activity, so the waiter
     * can appear while the view is destroyed as long as an activity is present. On the main thread
     * it runs at once. Otherwise it is posted, and the activity check is repeated when the task
     * runs because the fragment may have detached in between.
     */
    @Override
    public void showWaiter(final Dialogs.DialogCancelListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (getLifecycleActivity() != null) {
                super.showWaiter(cancelListener);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (MapMainFragment_.this.getLifecycleActivity() != null) {
                        MapMainFragment_.super.showWaiter(cancelListener);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Runs the base resume only while a view exists; with viewDestroyed_ true the call returns
     * having done nothing. There is no thread switch, since Android calls lifecycle methods on the
     * main thread.
     */
    @Override
    public void onResume() {
        if (!viewDestroyed_) {
            super.onResume();
        }
    }

    /**
     * Guard-only wrapper: the base setUpMap runs immediately on the calling thread, and only when
     * the view exists.
     */
    @Override
    public void setUpMap() {
        if (!viewDestroyed_) {
            super.setUpMap();
        }
    }

    /**
     * Pattern shared by most handlers below. On the main thread the base method runs synchronously
     * if the view exists. From any other thread it is posted to the main thread with no delay,
     * this method returns at once, and viewDestroyed_ is checked again when the task runs.
     * Example: a BackPressedEvent from a worker that is queued just before onDestroyView runs
     * finds the flag true and is dropped.
     */
    @Override
    @Subscribe
    public void onBackPressedEvent(final BackPressedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onBackPressedEvent(event);
            }
        } else {
            // The event parameter is final so the Runnable can capture it. The task waits behind
            // messages already queued on the main looper.
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onBackPressedEvent(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Main-thread, view-guarded relay for CancelItineraryPreviewEvent. A caller on another thread
     * cannot rely on the preview having been cancelled when this returns.
     */
    @Override
    @Subscribe
    public void onCancelItineraryPreview(final CancelItineraryPreviewEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onCancelItineraryPreview(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onCancelItineraryPreview(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Routed like onCancelItineraryPreview, but for CancelItineraryEditEvent. Called on the main
     * thread, the base method has finished by the time this returns.
     */
    @Override
    @Subscribe
    public void onCancelItineraryEdit(final CancelItineraryEditEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onCancelItineraryEdit(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onCancelItineraryEdit(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Not a bus handler, but routed the same way, so the base refresh always runs on the main
     * thread and is skipped once the view is gone.
     */
    @Override
    public void refreshSlidingMode() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.refreshSlidingMode();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.refreshSlidingMode();
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Guard-only: there is no thread switch, so it runs on whatever thread invokes it, and it is
     * skipped once viewDestroyed_ is true.
     */
    @Override
    public void onZoom() {
        if (!viewDestroyed_) {
            super.onZoom();
        }
    }

    /**
     * Same guard-only form. The OnScrollEvent is passed straight to the base method without being
     * inspected here.
     */
    @Override
    public void onScroll(final OnScrollEvent onScrollEvent) {
        if (!viewDestroyed_) {
            super.onScroll(onScrollEvent);
        }
    }

    /**
     * Forwards the bearing unchanged; for example, 270.0f reaches the base as 270.0f, since no
     * range check or normalisation is done here.
     */
    @Override
    public void onBearingChanged(final float bearing) {
        if (!viewDestroyed_) {
            super.onBearingChanged(bearing);
        }
    }

    /**
     * One-argument tap overload, guarded on its own. It does not delegate to the two-argument form
     * here, which is why each overload carries its own check.
     */
    @Override
    public void onSingleTap(final GeoPoint geoPoint) {
        if (!viewDestroyed_) {
            super.onSingleTap(geoPoint);
        }
    }

    /**
     * Two-argument tap overload. The backPressed flag is passed to the base unchanged, on the
     * caller's thread.
     */
    @Override
    public void onSingleTap(final GeoPoint geoPoint, final boolean backPressed) {
        if (!viewDestroyed_) {
            super.onSingleTap(geoPoint, backPressed);
        }
    }

    /**
     * Guard-only relay for a long press; the GeoPoint is handed over unchanged on the caller's
     * thread.
     */
    @Override
    public void onLongPress(final GeoPoint geoPoint) {
        if (!viewDestroyed_) {
            super.onLongPress(geoPoint);
        }
    }

    /**
     * Unlike onBearingChanged, this bus handler switches threads, so a bearing update sent from a
     * worker is applied on the main thread.
     */
    @Override
    @Subscribe
    public void updateMapBearing(final UpdateMapBearingEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.updateMapBearing(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.updateMapBearing(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Handles ForceRefreshUserPlacesEvent on the main thread while the view exists. A refresh
     * request that arrives after onDestroyView is discarded here, not kept for the next view.
     */
    @Override
    @Subscribe
    public void forceDisplayUserPlaces(final ForceRefreshUserPlacesEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.forceDisplayUserPlaces(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.forceDisplayUserPlaces(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Main-thread, view-guarded relay for ForceRefreshReportsEvent. When called on the main
     * thread, the base refresh completes before this method returns.
     */
    @Override
    @Subscribe
    public void forceRefreshReports(final ForceRefreshReportsEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.forceRefreshReports(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.forceRefreshReports(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Account updates reach the base method only while a view exists. This class does not replay
     * one that arrived while the view was destroyed once the view is recreated.
     */
    @Override
    @Subscribe
    public void onUserAccountUpdated(final OnUserAccountUpdatedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onUserAccountUpdated(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onUserAccountUpdated(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Relay for OnNothingSelectedEvent using the check-then-post pattern: it runs immediately on
     * the main thread, or is queued with a second view check when it comes from elsewhere.
     */
    @Override
    @Subscribe
    public void onNothingSelected(final OnNothingSelectedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onNothingSelected(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onNothingSelected(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Main-thread, view-guarded relay for OnMapHomeSelectedEvent. Calls from a worker return
     * before the base handler runs.
     */
    @Override
    @Subscribe
    public void onMapHomeSelected(final OnMapHomeSelectedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onMapHomeSelected(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onMapHomeSelected(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Routes OnItineraryLoopGenerationSelectedEvent to the main thread. Like the other guarded
     * relays, it is a no-op while viewDestroyed_ is true.
     */
    @Override
    @Subscribe
    public void onItineraryLoopGenerationSelected(final OnItineraryLoopGenerationSelectedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onItineraryLoopGenerationSelected(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onItineraryLoopGenerationSelected(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Ride home selection uses the main-thread path, whereas ride-set home selection just below
     * uses a worker thread.
     */
    @Override
    @Subscribe
    public void onRideHomeSelected(final OnRideHomeSelectedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onRideHomeSelected(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onRideHomeSelected(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Pattern shared by the selection handlers that use workers. The base method always runs on a
     * BackgroundExecutor worker, never synchronously, even when called on the main thread. The
     * viewDestroyed_ check happens on that worker, which is why the flag is volatile. Any
     * Throwable from the base method is passed to the default uncaught-exception handler along
     * with the worker thread.
     */
    @Override
    @Subscribe
    public void onRideSetDisplayPreviewSelected(final OnRideSetDisplayPreviewEvent event) {
        // Zero delay: the task is queued for a worker immediately, and this method returns without
        // waiting.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // Checked on the worker at the moment the task starts, not when the event was
                    // received.
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onRideSetDisplayPreviewSelected(event);
                    }
                } catch (Throwable e) {
                    // Reports the failure to the process-wide default handler, naming the worker
                    // thread on which it happened.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Runs off the main thread like onRideSetDisplayPreviewSelected. Android views may only be
     * touched on the main thread, so any view change the base handler makes has to be handed over
     * there.
     */
    @Override
    @Subscribe
    public void onRideSetHomeSelected(final OnRideSetHomeSelectedEvent event) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onRideSetHomeSelected(event);
                    }
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Queued on a worker, so the caller returns before the base handler starts. Selection effects
     * therefore appear asynchronously even when the event is posted from the main thread.
     */
    @Override
    @Subscribe
    public void onPoiSelected(final OnPoiSelectedEvent event) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onPoiSelected(event);
                    }
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Worker-thread relay for OnUserPoiAnnotationSelectedEvent. Compare displayUserPoiAnnotation,
     * which runs on the main thread with no view check.
     */
    @Override
    @Subscribe
    public void onPoiAnnotationSelected(final OnUserPoiAnnotationSelectedEvent event) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onPoiAnnotationSelected(event);
                    }
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Opening an itinerary edit is routed to the main thread, while validating an edit goes to a
     * worker.
     */
    @Override
    @Subscribe
    public void onEditItinerary(final OnEditItineraryEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onEditItinerary(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onEditItinerary(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Whole-ride selection runs on a worker, whereas ride-step selection just below runs on the
     * main thread. Changing one path does not change the other.
     */
    @Override
    @Subscribe
    public void onRideSelected(final OnRideSelectedEvent event) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onRideSelected(event);
                    }
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Main-thread relay for OnRideStepSelectedEvent; from a worker thread it is queued, and it is
     * dropped if the view is gone by then.
     */
    @Override
    @Subscribe
    public void onRideStepSelected(final OnRideStepSelectedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onRideStepSelected(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onRideStepSelected(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Ride-set selection takes the main-thread path, unlike the worker-based onRideSetHomeSelected
     * and onRideSetDisplayPreviewSelected.
     */
    @Override
    @Subscribe
    public void onRideSetSelected(final OnRideSetSelectedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onRideSetSelected(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onRideSetSelected(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Worker-thread relay for OnGeoAggloSelectedEvent. A failure thrown by the base method goes to
     * the default uncaught-exception handler.
     */
    @Override
    @Subscribe
    public void onGeoAggloSelected(final OnGeoAggloSelectedEvent event) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onGeoAggloSelected(event);
                    }
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Bike-station selection is handled on a worker. Availability updates, by contrast, go to the
     * main thread without a view check in onBikeStationsAvailabilitiesUpdated.
     */
    @Override
    @Subscribe
    public void onBikeStationSelected(final OnBikeStationSelectedEvent event) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onBikeStationSelected(event);
                    }
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Worker-thread relay for OnParkingSelectedEvent. The view check happens on the worker when
     * the task starts.
     */
    @Override
    @Subscribe
    public void onParkingSelected(final OnParkingSelectedEvent event) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onParkingSelected(event);
                    }
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * User-trip selection runs on a worker with no delay. Trip-step previews, handled next, wait
     * 100 ms.
     */
    @Override
    @Subscribe
    public void onUserTripSelected(final OnUserTripSelectedEvent event) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onUserTripSelected(event);
                    }
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The only worker handler with a delay: the task waits 100 ms before running, so the view
     * check is made at that later moment. For example, if the view is destroyed 50 ms after the
     * event, the base handler is skipped.
     */
    @Override
    @Subscribe
    public void onUserTripStepSelected(final ShowUserTripStepPreviewEvent event) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 100L, "") {


            @Override
            public void execute() {
                try {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onUserTripStepSelected(event);
                    }
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Worker-thread relay for OnReportSelectedEvent, with the same delivery of failures to the
     * default handler.
     */
    @Override
    @Subscribe
    public void onReportSelected(final OnReportSelectedEvent event) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onReportSelected(event);
                    }
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Clearing user places on logout runs on the main thread and only while a view exists. A
     * logout received with no view does nothing here.
     */
    @Override
    @Subscribe
    public void removeUserPlacesOnLogout(final OnLogoutSuccessEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.removeUserPlacesOnLogout(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.removeUserPlacesOnLogout(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * User-place selection runs on a worker, while user-place updates (onUserPlaceUpdated) are
     * applied on the main thread.
     */
    @Override
    @Subscribe
    public void onUserPlaceSelected(final OnUserPlaceSelectedEvent event) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onUserPlaceSelected(event);
                    }
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Address selection takes the main-thread path, whereas the user-place selection above takes
     * the worker path.
     */
    @Override
    @Subscribe
    public void onAddressSelected(final OnAddressSelectedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onAddressSelected(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onAddressSelected(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * OnNavigationPreparationEvent starts navigation on the main thread. It is discarded when no
     * view exists, so there is no navigation setup without views.
     */
    @Override
    @Subscribe
    public void startNavigation(final OnNavigationPreparationEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.startNavigation(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.startNavigation(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Direct call, not a bus handler, routed to the main thread and guarded on the view.
     */
    @Override
    public void displayRecalculatingLoader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.displayRecalculatingLoader();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.displayRecalculatingLoader();
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Routed like displayRecalculatingLoader. If display is called from a worker and dismiss on
     * the main thread right after, the dismiss can run before the queued display.
     */
    @Override
    public void dismissRecalculatingLoader() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.dismissRecalculatingLoader();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.dismissRecalculatingLoader();
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Relay for OnNavigationStartedEvent on the main thread; with no view it returns without
     * starting anything.
     */
    @Override
    @Subscribe
    public void startPreparedNavigation(final OnNavigationStartedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.startPreparedNavigation(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.startPreparedNavigation(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * The CurrentFeedbackableItineraries argument is captured by reference, so if the caller is
     * off the main thread, the base method sees the object's state as it is when the task runs.
     */
    @Override
    public void displayNavigation(final CurrentFeedbackableItineraries currentFeedbackableItineraries) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.displayNavigation(currentFeedbackableItineraries);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.displayNavigation(currentFeedbackableItineraries);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Main-thread, view-guarded relay for OnNavigationResumedEvent.
     */
    @Override
    @Subscribe
    public void onNavigationResumed(final OnNavigationResumedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onNavigationResumed(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onNavigationResumed(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Returning the navigation map to centering runs on the main thread and is skipped with no
     * view.
     */
    @Override
    @Subscribe
    public void onNavigationMapBackToCentering(final OnNavigationMapBackToCenteringEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onNavigationMapBackToCentering(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onNavigationMapBackToCentering(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Arrival is handled on the main thread while the view exists. Arriving with no view means
     * this class does not call the base handler at all.
     */
    @Override
    @Subscribe
    public void onNavigationReachedArrivalEvent(final OnNavigationReachedArrivalEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onNavigationReachedArrivalEvent(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onNavigationReachedArrivalEvent(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Main-thread relay for OnNavigationPausedEvent; from another thread it is posted with no
     * delay.
     */
    @Override
    @Subscribe
    public void onNavigationPaused(final OnNavigationPausedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onNavigationPaused(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onNavigationPaused(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Panning events during navigation are applied on the main thread, only while a view exists.
     */
    @Override
    @Subscribe
    public void onNavigationPanned(final OnNavigationMapPannedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onNavigationPanned(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onNavigationPanned(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Off-track notifications follow the check-then-post pattern, with a second view check when
     * they are queued.
     */
    @Override
    @Subscribe
    public void onNavigationOffTrack(final OnNavigationOffTrackEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onNavigationOffTrack(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onNavigationOffTrack(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Relay for ContinueNavigationUsingNextSectionQuestionEvent. On the main thread the base
     * handler runs before this returns.
     */
    @Override
    @Subscribe
    public void continueNavigationUsingNextSectionQuestion(final ContinueNavigationUsingNextSectionQuestionEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.continueNavigationUsingNextSectionQuestion(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.continueNavigationUsingNextSectionQuestion(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Main-thread relay for the event reporting that navigation continued on the next itinerary.
     */
    @Override
    @Subscribe
    public void onNavigationContinuedUsingNextItinerary(final OnNavigationContinuedUsingNextItineraryEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onNavigationContinuedUsingNextItinerary(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onNavigationContinuedUsingNextItinerary(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Relay for the next-itinerary question. It is dropped entirely if the view is destroyed
     * before it runs.
     */
    @Override
    @Subscribe
    public void continueNavigationUsingNextItineraryQuestion(final ContinueNavigationUsingNextItineraryQuestionEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.continueNavigationUsingNextItineraryQuestion(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.continueNavigationUsingNextItineraryQuestion(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Progress updates are handled on the main thread. Under the check-then-post pattern, each
     * update from a worker becomes its own main-thread task; none are merged here.
     */
    @Override
    @Subscribe
    public void onNavigationStateUpdated(final OnNavigationProgressUpdatedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onNavigationStateUpdated(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onNavigationStateUpdated(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Capitalised handler name kept as it stands. It follows the same main-thread, view-guarded
     * routing.
     */
    @Override
    @Subscribe
    public void OnNavigationRecalculating(final OnNavigationRecalculatingEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.OnNavigationRecalculating(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.OnNavigationRecalculating(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Relay for OnNavigationRecalculFailedEvent on the main thread, skipped without a view.
     */
    @Override
    @Subscribe
    public void OnNavigationRecalculFail(final OnNavigationRecalculFailedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.OnNavigationRecalculFail(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.OnNavigationRecalculFail(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Relay for OnNavigationRecalculSuccessEvent; a worker caller returns before the base handler
     * runs.
     */
    @Override
    @Subscribe
    public void OnNavigationRecalculSuccess(final OnNavigationRecalculSuccessEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.OnNavigationRecalculSuccess(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.OnNavigationRecalculSuccess(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * The bus event for a stopped navigation is applied on the main thread while the view exists.
     */
    @Override
    @Subscribe
    public void onNavigationStopped(final OnNavigationStoppedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onNavigationStopped(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onNavigationStopped(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Direct stop call. The isArrived flag is captured as a final boolean and passed to the base
     * unchanged, on the main thread.
     */
    @Override
    public void stopNavigation(final boolean isArrived) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.stopNavigation(isArrived);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.stopNavigation(isArrived);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Switching the navigation display mode runs on the main thread and only while a view exists.
     */
    @Override
    @Subscribe
    public void switchNavigationDisplayMode(final SwitchNavigationDisplayModeEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.switchNavigationDisplayMode(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.switchNavigationDisplayMode(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Main-thread, view-guarded relay for OnBackToNavigationEvent.
     */
    @Override
    @Subscribe
    public void onBackToNavigation(final OnBackToNavigationEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onBackToNavigation(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onBackToNavigation(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Direct call routed to the main thread. When the call comes from a worker, centering happens
     * later, and only if the view still exists.
     */
    @Override
    public void onCenterToLocation() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onCenterToLocation();
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onCenterToLocation();
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Always deferred: the call is posted to the main thread with a 1000 ms delay whatever thread
     * makes it. The view check runs only when the task fires, so a view destroyed within that
     * second skips the base call.
     */
    @Override
    public void showInitialLocation() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                if (!viewDestroyed_) {
                    MapMainFragment_.super.showInitialLocation();
                }
            }

        }
        , 1000L);
    }

    /**
     * MapNavigationToLocationEvent is handled on the main thread and is a no-op while
     * viewDestroyed_ is true.
     */
    @Override
    @Subscribe
    public void centerToPosition(final MapNavigationToLocationEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.centerToPosition(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.centerToPosition(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Collapsing the sliding panel follows the check-then-post pattern.
     */
    @Override
    @Subscribe
    public void collapseSlidingPanel(final CollapseSlidingPanelEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.collapseSlidingPanel(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.collapseSlidingPanel(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Main-thread relay for MapZoomToAreaEvent, guarded on the view at run time.
     */
    @Override
    @Subscribe
    public void zoomToArea(final MapZoomToAreaEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.zoomToArea(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.zoomToArea(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Main-thread relay for ZoomOnMapEvent. Unlike onZoom, it switches threads when needed.
     */
    @Override
    @Subscribe
    public void zoomOnMap(final ZoomOnMapEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.zoomOnMap(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.zoomOnMap(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Favourite user-place updates are applied on the main thread while the view exists.
     */
    @Override
    @Subscribe
    public void onUserPlaceUpdated(final OnFavoriteUserPlaceUpdatedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onUserPlaceUpdated(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onUserPlaceUpdated(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Tile-server changes go through the main thread. One that arrives with no view is not applied
     * by this class later.
     */
    @Override
    @Subscribe
    public void onUpdateMapTileServer(final UpdateMapTileServerEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onUpdateMapTileServer(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onUpdateMapTileServer(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Showing nearby rides is routed to the main thread and skipped without a view.
     */
    @Override
    @Subscribe
    public void showRidesOnMap(final ShowNearbyRidesOnMapEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.showRidesOnMap(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.showRidesOnMap(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Main-thread, view-guarded relay for ShowItineraryPreviewEvent.
     */
    @Override
    @Subscribe
    public void showItineraryPreview(final ShowItineraryPreviewEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.showItineraryPreview(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.showItineraryPreview(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Relay for ShowItineraryFlyoverEvent; it runs immediately on the main thread or is queued
     * from elsewhere.
     */
    @Override
    @Subscribe
    public void showItineraryFlyover(final ShowItineraryFlyoverEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.showItineraryFlyover(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.showItineraryFlyover(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Showing itineraries runs on the main thread, only while the view exists.
     */
    @Override
    @Subscribe
    public void showItineraries(final ShowItinerariesEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.showItineraries(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.showItineraries(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Relay for ShowSavedItineraryEvent with the usual second view check when it is queued.
     */
    @Override
    @Subscribe
    public void showSavedItinerary(final ShowSavedItineraryEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.showSavedItinerary(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.showSavedItinerary(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Validating an edit goes to a worker, while CancelItineraryEditEvent and OnEditItineraryEvent
     * go to the main thread. A validate and a cancel sent together therefore have no fixed order
     * relative to each other.
     */
    @Override
    @Subscribe
    public void onItineraryEditValidated(final OnItineraryEditValidatedEvent event) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onItineraryEditValidated(event);
                    }
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * MapInvalidateEvent is handled on the main thread and ignored when no view exists.
     */
    @Override
    @Subscribe
    public void invalidateMap(final MapInvalidateEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.invalidateMap(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.invalidateMap(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Cancelling itineraries runs on the main thread, only while a view exists.
     */
    @Override
    @Subscribe
    public void cancelItineraries(final CancelItineraryEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.cancelItineraries(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.cancelItineraries(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Live-tracker start is applied on the main thread and dropped when the view is gone.
     */
    @Override
    @Subscribe
    public void onLiveTrackerStarted(final OnLiveTrackerStartedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onLiveTrackerStarted(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onLiveTrackerStarted(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Main-thread, view-guarded relay for OnLiveTrackerPausedEvent.
     */
    @Override
    @Subscribe
    public void onLiveTrackerPaused(final OnLiveTrackerPausedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onLiveTrackerPaused(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onLiveTrackerPaused(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Relay for OnLiveTrackerResumedEvent following the check-then-post pattern.
     */
    @Override
    @Subscribe
    public void onLiveTrackerResumed(final OnLiveTrackerResumedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onLiveTrackerResumed(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onLiveTrackerResumed(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Returning to the live tracker runs on the main thread while the view exists.
     */
    @Override
    @Subscribe
    public void onBackToLiveTracker(final OnBackToLiveTrackerEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onBackToLiveTracker(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onBackToLiveTracker(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Live-tracker stop is applied on the main thread. With no view, this class does not call the
     * base handler.
     */
    @Override
    @Subscribe
    public void onLiveTrackerStopped(final OnLiveTrackerStoppedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            if (!viewDestroyed_) {
                super.onLiveTrackerStopped(event);
            }
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    if (!viewDestroyed_) {
                        MapMainFragment_.super.onLiveTrackerStopped(event);
                    }
                }

            }
            , 0);
        }
    }

    /**
     * Thread switch with no guard at all: neither viewDestroyed_ nor an attached activity is
     * checked, so the base hideWaiter runs even after the view is gone, unlike showWaiter.
     */
    @Override
    public void hideWaiter() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideWaiter();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapMainFragment_.super.hideWaiter();
                }

            }
            , 0);
        }
    }

    /**
     * Always posted to the main thread with a 500 ms delay, even when called on the main thread.
     * The base method then runs with no view or activity check.
     */
    @Override
    public void delayHandleDeepLinkData(final DeepLinkData deepLinkData) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMainFragment_.super.delayHandleDeepLinkData(deepLinkData);
            }

        }
        , 500L);
    }

    /**
     * Unguarded main-thread relay: the base handler runs for ShowSearchEvent even while
     * viewDestroyed_ is true, so it cannot assume the bound view fields are non-null.
     */
    @Override
    @Subscribe
    public void onShowSearchEvent(final ShowSearchEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onShowSearchEvent(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapMainFragment_.super.onShowSearchEvent(event);
                }

            }
            , 0);
        }
    }

    /**
     * Availability updates reach the base handler on the main thread with no view check, so it may
     * run while the view fields are null.
     */
    @Override
    @Subscribe
    public void onBikeStationsAvailabilitiesUpdated(final OnBikeStationsAvailabilitiesUpdatedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onBikeStationsAvailabilitiesUpdated(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapMainFragment_.super.onBikeStationsAvailabilitiesUpdated(event);
                }

            }
            , 0);
        }
    }

    /**
     * Runs on the main thread whether or not a view exists. Both arguments are captured and passed
     * unchanged.
     */
    @Override
    public void displayUserPoiAnnotation(final UserPoiAnnotation userPoiAnnotation, final boolean seeOnMap) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.displayUserPoiAnnotation(userPoiAnnotation, seeOnMap);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapMainFragment_.super.displayUserPoiAnnotation(userPoiAnnotation, seeOnMap);
                }

            }
            , 0);
        }
    }

    /**
     * Location updates are moved to the main thread but not guarded, so the base handler receives
     * them even with no view.
     */
    @Override
    public void onLocationChanged(final LocationUpdatedEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLocationChanged(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapMainFragment_.super.onLocationChanged(event);
                }

            }
            , 0);
        }
    }

    /**
     * Same unguarded main-thread routing as onLocationChanged, here for inaccurate-location
     * updates.
     */
    @Override
    public void onInAccurateLocationChanged(final InAccurateLocationEvent event) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onInAccurateLocationChanged(event);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapMainFragment_.super.onInAccurateLocationChanged(event);
                }

            }
            , 0);
        }
    }

    /**
     * Sliding-mode changes always reach the base method on the main thread, with no view check.
     */
    @Override
    public void onNewSlidingMode(final fr.nornetor.views.map.SlidingModeStackItem newSlidingModeStack) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNewSlidingMode(newSlidingModeStack);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapMainFragment_.super.onNewSlidingMode(newSlidingModeStack);
                }

            }
            , 0);
        }
    }

    /**
     * Unguarded main-thread relay, like onNewSlidingMode. It runs even after onDestroyView.
     */
    @Override
    public void onNoSlidingMode() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNoSlidingMode();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    MapMainFragment_.super.onNoSlidingMode();
                }

            }
            , 0);
        }
    }

    /**
     * Builder whose args bundle, inherited from FragmentBuilder, is filled by the setters and
     * attached to the fragment in build.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<MapMainFragment_.FragmentBuilder_, MapMainFragment>
    {


        /**
         * Creates the concrete MapMainFragment_, so the wrappers above apply even though the
         * declared return type is the base class.
         */
        @Override
        public MapMainFragment build() {
            MapMainFragment_ fragment_ = new MapMainFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stores the Intent under "intent", the key injectFragmentArguments_ reads in onCreate,
         * and returns this so that calls chain, as in builder().intent(i).build().
         */
        public MapMainFragment_.FragmentBuilder_ intent(Intent intent) {
            args.putParcelable("intent", intent);
            return this;
        }

    }

}
