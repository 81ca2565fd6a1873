/*
 * Keeps a list of still points in the preferences as text and registers each new point with Play
 * services as a 150 m exit-only geofence, along with home and work when those exist. addGeofence
 * appends to the stored list and names the new fence still_ plus its index. resetStillGeofences
 * rebuilds those names from the list size before clearing the list, so names and list positions
 * must stay in step. A geofence exit decoded by OnreceiveGeofencingEvent may start the live
 * tracker and then removes every still fence, while home and work stay registered.
 */
package fr.nornetor.core.activitytracker.managers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Geofences through Play services: one around each point where a recording stopped ("still"
 * geofences, kept in the preferences) and one around the user's home and work. Leaving one starts
 * the live tracker when activity detection is on. Transitions reach the app's GeofenceReceiver.
 */
public class SimpleGeofencingManager implements GeofencingManager {

    public static final float RADIUS_IN_METERS = 150f;
    private static final String PREFS_STILL_GEOFENCES = "geofencing_still_geofences";
    private static final String STILL_ID_PREFIX = "still_";

    public Context context;
    public SharedPreferencesRepository prefs;
    public UserTraceLogger userTraceLogger;
    public GeoLocationManager locationManager;
    public UserPlaceRepository userPlaceRepository;

    public PendingIntent pendingIntent;

    public SimpleGeofencingManager(Context context, SharedPreferencesRepository prefs, UserTraceLogger userTraceLogger,
                                   GeoLocationManager locationManager, UserPlaceRepository userPlaceRepository) {
        this.context = context;
        this.prefs = prefs;
        this.userTraceLogger = userTraceLogger;
        this.locationManager = locationManager;
        this.userPlaceRepository = userPlaceRepository;
    }

    @Override
    public void addGeofence(GeoPoint geoPoint) {
        if (geoPoint == null) {
            return;
        }
        // The list is read fresh from the preferences, so the new point's index is the count
        // before it was added; with two stored points it becomes still_2.
        List<GeoPoint> stillGeofences = getStillGeofences();
        stillGeofences.add(geoPoint);
        saveStillGeofences(stillGeofences);

        // Home and work are added again each time: a request id already in place is replaced.
        List<Geofence> geofences = new ArrayList<>();
        geofences.add(buildGeofence(STILL_ID_PREFIX + (stillGeofences.size() - 1), geoPoint));
        UserPlace home = userPlaceRepository.getHome();
        if (home != null) {
            geofences.add(buildGeofence("home", home.getPoint()));
        }
        UserPlace work = userPlaceRepository.getWork();
        if (work != null) {
            geofences.add(buildGeofence("work", work.getPoint()));
        }
        try {
            GeofencingRequest request = new GeofencingRequest.Builder()
                    .setInitialTrigger(0)
                    .addGeofences(geofences)
                    .build();
            // A failure is only logged; the point is already saved, so it still counts toward
            // later names and resets.
            LocationServices.getGeofencingClient(context).addGeofences(request, getPendingIntent())
                    .addOnSuccessListener(result -> userTraceLogger.addActivityTransitionInfo("[Geofence] added " + geoPoint))
                    .addOnFailureListener(e -> userTraceLogger.addActivityTransitionInfo("[Geofence] ! not added : " + e.getMessage()));
        } catch (Exception e) {
            // A missing location permission throws here.
            ExceptionsHandler.handle(e);
        }
    }

    @Override
    public void resetStillGeofences() {
        List<String> ids = new ArrayList<>();
        // Names are rebuilt from the stored count: three saved points give still_0, still_1 and
        // still_2.
        for (int i = 0; i < getStillGeofences().size(); i++) {
            ids.add(STILL_ID_PREFIX + i);
        }
        // Cleared before the remove call, so the stored list is empty even if removal throws.
        saveStillGeofences(new ArrayList<>());
        if (ids.isEmpty()) {
            return;
        }
        try {
            LocationServices.getGeofencingClient(context).removeGeofences(ids);
        } catch (Exception e) {
            ExceptionsHandler.handle(e);
        }
    }

    @Override
    public List<GeoPoint> getUserGeofencesAsGeoPoints() {
        // getStillGeofences returns a new list, so adding home and work here leaves the stored
        // list unchanged.
        List<GeoPoint> result = getStillGeofences();
        UserPlace home = userPlaceRepository.getHome();
        if (home != null) {
            result.add(home.getPoint());
        }
        UserPlace work = userPlaceRepository.getWork();
        if (work != null) {
            result.add(work.getPoint());
        }
        return result;
    }

    @Override
    public void OnreceiveGeofencingEvent(Context context, Intent intent, LiveTrackerManager liveTrackerManager,
                                         ActivityRecognitionManager activityRecognitionManager) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        // A null event, or one carrying an error, is logged and nothing else happens.
        if (event == null || event.hasError()) {
            userTraceLogger.addActivityTransitionInfo("[Geofence] ! error " + (event == null ? "no event" : event.getErrorCode()));
            return;
        }
        // Only exits are acted on, which is also the only transition type the fences built here
        // ask for.
        if (event.getGeofenceTransition() != Geofence.GEOFENCE_TRANSITION_EXIT) {
            return;
        }
        userTraceLogger.addActivityTransitionInfo("[Geofence] exit");
        // The tracker starts only when activity detection is enabled and no session is running; a
        // session already running is left alone.
        if (activityRecognitionManager.isEnabled() && !liveTrackerManager.isStarted()) {
            liveTrackerManager.startFromGeoFence();
        }
        // A still geofence has done its work once left.
        resetStillGeofences();
    }

    /**
     * Fences never expire and report exits only, so each stays until it is removed by its request
     * id.
     */
    public Geofence buildGeofence(String requestId, GeoPoint geoPoint) {
        return new Geofence.Builder()
                .setRequestId(requestId)
                .setCircularRegion(geoPoint.getLatitude(), geoPoint.getLongitude(), RADIUS_IN_METERS)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT)
                .build();
    }

    public PendingIntent getPendingIntent() {
        if (pendingIntent == null) {
            // Targets the receiver class by name, so the broadcast goes straight to it.
            Intent intent = new Intent().setClassName(context, "fr.nornetor.receivers.GeofenceReceiver");
            // Mutable: Play services adds the transition to it.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
            // Request code 0 and an equal intent give back the same pending intent, so fences
            // added in different calls report through one intent.
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flags);
        }
        return pendingIntent;
    }

    /**
     * Stored as "latitude,longitude" pairs separated by ';'.
     */
    public List<GeoPoint> getStillGeofences() {
        List<GeoPoint> result = new ArrayList<>();
        String stored = prefs.getString(PREFS_STILL_GEOFENCES);
        if (!Strings.isNullOrEmpty(stored)) {
            // Example: "48.85,2.35;45.76,4.83" gives two points, latitude first; a null or empty
            // value gives an empty list.
            for (String pair : Arrays.asList(stored.split(";"))) {
                String[] values = pair.split(",");
                result.add(new GeoPoint(Double.parseDouble(values[0]), Double.parseDouble(values[1])));
            }
        }
        return result;
    }

    public void saveStillGeofences(List<GeoPoint> geoPoints) {
        StringBuilder stored = new StringBuilder();
        for (GeoPoint geoPoint : geoPoints) {
            // The separator goes before every point except the first, which produces the format
            // getStillGeofences reads.
            if (stored.length() > 0) {
                stored.append(';');
            }
            stored.append(geoPoint.getLatitude()).append(',').append(geoPoint.getLongitude());
        }
        prefs.editString(PREFS_STILL_GEOFENCES, stored.toString());
    }
}
