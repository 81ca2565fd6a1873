package fr.nornetor.views.map.viewmodels;

import androidx.lifecycle.ViewModel;

import fr.nornetor.core.itinerary.ItineraryRequest;

/**
 * Keeps the itinerary request being edited across configuration changes.
 */
public class MapItineraryWaypointsSummaryFragmentViewModel extends ViewModel {

    public ItineraryRequest.Builder itineraryRequestBuilder = null;
}
