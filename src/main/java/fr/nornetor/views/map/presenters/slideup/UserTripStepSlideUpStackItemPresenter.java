/*
 * Handles the user-trip-step mode of the slide-up: its three views, the step details on the map,
 * and a background reload of the whole trip. Two event-bus subscriptions drive it. One starts an
 * AsyncTask that fetches the trip and, if the stack is still on a step, stores it on the current
 * stack item and re-enters the mode. The other shows a single step, filling in its itinerary from
 * saved itineraries when needed. The itinerary flag it records decides whether the FAB shows.
 * Every map-layer flag is false, so the parent's refresh(true) clears or hides those layers when
 * this mode is entered.
 */
package fr.nornetor.views.map.presenters.slideup;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.engine.BoundsExtensionsKt;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.usertrips.UserTrip;
import fr.nornetor.core.usertrips.UserTripStep;
import fr.nornetor.core.usertrips.webservices.UserTripClient;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Zones;
import fr.nornetor.core.utils.toasts.ToastManager;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.MapCenterToLocationView;
import fr.nornetor.views.map.MapMainSlidingUserTripStepView;
import fr.nornetor.views.map.MapUserTripStepsPreviewView;
import fr.nornetor.views.map.SlidingMode;
import fr.nornetor.views.map.SlidingModeStack;
import fr.nornetor.views.map.SlidingModeStackItem;
import fr.nornetor.views.map.events.RefreshUserTripEvent;
import fr.nornetor.views.map.events.ShowUserTripStepPreviewEvent;
import fr.nornetor.views.map.viewmodels.MapMainFragmentViewModel;
import fr.macs.tourism.R;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class UserTripStepSlideUpStackItemPresenter extends BaseSlideUpStackItemPresenter {

    @Inject
    public ToastManager toastManager;
    @Inject
    public UserTripClient userTripClient;
    @Inject
    public SavedItineraryRepository savedItineraryRepository;

    /**
     * Written only by showStep and read by shouldDisplayFab. It keeps the value from the last step
     * shown, since exitFromSlideUpMode does not reset it.
     */
    public boolean currentStepHasItinerary;

    public MapMainSlidingUserTripStepView viewSlidingUserTripStep;
    public MapUserTripStepsPreviewView viewUserTripStepsPreview;
    public MapCenterToLocationView viewCenterToLocation;

    public UserTripStepSlideUpStackItemPresenter(Context appContext, Context uiContext, NornetorMapView mapView, MapMainFragmentViewModel viewModel) {
        super(appContext, uiContext, mapView, viewModel);
    }


    /**
     * Not anonymous sub-classes.
     */

    public class RefreshUserTripAsyncTask extends AsyncTask<Void, Void, UserTrip> {

        /**
         * The presenter is held weakly, so each callback first checks it has not been collected
         * and does nothing if it has.
         */
        public final WeakReference<UserTripStepSlideUpStackItemPresenter> presenterReference;
        public long userTripId;

        public RefreshUserTripAsyncTask(UserTripStepSlideUpStackItemPresenter presenter, long userTripId) {
            this.presenterReference = new WeakReference<>(presenter);
            this.userTripId = userTripId;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            UserTripStepSlideUpStackItemPresenter presenter = presenterReference.get();
            if (presenter != null) {
                // The waiter is shown only when the client is injected, which is the same
                // condition under which doInBackground actually fetches.
                if (presenter.userTripClient != null) {
                    presenter.showWaiter();
                }
            }
        }

        @Override
        public UserTrip doInBackground(Void... params) {
            // A task cancelled before it runs returns null, which onPostExecute treats like a
            // failed fetch.
            if (isCancelled()) {
                return null;
            }

            UserTripStepSlideUpStackItemPresenter presenter = presenterReference.get();
            if (presenter != null) {
                if (presenter.userTripClient != null) {
                    // The network call runs on the background thread; its result, possibly null,
                    // goes to onPostExecute.
                    return presenter.userTripClient.getUserTrip(userTripId);
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(UserTrip result) {
            UserTripStepSlideUpStackItemPresenter presenter = presenterReference.get();
            if (presenter != null) {
                if (presenter.viewModel != null) {
                    SlidingModeStack slidingModeStack = presenter.viewModel.slidingModeStack;
                    // The result is applied only if the stack is still on a user trip step; the
                    // waiter is hidden either way.
                    if (slidingModeStack != null && slidingModeStack.currentIsUserTripStep()) {
                        if (isCancelled()) {
                            presenter.hideWaiter();
                            return;
                        }

                        // A null result keeps the trip already on the stack item.
                        if (result == null) {
                            {
                                presenter.hideWaiter();
                                return;
                            }
                        }

                        // The new trip replaces the one on the current item. Entering the mode
                        // again pushes it to the preview view and repeats the zoom to the zone
                        // bounds.
                        presenter.viewModel.slidingModeStack.current().userTrip = result;
                        presenter.enterInSlideUpMode(presenter.viewModel.slidingModeStack.current(), presenter.viewModel.slidingModeStack);
                        presenter.hideWaiter();
                    } else {
                        presenter.hideWaiter();
                    }
                }
            }
        }
    }


    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    @Override
    public void initFromView(View view) {
        // These lookups return null if the layout lacks a view; exitFromSlideUpMode checks for
        // that.
        viewSlidingUserTripStep = view.findViewById(R.id.viewSlidingUserTripStep);
        viewUserTripStepsPreview = view.findViewById(R.id.viewUserTripStepsPreview);
        viewCenterToLocation = view.findViewById(R.id.viewCenterToLocation);
    }

    @Subscribe
    public void refreshUserTrip(RefreshUserTripEvent event) {
        // Each event starts a new task; earlier tasks are not cancelled here.
        new RefreshUserTripAsyncTask(this, event.userTripId).execute();
    }

    @Subscribe
    public void showStep(final ShowUserTripStepPreviewEvent event) {
        try {
            currentStepHasItinerary = event.userTripStep.hasItinerary();
            String msg = "currentStepHasItinerary:" + currentStepHasItinerary;

            // Only reached when hasItinerary() is already true, so the flag is true whether or not
            // the saved itinerary is found. The repository key is the saved id turned into a
            // string.
            if(event.userTripStep.itinerary == null && event.userTripStep.hasItinerary()) {
                SavedItinerary savedItinerary = savedItineraryRepository.get(String.valueOf(event.userTripStep.savedItineraryId));
                if (savedItinerary != null) {
                    event.userTripStep.itinerary = savedItinerary.getItinerary();
                    currentStepHasItinerary = true;
                }
            }

            viewSlidingUserTripStep.setUserTripStep(event.userTripStep);

            // Map work waits for the map. The zoom only happens when the step ends up with an
            // itinerary; its bounds are expanded with expandToDisplay first.
            mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
                @Override
                public void onMapReady() {
                    mapView.getUserTripStepMapManager().displayDetails(event.userTripStep);
                    if (event.userTripStep.itinerary != null) {
                        mapView.zoomToArea(BoundsExtensionsKt.expandToDisplay(event.userTripStep.itinerary.bounds));
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while showing a step is logged through the handler instead of escaping
            // the subscriber.
            ExceptionsHandler.handle(e);
        }
    }

    /**
     * The mode argument is ignored; the answer depends only on the last step shown.
     */
    @Override
    public boolean shouldDisplayFab(SlidingMode slidingMode) {
        String msg = "currentStepHasItinerary:" + currentStepHasItinerary;
        return currentStepHasItinerary;
    }

    /**
     * Other methods.
     */

    @Override
    public List<View> views() {
        // The parent shows exactly these views in this mode and hides them in every other mode.
        return Arrays.asList(viewSlidingUserTripStep,
                        viewCenterToLocation,
                        viewUserTripStepsPreview);
    }

    @Override
    public boolean isSlidingMode(SlidingMode slideMode) {
        // Only USER_TRIP_STEP matches, so the parent enters this presenter for that mode alone.
        return slideMode == SlidingMode.USER_TRIP_STEP;
    }

    @Override
    public boolean shouldDisplayToolbar() {
        // False here makes the parent collapse the toolbar when this mode is entered.
        return false;
    }

    @Override
    public boolean shouldDisplayBottomNavigationBar(SlidingMode currentSlidingMode) {
        return false;
    }

    /**
     * These false flags make the parent's refresh(true) remove each layer in this mode, except
     * ride and ride set layers while the stack still holds them.
     */
    @Override
    public boolean shouldDisplayGeoAggloOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayBikeParkingOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayBikeStationOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayPoiOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayReportOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayRideOnMap() {
        return false;
    }

    @Override
    public boolean shouldDisplayRideSetOnMap() {
        return false;
    }

    /**
     * SlidingModeStackListener
     */

    @Override
    public void enterInSlideUpMode(SlidingModeStackItem newSlidingModeStack, final SlidingModeStack slidingModeStack) {
        // The analytics field comes from the base class.
        analytics.view("UserTripStepSlideUp");

        // The item must not be null; only the NONE presenter is entered with a null item.
        viewUserTripStepsPreview.setUserTrip(newSlidingModeStack.userTrip);

        // Zooms to the zone bounds, not the trip. showStep later zooms to a step's itinerary.
        mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                mapView.zoomToArea(Zones.getBounds(appContext));
            }
        });
    }

    @Override
    public void exitFromSlideUpMode(SlidingModeStack slidingModeStack) {
        // The parent calls this on every mode change that is not this mode, so it runs often.
        // Clearing the step details and resetting the views must therefore be harmless when
        // nothing is shown.
        mapView.addOnMapReadyListener(new NornetorMapView.OnMapReadyListener() {
            @Override
            public void onMapReady() {
                mapView.getUserTripStepMapManager().clear();
            }
        });

        if (viewSlidingUserTripStep != null) {
            viewSlidingUserTripStep.reset();
        }

        if (viewUserTripStepsPreview != null) {
            viewUserTripStepsPreview.reset();
        }
    }

    /**
     * The parent calls this on resume, but nothing needs restoring here.
     */
    @Override
    public void onResume(SlidingModeStack slidingModeStack) {

    }
}
