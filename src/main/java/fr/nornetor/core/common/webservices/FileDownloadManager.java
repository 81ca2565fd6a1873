/*
 * Declares the three GPX downloads the app can start: a user trace, a saved itinerary and a
 * computed itinerary.
 */
package fr.nornetor.core.common.webservices;

import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.SavedItinerary;
import fr.nornetor.core.usertraces.UserTrace;

public interface FileDownloadManager {
    void downloadUserTraceGpx(final UserTrace trace);
    void downloadSavedItineraryGpx(final SavedItinerary savedItinerary);
    void downloadItineraryGpx(final Itinerary itinerary);
}
