package fr.nornetor.views.map;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.CurrentFeedbackableItineraries;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItineraryInstruction;
import fr.nornetor.core.itinerary.utils.ItineraryUtils;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationProgress;
import fr.nornetor.core.navigation.NavigationRequestManager;
import fr.nornetor.core.navigation.events.OnNavigationContinuedUsingNextItineraryEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressPreviewEvent;
import fr.nornetor.core.navigation.events.OnNavigationProgressUpdatedEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculSuccessEvent;
import fr.nornetor.core.navigation.events.OnNavigationStartedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.nornetor.core.navigation.events.PauseNavigationEvent;
import fr.nornetor.core.navigation.events.ResumeNavigationEvent;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.core.utils.AppUtils;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.injects.base.BaseConstraintLayout;
import fr.nornetor.views.map.adapters.NavigationInstructionsAdapter;
import fr.nornetor.views.map.events.ShowNavigationInstructionEvent;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

/**
 * This view display a ViewPager containing every step of the itinerary
 * to let the user understand what will happen along it
 */
public class MapNavigationInstructionsView extends BaseConstraintLayout {

    /**
     * The fields below stay null until inject() runs and the injector assigns them.
     */
    @Inject
    public GeoLocationManager geoLocationManager;

    @Inject
    public NavigationManager navigationManager;

    @Inject
    public NavigationRequestManager navigationRequestManager;

    @Inject
    public Analytics analytics;

    public ViewPager vpgNavigationSteps;

    public TextView txtLowPowerIsEnabled;

    public NavigationInstructionsAdapter adapter;
    public ItineraryInstruction currentInstruction;
    public List<ItineraryInstruction> allSectionsInstructions;

    public MapNavigationInstructionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    /**
     * Stays false until the first displayInstruction() runnable has run. While it is false,
     * onPageSelected ignores page changes. This keeps the page moves made by code from pausing
     * navigation or posting preview events.
     */
    public boolean shouldHandlePageChanged = false;

    /**
     * This listener is listening to pages changements
     * <p>
     * Each time the user slides one page to another, we'll synchronously :
     * - display the corresponding view onto the itinerary map
     * - display the corresponding navigation state onto the navigation panel
     * <p>
     * Each time the current page is not a recent navigation state, we will :
     * - stop the navigation
     * - display the itinerary map with a navigation state corresponding to the current swipe page
     * <p>
     * This allows to simulate a user walking the itinerary and display it
     */
    public ViewPager.SimpleOnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        // Only user swipes get past the flag. A swipe rebuilds the navigation state for the chosen
        // page so that the map and panel can show that point of the itinerary.
        @Override
        public void onPageSelected(int position) {
            try {
                if (!shouldHandlePageChanged) {
                    return;
                }

                // If navigation is not started or has no itinerary, a swipe only moves the pager.
                if (!navigationManager.isStarted() ||
                        navigationManager.getCurrentItinerary() == null) return;
                analytics.swipe("NavigationStep");
                NavigationProgress navigationState;
                // Page 0 is the start sign and the last page is the end sign. The pages in between
                // map to allSectionsInstructions.get(position - 1), so page 3 shows instruction
                // index 2.
                if (position == 0) {
                    // we're on the start sign
                    navigationState = navigationManager.getNavigationProgressPreviewAtStart();
                } else if (position == adapter.getCount() - 1) {
                    // we're on the end sign
                    navigationState = navigationManager.getNavigationProgressPreviewAtEnd();
                } else {
                    // we're on a step of the itinerary, display it
                    navigationState = navigationManager.getNavigationProgressPreview(allSectionsInstructions.get(position - 1));
                }
                // Swiping onto the live instruction while navigation runs changes nothing. Any
                // other page, or any swipe while paused, pauses navigation and publishes the
                // preview state.
                if (!navigationState.currentInstruction.equals(currentInstruction) || !navigationManager.isRunning()) {
                    // stop the navigation
                    bus.post(new PauseNavigationEvent());
                    // display the corresponding itinerary map & navigation state
                    bus.post(new ShowNavigationInstructionEvent(navigationState, navigationState.currentInstruction));
                    // Other views, such as MapNavigationNextInstructionView, follow the previewed
                    // state through this event.
                    bus.post(new OnNavigationProgressPreviewEvent(navigationState));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Display corresponding instruction in ViewPager
     */
    public void displayInstruction(final int numInstruction) {
        // numInstruction is a pager page index, not an instruction index. Page 1 is the first
        // instruction.
        try {
            if (vpgNavigationSteps != null) {
                // The flag is cleared before the post and set again only after setCurrentItem. The
                // onPageSelected call caused by this move therefore sees false and is ignored.
                shouldHandlePageChanged = false;
                vpgNavigationSteps.post(() -> {
                    vpgNavigationSteps.setCurrentItem(numInstruction);
                    shouldHandlePageChanged = true;
                });
            }
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @Subscribe
    public void onNavigationResumed(ResumeNavigationEvent event) {
        if (currentInstruction != null) {
            // Nothing moves if the current instruction is not in the adapter (POSITION_NONE).
            int indexNavigationInstruction = adapter.getItemPosition(currentInstruction);
            //on Update uniquement si l'instruction est trouvé
            if (indexNavigationInstruction != PagerAdapter.POSITION_NONE) {
                displayInstruction(indexNavigationInstruction);
            }
        }
    }

    @Subscribe
    public void onNavigationStateUpdated(final OnNavigationProgressUpdatedEvent event) {
        // Updates that arrive before the adapter is loaded, or after reset(), are dropped.
        if (event != null && event.state != null && adapter != null) {

            // The low-power notice is refreshed on every progress update, so it follows the system
            // setting while navigating.
            txtLowPowerIsEnabled.setVisibility(AppUtils.isPowerSaverModeEnabled(appContext) ? View.VISIBLE : View.GONE);

            NavigationProgress navigationState = event.state;
            // Kept so that resume and swipes can compare against the live instruction.
            currentInstruction = navigationState.currentInstruction;

            // Si on approche de la fin
            if (navigationState.distanceToArrival < 30) {
                //on update la view en affichant le nombre d'items dans la listes, ce qui correspond au dernier élément
                displayInstruction(adapter.getCount() - 1);
            } else {
                //sinon, on update la view en affichant l'instruction correspondant à l'état
                int indexNavigationInstruction = adapter.getItemPosition(currentInstruction);
                if (indexNavigationInstruction != PagerAdapter.POSITION_NONE) {
                    displayInstruction(indexNavigationInstruction);
                }
            }
        }
    }

    @Subscribe
    public void onNavigationStarted(OnNavigationStartedEvent event) {
        loadInstructions(event.currentFeedbackableItineraries);
    }

    @Subscribe
    public void onNavigationContinuedUsingNextItinerary(OnNavigationContinuedUsingNextItineraryEvent event) {
        loadInstructions(event.currentFeedbackableItineraries);
    }

    @Subscribe
    public void onNavigationRecalculated(OnNavigationRecalculSuccessEvent event) {
        loadInstructions(event.currentFeedbackableItineraries);
    }

    /**
     * Loads the instructions of the current itinerary in the background, then binds them to the ViewPager.
     */
    public void loadInstructions(CurrentFeedbackableItineraries currentFeedbackableItineraries) {
        // Each start, continuation or recalculation starts a new task for the current itinerary
        // only. The adapter is replaced once the task finishes.
        new LoadInstructionsAsyncTask(this, currentFeedbackableItineraries.getCurrent().itinerary).execute();
    }

    @Subscribe
    public void onNavigationStopped(OnNavigationStoppedEvent event) {
        // After a stop, swipes no longer preview anything. The listener is attached again on the
        // next load.
        vpgNavigationSteps.clearOnPageChangeListeners();
    }

    /**
     * Nulling the adapter makes onNavigationStateUpdated ignore updates until instructions are
     * loaded again.
     */
    public void reset() {
        adapter = null;
        currentInstruction = null;
        allSectionsInstructions = null;
        if (vpgNavigationSteps != null) {
            vpgNavigationSteps.removeAllViews();
            vpgNavigationSteps.setAdapter(null);
        }
    }

    /**
     * Holds the view weakly, so a pending load does not keep a detached view alive. If the view is
     * gone, nothing is bound.
     */
    public static class LoadInstructionsAsyncTask
            extends AsyncTask<String, Void, List<ItineraryInstruction>> {
        public final WeakReference<MapNavigationInstructionsView> mapNavigationInstructionsViewWeakReference;
        public final Itinerary itinerary;

        public LoadInstructionsAsyncTask(MapNavigationInstructionsView mapNavigationInstructionsView, Itinerary itinerary) {
            mapNavigationInstructionsViewWeakReference = new WeakReference<>(mapNavigationInstructionsView);
            this.itinerary = itinerary;
        }

        @Override
        public List<ItineraryInstruction> doInBackground(String... strings) {
            MapNavigationInstructionsView mapNavigationInstructionsView = mapNavigationInstructionsViewWeakReference.get();
            if (mapNavigationInstructionsView != null) {
                // Both fields are set in onPostExecute, just before the pager gets the adapter.
                return ItineraryUtils.getAllSectionsInstructions(itinerary);
            }
            // Returning null tells onPostExecute to skip binding.
            return null;
        }

        @Override
        public void onPostExecute(List<ItineraryInstruction> allSectionsInstructions) {
            MapNavigationInstructionsView mapNavigationInstructionsView = mapNavigationInstructionsViewWeakReference.get();
            if (mapNavigationInstructionsView != null) {
                if (allSectionsInstructions != null) {
                    mapNavigationInstructionsView.allSectionsInstructions = allSectionsInstructions;
                    mapNavigationInstructionsView.adapter = new NavigationInstructionsAdapter(mapNavigationInstructionsView.uiContext, itinerary, allSectionsInstructions);
                    // Clearing before adding keeps repeated loads from stacking the same listener.
                    mapNavigationInstructionsView.vpgNavigationSteps.clearOnPageChangeListeners();
                    mapNavigationInstructionsView.vpgNavigationSteps.addOnPageChangeListener(mapNavigationInstructionsView.onPageChangeListener);
                    // The new adapter replaces any previous one.
                    mapNavigationInstructionsView.vpgNavigationSteps.setAdapter(mapNavigationInstructionsView.adapter);

                    // This opens on page 1, the first instruction, rather than on the start sign
                    // at page 0.
                    mapNavigationInstructionsView.displayInstruction(1);
                }
            }
        }
    }
}
