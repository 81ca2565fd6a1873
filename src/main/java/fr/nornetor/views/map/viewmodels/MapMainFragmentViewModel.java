/*
 * Keeps map screen state in an androidx ViewModel, which the lifecycle library retains across
 * configuration changes. It holds two flags that start false, a display mode that starts at MAP
 * and a nested waypoint summary state.
 */
package fr.nornetor.views.map.viewmodels;

import androidx.lifecycle.ViewModel;

import fr.nornetor.core.map.NavigationDisplayMode;
import fr.nornetor.views.map.SlidingModeStack;

public class MapMainFragmentViewModel extends ViewModel {

    public boolean isInitialLocationShown = false;
    public boolean hasExtraDeepLinkDataBeenHandled = false;

    /**
     * Null until it is assigned elsewhere, so readers must check for null before use.
     */
    public SlidingModeStack slidingModeStack = null;

    public NavigationDisplayMode currentNavigationDisplayMode = NavigationDisplayMode.MAP;

    public MapItineraryWaypointsSummaryViewModel viewMapItineraryWaypointsSummaryViewModel = new MapItineraryWaypointsSummaryViewModel();

}
