/*
 * Draws a user's recorded trace on a Mapbox map as line annotations split at pauses, plus start,
 * end, pause and resume symbols. A finished UserTrace goes through displayDetails. A live session
 * first has its stored location events replayed by displayLive, and only once, as guarded by
 * hasDisplayTraceFromBeginning. After that, addLocation extends the newest line,
 * onLiveTrackerResumed opens a fresh line, and onLiveTrackerPaused marks the last known location.
 * Every created line manager and marker manager is recorded so clear can delete them and allow the
 * next displayLive to replay again.
 */
package fr.nornetor.views.map.mapbox.renderers;

import android.content.Context;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.plugins.annotation.LineManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.style.layers.Property;

import fr.nornetor.App;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.common.IntegerList;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.history.LocationEvent;
import fr.nornetor.core.geolocation.history.repositories.LocationEventRepository;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.core.usertraces.UserTrace;
import fr.nornetor.core.usertraces.repositories.UserTraceEventRepository;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.mapbox.MapboxMapView;
import fr.nornetor.views.map.mapbox.layers.MapboxBaseMarker;
import fr.nornetor.views.map.mapbox.layers.MapboxUserTraceLine;
import fr.nornetor.views.map.mapbox.layers.SortableAnnotationManager;
import fr.nornetor.views.map.mapbox.renderers.utils.MapboxRendererUtils;
import fr.nornetor.views.map.presenters.models.UserTraceMapViewModelRenderer;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class UserTraceMapboxMapViewRenderer extends BaseMapboxMapViewModelRenderer implements UserTraceMapViewModelRenderer {

    // Injection
    @Inject
    public LiveTrackerManager liveTrackerManager;
    @Inject
    public LocationEventRepository locationEventRepository;
    @Inject
    public UserTraceEventRepository userTraceEventRepository;
    @Inject
    public UserPlaceRepository userPlaceRepository;

    // Data
    public LinkedList<LineManager> liveTraceLineManagers = new LinkedList<>();
    public LinkedList<SymbolManager> liveTraceMarkerManagers = new LinkedList<>();

    /**
     * Becomes true after the first successful replay in displayLive, so later calls do not redraw
     * the saved session.
     */
    public boolean hasDisplayTraceFromBeginning = false;
    /**
     * Most recent point given to addLocation; it becomes the pause location when the tracker
     * pauses.
     */
    public GeoPoint lastLocation;
    public GeoPoint lastPauseLocation;
    /**
     * Set when the tracker resumes and cleared once a resume marker has been drawn.
     */
    public boolean needToDisplayResume = false;

    @Override
    public void inject() {
        ((App) context.getApplicationContext()).getDirectInjector().inject(this);
    }

    @Override
    public void init(Context context, MapboxMapView mapboxMapView) {
        super.init(context, mapboxMapView);
    }

    @Override
    public void setListener(NornetorMapView.Listener listener) {
        // Nothing to do
    }

    @Override
    public void display(List<UserTrace> userTraces) {
        // Nothing to do
    }

    @Override
    public void refresh() {
        // Nothing to do
    }

    // -----------------------------------------------------------------------------
    // [Section] UserTraceMapViewModelRenderer methods
    // -----------------------------------------------------------------------------

    @Override
    public void displayDetails(UserTrace userTrace) {
        // An empty geometry would make the start and end lookups below fail, so nothing is drawn.
        if (userTrace == null || userTrace.geometry == null || userTrace.geometry.isEmpty()) {
            return;
        }

        // Load marker images if not already done
        if (loadedImages.isEmpty()) {
            loadImages();
        }

        // Display start marker and end marker
        GeoPoint startPoint = userTrace.geometry.get(0);
        GeoPoint endPoint = userTrace.geometry.get(userTrace.geometry.size() - 1);
        // The start marker is centred at normal size, while the end marker is anchored at its
        // bottom and scaled to 1.3.
        addMarker(startPoint, "trace.start", R.drawable.ic_itinerary_departure_marker, Property.ICON_ANCHOR_CENTER, 1.f);
        addMarker(endPoint, "trace.end", R.drawable.ic_itinerary_arrival_marker, Property.ICON_ANCHOR_BOTTOM, 1.3f);

        // Display the trace split at its pauses
        displayMultiLine(userTrace.geometry, userTrace.pauseIndices);
    }

    @Override
    public void displayLive() {
        // Load markers images if not already done
        if (loadedImages.isEmpty()) {
            loadImages();
        }

        // Add markers and trace manager in map for all live trace
        if (!hasDisplayTraceFromBeginning) {
            // Loads every stored location event of the tracker's current session to rebuild the
            // trace drawn so far.
            List<LocationEvent> savedLocationEvents = locationEventRepository.all(liveTrackerManager.getCurrentSessionId());
            IntegerList pauseIndices;

            // Returning here leaves hasDisplayTraceFromBeginning false, so a later call tries the
            // replay again.
            if (savedLocationEvents.isEmpty()) return;

            List<GeoPoint> savedGeoPoints = new ArrayList<>();
            for (LocationEvent savedLocationEvent : savedLocationEvents) {
                savedGeoPoints.add(savedLocationEvent.geoPoint());
            }

            // Only the copied points are used from here on, so the event list is emptied.
            savedLocationEvents.clear();
            pauseIndices = userTraceEventRepository.getPauseIndicesForSession(liveTrackerManager.getCurrentSessionId());

            addMarker(savedGeoPoints.get(0), "trace.start", R.drawable.ic_itinerary_departure_marker, Property.ICON_ANCHOR_CENTER, 1.f);
            displayMultiLine(savedGeoPoints, pauseIndices);
        }
        // Later points reach the map through addLocation rather than another replay.
        hasDisplayTraceFromBeginning = true;
    }

    /**
     * Display the trace as one line per segment between pauses,
     * with pause and resume markers.
     * @param segment : Geopoints of the trace
     * @param pauseIndices : Indices in trace to get pause location
     */
    public void displayMultiLine(List<GeoPoint> segment, IntegerList pauseIndices) {
        int startIndex = 0;
        int endIndex;
        for (Integer pauseIndex : pauseIndices) {
            // subList's end is exclusive, so adding 1 makes the pause point the last point of its
            // line.
            endIndex = pauseIndex + 1;
            addLiveLineManager(segment.subList(startIndex, endIndex));
            startIndex = endIndex;

            GeoPoint lastPausePoint = segment.get(pauseIndex);
            addMarker(lastPausePoint, "trace.pause", R.drawable.ic_marker_pause, Property.ICON_ANCHOR_CENTER, 1.1f);

            // Resume marker only when the trace resumes at least 50m away from the pause
            if (pauseIndex+1 < segment.size()) {
                GeoPoint firstResumePoint = segment.get(pauseIndex + 1);
                if (lastPausePoint.distanceTo(firstResumePoint) >= 50) {
                    addMarker(firstResumePoint, "trace.resume", R.drawable.ic_marker_resume, Property.ICON_ANCHOR_CENTER, 1.1f);
                }
            }
        }
        // The remaining part of the trace after last pause
        addLiveLineManager(segment.subList(startIndex, segment.size()));
    }

    @Override
    public void addLocation(GeoPoint geoPoint) {
        // The first point with no line yet needs an empty line to append to.
        if (liveTraceLineManagers.isEmpty()) {
            List<GeoPoint> geoPoints = new ArrayList<>();
            addLiveLineManager(geoPoints);
        }

        lastLocation = geoPoint;

        // If user resumed and then moved more than 50m, we can print a resume marker
        if (needToDisplayResume && geoPoint != null && lastPauseLocation != null
                && geoPoint.distanceTo(lastPauseLocation) > 50) {
            needToDisplayResume = false;
            // The marker is placed at the first point past the threshold, not at the first point
            // after resuming.
            addMarker(lastLocation, "trace.resume", R.drawable.ic_marker_resume, Property.ICON_ANCHOR_CENTER, 1.1f);
        }

        // Add location point to get a sequential trace
        MapboxRendererUtils.addGeoPointToLineManager(liveTraceLineManagers.getLast(), geoPoint, context.getColor(R.color.itinerary_user_trace));
    }

    @Override
    public void onLiveTrackerResumed() {
        // Add new line manager when tracker resume
        addLiveLineManager(new ArrayList<>());
        needToDisplayResume = true;
    }

    @Override
    public void onLiveTrackerPaused() {
        // Add marker pause when tracker pause
        lastPauseLocation = lastLocation;
        addMarker(lastPauseLocation, "trace.pause", R.drawable.ic_marker_pause, Property.ICON_ANCHOR_CENTER, 1.1f);
    }

    /**
     * Add new line on map for geopoints in parameters
     *
     * @param geoPoints points of the line
     * @return the created line manager
     */
    public LineManager addLiveLineManager(List<GeoPoint> geoPoints) {
        // Each line gets its own annotation manager, created at USER_TRACE_LINE priority.
        LineManager newLineManager = (LineManager) mapboxMapView.addAnnotationLayerWithPriority(mapboxMapView.getMapboxMap(), mapboxMapView.getMapStyle(), SortableAnnotationManager.LayerPriority.USER_TRACE_LINE);

        // Recorded so clear can delete it and addLocation can reach the newest line.
        liveTraceLineManagers.add(newLineManager);
        MapboxUserTraceLine userTraceLine = new MapboxUserTraceLine(context, geoPoints);
        newLineManager.create(MapboxRendererUtils.getLineOptions(Collections.singletonList(userTraceLine)));
        return newLineManager;
    }

    public final void addMarker(GeoPoint location, String layerId, int imageId, String iconAnchor, float iconSize) {
        // A null location is skipped without drawing anything.
        if (location == null) return;

        MapboxBaseMarker baseMarker = new MapboxBaseMarker(layerId)
                .withImageId(context.getResources().getResourceName(imageId))
                .withCoords(new LatLng(location.getLatitude(), location.getLongitude()))
                .withIconAnchor(iconAnchor)
                .withIconSize(iconSize);
        // Every marker uses the one manager stored under USER_TRACE_MARKER, so
        // liveTraceMarkerManagers receives that manager once per marker.
        SymbolManager symbolManager = (SymbolManager) mapboxMapView.annotationManagersMap.get(SortableAnnotationManager.LayerPriority.USER_TRACE_MARKER);
        // Allowing overlap and ignoring placement keep markers visible even when they collide with
        // other symbols.
        symbolManager.setIconAllowOverlap(true);
        symbolManager.setIconIgnorePlacement(true);
        symbolManager.create(MapboxRendererUtils.getSymbolOptions(Collections.singletonList(baseMarker)));
        liveTraceMarkerManagers.add(symbolManager);
    }

    public void loadImages() {
        // These are the four drawables that addMarker uses in this renderer.
        List<Integer> imagesIds = Arrays.asList(R.drawable.ic_itinerary_departure_marker, R.drawable.ic_itinerary_arrival_marker, R.drawable.ic_marker_pause, R.drawable.ic_marker_resume);
        for (int imageId : imagesIds) {
            imagesToLoad.add(context.getResources().getResourceName(imageId));
            // The ids are added to the static resourcesToResize list shared through
            // MapboxRendererUtils before loading starts.
            MapboxRendererUtils.resourcesToResize.add(imageId);
        }
        MapboxRendererUtils.loadImages(context, mapboxMapView, imagesToLoad, loadedImages, null);
    }

    @Override
    public NornetorMapView getMapView() {
        return mapboxMapView;
    }

    @Override
    public void clear() {
        // Resetting this flag makes the next displayLive replay the stored session from its start.
        hasDisplayTraceFromBeginning = false;
        if (liveTraceMarkerManagers != null) {
            for (SymbolManager symbolManager : liveTraceMarkerManagers) {
                symbolManager.deleteAll();
            }
            // New empty lists replace the old ones after each recorded manager's annotations have
            // been deleted.
            liveTraceMarkerManagers = new LinkedList<>();
        }

        if (liveTraceLineManagers != null) {
            for (LineManager lineManager : liveTraceLineManagers) {
                lineManager.deleteAll();
            }
            liveTraceLineManagers = new LinkedList<>();
        }
    }
}
