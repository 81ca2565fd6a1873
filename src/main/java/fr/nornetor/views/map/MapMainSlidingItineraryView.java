/*
 * Fills a sliding panel with the details of a chosen itinerary: the header, the elevation profile,
 * vertical gain, loss and calorie stats, a "via" line, and action buttons for share, favorite, GPX
 * download and issue report. setItinerary or setGeneratedLoop stores the itinerary, looks up a
 * matching SavedItinerary when the saved-itinerary store is usable, and calls display(), which
 * rebuilds every section from the current fields. The favorite action saves or removes the
 * itinerary through SavedItineraryClient and redraws on success. savedItinerary is the shared
 * state that sets the favorite button and picks the GPX analytics event, and reset() clears it
 * along with every child view.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.FileDownloadManager;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.managers.SavedItineraryManager;
import fr.nornetor.core.itinerary.repositories.SavedItineraryRepository;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.itinerary.webservices.ItineraryFeedbackClient;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Internet;
import fr.nornetor.core.utils.SocialUtils;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.acounts.utils.AuthenticationMethod;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.itinerary.SavedItineraryWeatherAlertsFragment;
import fr.nornetor.views.itinerary.SavedItineraryWeatherAlertsFragment_;
import fr.nornetor.views.map.slideupviews.SlideUpActionListView;
import fr.nornetor.views.map.slideupviews.SlideUpElevationView;
import fr.nornetor.views.map.slideupviews.SlideUpItineraryHeaderView;
import fr.nornetor.views.map.slideupviews.SlideUpSecondaryInformationListView;
import fr.nornetor.views.map.slideupviews.SlideUpThreeValuesView;
import fr.nornetor.views.map.slideupviews.models.SlideUpAction;
import fr.macs.tourism.R;

import javax.inject.Inject;

public class MapMainSlidingItineraryView extends BaseFrameLayout {

    @Inject public FileDownloadManager fileDownloadManager;
    @Inject public AccountManager accountManager;
    @Inject public SharedPreferencesRepository prefs;
    @Inject public SavedItineraryRepository savedItineraryRepository;
    @Inject public SavedItineraryManager savedItineraryManager;
    @Inject public SavedItineraryClient savedItineraryClient;
    @Inject public ItineraryFeedbackClient itineraryFeedbackClient;
    @Inject public Analytics analytics;

    public SlideUpItineraryHeaderView viewHeader;
    public SlideUpElevationView viewElevations;
    public SlideUpThreeValuesView viewElevationsStats;
    public SlideUpActionListView viewActions;
    public SlideUpSecondaryInformationListView viewSecondaryInformations;

    public Itinerary itinerary;
    /**
     * Non-null when this itinerary is among the user's saved ones; it drives the favorite button's
     * active state and the remove-or-add branch of handleFavorite.
     */
    public SavedItinerary savedItinerary;
    /**
     * Read by display() to pick the header mode: true renders the itinerary through the header's
     * setGeneratedLoop.
     */
    public boolean isGeneratedLoop = false;

    public MapMainSlidingItineraryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inject() {
        ((App)appContext).getDirectInjector().inject(this);
    }
    
    public void init() {
        if (!isInEditMode())
            display();
    }

    /**
     * Rebuilds every section on each call, so it can run again after savedItinerary changes. An
     * exception from any child is handed to ExceptionsHandler instead of propagating, which can
     * leave the panel partly filled.
     */
    public void display() {
        try {
            if (viewHeader != null && itinerary != null) {
                if (isGeneratedLoop) {
                    viewHeader.setGeneratedLoop(itinerary);
                } else {
                    viewHeader.setItinerary(itinerary);
                }

                viewElevations.setItinerary(itinerary);

                // Stats
                viewElevationsStats.setFirstValue(Distances.format(ItineraryUtils.getVerticalGain(itinerary)),
                        appContext.getString(R.string.common_elevation_verticalGain),
                        ContextCompat.getColor(appContext, R.color.nornetor_primary));
                viewElevationsStats.setSecondValue(Distances.format(ItineraryUtils.getVerticalLoss(itinerary)),
                        appContext.getString(R.string.common_elevation_verticalLoss),
                        ContextCompat.getColor(appContext, R.color.nornetor_primary));
                // Calories are cast to int before the suffix is added, so 312.8 becomes "312kcal".
                viewElevationsStats.setThirdValue((int)ItineraryUtils.getCalories(itinerary) + "kcal",
                        appContext.getString(R.string.stats_calories_title),
                        ContextCompat.getColor(appContext, R.color.nornetor_primary));

                // Cleared each time so that redraws do not duplicate the "via" line.
                viewSecondaryInformations.clear();
                String mainDirections = ItineraryUtils.getMainDirections(itinerary);
                if (!Strings.isNullOrEmpty(mainDirections)) {
                    viewSecondaryInformations.addSecondaryInformation(R.drawable.ic_info, appContext.getString(R.string.itinerary_via) + " " + mainDirections, null);
                    viewSecondaryInformations.display();
                }

                // Buttons
                viewActions.clear();
                // Actions are re-added after clear() in a fixed order; the favorite button shows
                // as active exactly when savedItinerary is non-null.
                viewActions.addShare(launchShare);
                viewActions.addFavorite(handleFavorite, savedItinerary != null);
                viewActions.addCustom(R.drawable.ic_download, appContext.getString(R.string.common_action_downloadAsGpx), downloadAsGpx);
                viewActions.addCustom(R.drawable.ic_thumbs_down, appContext.getString(R.string.navigation_itinerary_action_reportIssue), issueOnItinerary);
            }
        } catch (Exception ex) {
            ExceptionsHandler.handle(ex);
        }
    }

    /**
     * After a successful save, offers to open the weather alerts screen. Accepting builds the
     * fragment and posts a ShowFragmentEvent on the bus.
     */
    public void displayItineraryHasBeenSaved() {
        Dialogs.ask(uiContext, appContext.getString(R.string.weather_hint_savedItineraryForecast_create), (View v) -> {
            SavedItineraryWeatherAlertsFragment fragment = SavedItineraryWeatherAlertsFragment_.builder().build();
            // Reads the savedItinerary field when the user accepts, not when the dialog opened.
            fragment.setSavedItinerary(savedItinerary);

            bus.post(new ShowFragmentEvent(fragment));
        });
    }

    public ViewGroup getHeaderLayout() {
        return viewHeader;
    }

    /**
     * Dispatches to the two-argument overload, so any override of that overload applies here and
     * to setGeneratedLoop too.
     */
    public void setItinerary(Itinerary value) {
        setItinerary(value, false);
    }

    public void setGeneratedLoop(Itinerary value) {
        setItinerary(value, true);
    }

    /**
     * A null value still overwrites itinerary and the loop flag, but it skips the lookup and the
     * redraw, so the panel keeps showing its previous content.
     */
    public void setItinerary(Itinerary value, boolean isLoop) {
        itinerary = value;
        isGeneratedLoop = isLoop;

        if (itinerary != null) {

            // The saved copy is looked up only when the manager is available, the base_data_loaded
            // preference is true and the repository holds the id. Otherwise savedItinerary keeps
            // its earlier value, so reset() is what clears it between itineraries.
            if (savedItineraryManager.isAvailable() && prefs.getBoolean("base_data_loaded") && savedItineraryRepository.exist(itinerary.id)) {
                savedItinerary = savedItineraryRepository.get(itinerary.id, true);
            }

            display();
        }
    }

    /**
     * The null checks let this run before the child views are bound.
     */
    public void reset() {
        itinerary = null;
        savedItinerary = null;

        if (viewHeader != null)
            viewHeader.reset();

        if (viewElevations != null)
            viewElevations.reset();

        if (viewElevationsStats != null)
            viewElevationsStats.reset();

        if (viewActions != null)
            viewActions.reset();

        if (viewSecondaryInformations != null)
            viewSecondaryInformations.reset();
    }

    /**
     * The callbacks are fields created with the instance and read itinerary and savedItinerary at
     * click time, so they act on whatever is current.
     */
    public SlideUpAction.Callback launchShare = new SlideUpAction.Callback() {
        @Override
        public void onActionClicked() {
            analytics.click("ItineraryShare");
            SocialUtils.launchShareItinerary(uiContext, itinerary);
        }
    };

    public SlideUpAction.Callback issueOnItinerary = new SlideUpAction.Callback() {
        @Override
        public void onActionClicked() {
            // Reads itinerary.id when clicked; the button only exists after display() has run with
            // a non-null itinerary.
            Dialogs.showItineraryFeedback(uiContext, itinerary.id, itineraryFeedbackClient, accountManager, toastManager);
        }
    };

    public SlideUpAction.Callback downloadAsGpx = new SlideUpAction.Callback() {
        @Override
        public void onActionClicked() {
            try {
                // The analytics event is logged before the null check, so a click with no
                // itinerary is still counted.
                if (savedItinerary != null) {
                    analytics.click("DownloadSavedItinerariesGpx");
                } else {
                    analytics.click("DownloadItinerariesGpx");
                }

                if (itinerary == null)
                    return;
                fileDownloadManager.downloadItineraryGpx(itinerary);
            } catch (Exception ex) {
                ExceptionsHandler.handle(ex);
            }
        }
    };

    public SlideUpAction.Callback handleFavorite = new SlideUpAction.Callback() {
        @Override
        public void onActionClicked() {
            // The checks run in order: connectivity, then sign-in, then the add-or-remove toggle.
            if (!Internet.isAvailable(appContext)) {
                Dialogs.notifyInternetNeeded(uiContext);
                return;
            }

            if (!accountManager.isUserConnected()){
                // Retry once the user has signed in
                Dialogs.notifyAccountNeeded(uiContext, bus, (AuthenticationMethod authenticationMethod) -> {
                    // Calls this same callback through the outer instance, so the connectivity and
                    // account checks run again before any toggle.
                    MapMainSlidingItineraryView.this.handleFavorite.onActionClicked();
                });

                return;
            }

            if (savedItinerary != null) {
                // Remove from favorite
                savedItineraryClient.remove(savedItinerary, new NornetorCallback<SavedItinerary>() {
                    @Override
                    public void onSuccess(SavedItinerary object) {
                        // On success the favorite state flips and display() rebuilds the buttons;
                        // on failure the state is unchanged and only an error toast appears.
                        savedItinerary = null;
                        display();
                    }

                    @Override
                    public void onFailure(ClientFailure clientFailure) {
                        toastManager.error(R.string.common_error_unknown);
                    }
                });
            } else {
                // Add to favorites

                String.valueOf(itinerary.waypoints);

                // Asks for a title with an empty default; an empty or null entry cancels without
                // any request.
                Dialogs.input(uiContext, appContext.getString(R.string.common_hint_enterTitle), "", appContext.getString(R.string.common_action_validate), new Dialogs.DialogInputListener() {

                    @Override
                    public void onInputValidated(String serviceTitle) {

                        if (Strings.isNullOrEmpty(serviceTitle))
                            return;

                        String.valueOf(itinerary.waypoints);

                        // Sends the itinerary id, the chosen title and the waypoints. On success
                        // the returned SavedItinerary replaces the field, so the favorite button
                        // shows as active, and then the weather alerts prompt is offered.
                        savedItineraryClient.save(itinerary.id, serviceTitle, itinerary.waypoints, new NornetorCallback<SavedItinerary>() {
                            @Override
                            public void onSuccess(SavedItinerary savedItineraryResponse) {
                                savedItinerary = savedItineraryResponse;
                                display();
                                displayItineraryHasBeenSaved();
                            }

                            @Override
                            public void onFailure(ClientFailure clientFailure) {
                                toastManager.error(R.string.common_error_unknown);
                            }
                        });
                    }
                });
            }
        }
    };

}
