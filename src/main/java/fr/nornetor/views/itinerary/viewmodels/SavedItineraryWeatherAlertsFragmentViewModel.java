package fr.nornetor.views.itinerary.viewmodels;

import androidx.lifecycle.ViewModel;

import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.itinerary.SavedItineraryWeatherAlert;

import java.util.List;

/**
 * Kept with the activity: the saved itinerary whose weather alerts are shown, and those alerts.
 */
public class SavedItineraryWeatherAlertsFragmentViewModel extends ViewModel {

    public String savedItineraryId;

    public SavedItinerary savedItinerary;

    public List<SavedItineraryWeatherAlert> weatherAlerts;
}
