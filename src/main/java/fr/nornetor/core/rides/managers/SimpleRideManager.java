/*
 * Keeps ride base data in step with the server when the rides feature is available, and tracks
 * readiness as a boolean stored through prefs under "prefs_ride_base_data_loaded". init refreshes
 * themes in the database and marks ready without any network call. refresh either runs
 * loadFromServer or marks ready and notifies at once. loadFromServer chains two requests, themes
 * then rides, and then hands the distinct route urls of stored rides to the saved itinerary
 * client. Every path ends by setting the flag back to true and calling the listener.
 */
package fr.nornetor.core.rides.managers;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.core.common.AppFeature;
import fr.nornetor.core.common.managers.RefreshableDataManager;
import fr.nornetor.core.common.webservices.ClientFailure;
import fr.nornetor.core.common.webservices.NornetorCallback;
import fr.nornetor.core.itinerary.webservices.SavedItineraryClient;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.rides.Ride_Table;
import fr.nornetor.core.rides.repositories.RideRepository;
import fr.nornetor.core.rides.repositories.RideThemeRepository;
import fr.nornetor.core.rides.webservices.RideClient;
import fr.nornetor.core.utils.Logs;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Implement {@link RideManager} and loads base datas from server if feature is available.
 *
 */
public class SimpleRideManager implements RideManager {

  //-----------------------------------------------
  // Internal attributes
  //-----------------------------------------------
  public Context context;
  public RideClient rideClient;
  public RideRepository rideRepository;
  public SavedItineraryClient savedItineraryClient;
  public SharedPreferencesRepository prefs;

  // -----------------------------------
  // Constructors
  // -----------------------------------
  public SimpleRideManager(Context context, SharedPreferencesRepository prefs, RideClient rideClient, RideRepository rideRepository, RideThemeRepository rideThemeRepository, SavedItineraryClient savedItineraryClient) {
    this.context = context;
    this.prefs = prefs;
    this.rideClient = rideClient;
    this.rideRepository = rideRepository;
    this.savedItineraryClient = savedItineraryClient;
  }

  // -----------------------------------
  // RideManager implementation
  // -----------------------------------
  @Override
  public boolean isAvailable() {
    return AppFeature.RIDES.isAvailable(context);
  }

  @Override
  public void init() {
    rideRepository.refreshThemesInDatabase();
    setAsReady();
  }

  @Override
  @SuppressWarnings("unused")
  public void refresh(RefreshableDataManager.RefreshDataListener listener) {
    if (isAvailable()) {
      loadFromServer(listener);
    } else {
      setAsReady();
      listener.onDataRefreshed();
    }
  }

  public final void loadFromServer(final RefreshableDataManager.RefreshDataListener listener) {

    // Cleared first so isReady reports false while the requests are in flight.
    setAsNotReady();

    // Themes
    rideClient.getRideThemes(new NornetorCallback<List<RideTheme>>() {
      @Override
      public void onSuccess(List<RideTheme> result) {
        String discard = "Themes:" + result.size();

        // Rides
        rideClient.getRides(new NornetorCallback<List<Ride>>() {
          @Override
          public void onSuccess(List<Ride> result) {
            String discard = "rides:" + result.size();

            // Collect the distinct itinerary urls of stored rides
            List<String> urls = new ArrayList<>();
            // Checked again inside the callback; if the feature is off by then, an empty url list
            // is passed on.
            if (AppFeature.RIDES.isAvailable(context)) {
              // Reads from the local database, not from the callback result, and selects only the
              // two route columns, so the other fields of these Ride objects stay unset.
              List<Ride> rides = new Select(Ride_Table.route_atob, Ride_Table.route_btoa).from(Ride.class).queryList();
              for (Ride ride : rides) {
                // contains keeps the list free of duplicates: routes r1/r2 and r2/r3 give [r1, r2,
                // r3].
                if (!urls.contains(ride.route_atob)) {
                  urls.add(ride.route_atob);
                }
                if (!urls.contains(ride.route_btoa)) {
                  urls.add(ride.route_btoa);
                }
              }
            }
            savedItineraryClient.loadRideSavedItineraries(urls);

            // done
            setAsReady();
            listener.onDataRefreshed();
          }

          @Override
          public void onFailure(ClientFailure failure) {
            // A rides failure still marks ready and notifies, so the caller is never left waiting,
            // though isReady then reports true without fresh data.
            Logs.error(this, "failure: " + failure);
            setAsReady();
            listener.onDataRefreshed();
          }
        });
      }

      @Override
      public void onFailure(ClientFailure failure) {
        Logs.error(this, "failure: " + failure);
        setAsReady();
        listener.onDataRefreshed();
      }
    });
  }

  @Override
  public boolean isReady() {
    // Read from prefs rather than from a field, so it is shared with any other code using the same
    // prefs and key.
    return prefs.getBoolean("prefs_ride_base_data_loaded");
  }

  public final void setAsReady() {
    prefs.editBoolean("prefs_ride_base_data_loaded", true);
  }

  public final void setAsNotReady() {
    prefs.editBoolean("prefs_ride_base_data_loaded", false);
  }

  @Override
  public boolean shouldDisplayFromTileserver() {
    return prefs.getBoolean("tiles_display_ride_from_tileserver");
  }
}
