package fr.nornetor.core.activitytracker.managers;

import android.content.Context;
import android.content.Intent;

import fr.nornetor.core.engine.GeoPoint;

import java.util.List;

/**
 * Geofences around the places where the user stopped riding: leaving one starts the live tracker
 * when activity detection is on.
 */
public interface GeofencingManager {

    /**
     * Adds a geofence around the point where the user stopped.
     */
    void addGeofence(GeoPoint geoPoint);

    /**
     * Removes the geofences added by addGeofence.
     */
    void resetStillGeofences();

    /**
     * Centres of the geofences in place.
     */
    List<GeoPoint> getUserGeofencesAsGeoPoints();

    /**
     * Handles a geofence transition delivered to the geofence receiver.
     */
    void OnreceiveGeofencingEvent(Context context, Intent intent, LiveTrackerManager liveTrackerManager,
                                  ActivityRecognitionManager activityRecognitionManager);
}
