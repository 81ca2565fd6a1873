/*
 * Shows user places as markers in one symbol manager. display() replaces any running
 * DisplayAsyncTask with a new one; it builds marker options in the background, skipping repeated
 * ids within the list, then on the UI thread loads the icons and replaces all existing markers
 * with the new set. refresh() and forceRefresh() use the zoom level to choose between hiding the
 * layer and starting a RefreshUserPlaceOnMapAsyncTask. show() and hide() only change the layer's
 * visibility. init() must run first, because it fetches the manager and creates
 * displayedPlacesIds.
 */
package fr.nornetor.views.map.mapbox.renderers;

import android.content.Context;
import android.os.AsyncTask;

import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;

import fr.nornetor.App;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.repositories.UserPlaceRepository;
import fr.nornetor.injects.base.BaseApplication;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.mapbox.MapboxMapView;
import fr.nornetor.views.map.mapbox.layers.MapboxBaseMarker;
import fr.nornetor.views.map.mapbox.layers.MapboxUserPlaceMarker;
import fr.nornetor.views.map.mapbox.layers.SortableAnnotationManager;
import fr.nornetor.views.map.mapbox.renderers.utils.MapboxRendererUtils;
import fr.nornetor.views.map.presenters.models.UserPlaceMapViewModelRenderer;
import fr.nornetor.views.map.tasks.RefreshUserPlaceOnMapAsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class UserPlaceMapboxMapViewRenderer extends BaseMapboxMapViewModelRenderer implements UserPlaceMapViewModelRenderer {

    @Inject
    public AppBus bus;
    @Inject
    public UserPlaceRepository userPlaceRepository;

    // Managers
    public SymbolManager userPlaceMarkersManager;
    // Tasks
    public RefreshUserPlaceOnMapAsyncTask refreshTask;
    /**
     * At most one display task is kept; display() cancels the previous one before starting
     * another.
     */
    public DisplayAsyncTask displayAsyncTask;
    // Data
    public Set<Long> displayedPlacesIds;

    @Override
    public void inject() {
        ((App) BaseApplication.getAppContext()).getDirectInjector().inject(this);
    }

    @Override
    public void init(Context context, MapboxMapView mapboxMapView) {
        super.init(context, mapboxMapView);

        // Get managers
        userPlaceMarkersManager = (SymbolManager) mapboxMapView.annotationManagersMap.get(SortableAnnotationManager.LayerPriority.USER_PLACE_MARKERS);

        // Some options
        if (userPlaceMarkersManager != null) {
            // Markers are drawn even where they collide with other symbols, instead of being
            // hidden by collision detection.
            userPlaceMarkersManager.setIconAllowOverlap(true);
        }

        // Data
        displayedPlacesIds = new HashSet<>();
    }

    // ---------------------------------------------------------------------------------------------
    //  Display
    // ---------------------------------------------------------------------------------------------

    public void display(List<UserPlace> userPlaces) {
        // Null or empty input leaves the markers as they are. A new list cancels a running task
        // rather than being dropped, so the latest list wins.
        if (userPlaces != null && !userPlaces.isEmpty()) {
            if (displayAsyncTask != null) {
                displayAsyncTask.cancel(true);
                displayAsyncTask = null;
            }
            displayAsyncTask = new DisplayAsyncTask(this, userPlaces);
            displayAsyncTask.execute();
        }
    }

    @Override
    public void displayDetails(UserPlace userPlace) {

    }

    /**
     * Reloads from the repository only when the layer has no markers; if markers exist, it just
     * makes the layer visible.
     */
    public void refresh() {
        if (this.shouldDisplay()) {
            if (isDisplaying()) {
                this.show();
            } else {
                if (refreshTask != null) {
                    refreshTask.cancel(true);
                    refreshTask = null;
                }
                refreshTask = new RefreshUserPlaceOnMapAsyncTask(this, userPlaceRepository);
                refreshTask.execute();
            }
        } else {
            this.hide();
        }
    }

    /**
     * Unlike refresh(), restarts the refresh task even when markers already exist, so the places
     * are reloaded whenever the zoom allows display.
     */
    public void forceRefresh() {
        if (this.shouldDisplay()) {
            if (refreshTask != null) {
                refreshTask.cancel(true);
                refreshTask = null;
            }
            refreshTask = new RefreshUserPlaceOnMapAsyncTask(this, userPlaceRepository);
            refreshTask.execute();
        } else {
            this.hide();
        }
    }



    public boolean isDisplaying() {
        return userPlaceMarkersManager != null && userPlaceMarkersManager.getAnnotations().size() > 0;
    }

    /**
     * There is only a lower zoom bound, so places stay shown at any zoom of 4 or more.
     */
    public boolean shouldDisplay() {
        return this.mapboxMapView.getCurrentZoomLevel() >= 4;
    }

    /**
     * Reads the current visibility and writes only when it changes; show() and hide() expect
     * getLayer() to return the manager's layer.
     */
    public void show() {
        if (userPlaceMarkersManager != null) {
            Layer layer = this.mapboxMapView.getLayer(userPlaceMarkersManager.getLayerId());
            if (layer.getVisibility().getValue().equals(Property.NONE)) {
                layer.setProperties(PropertyFactory.visibility(Property.VISIBLE));
            }

        }
    }

    public void hide() {
        if (userPlaceMarkersManager != null) {
            Layer layer = this.mapboxMapView.getLayer(userPlaceMarkersManager.getLayerId());
            if (layer.getVisibility().getValue().equals(Property.VISIBLE)) {
                layer.setProperties(PropertyFactory.visibility(Property.NONE));
            }
        }
    }

    /**
     * Cancelled tasks run onCancelled instead of onPostExecute, so neither can add markers after
     * the deletion below.
     */
    public void clear() {
        if (displayAsyncTask != null) {
            displayAsyncTask.cancel(true);
            displayAsyncTask = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel(true);
            refreshTask = null;
        }

        if (userPlaceMarkersManager != null) {
            userPlaceMarkersManager.deleteAll();
            displayedPlacesIds.clear();
        }
    }

    @Override
    public NornetorMapView getMapView() {
        return this.mapboxMapView;
    }

    @Override
    public void setListener(NornetorMapView.Listener listener) {
    }

    // ---------------------------------------------------------------------------------------------
    //  AsyncTasks
    // ---------------------------------------------------------------------------------------------

    public static class DisplayAsyncTask extends AsyncTask<Void, Void, Boolean> {
        public final WeakReference<UserPlaceMapboxMapViewRenderer> rendererWeakReference;
        public List<SymbolOptions> optionsList;
        public List<UserPlace> userPlaces;
        public List<MapboxBaseMarker> mapboxMarkers;

        public DisplayAsyncTask(UserPlaceMapboxMapViewRenderer renderer, List<UserPlace> userPlaces) {
            this.userPlaces = userPlaces;
            rendererWeakReference = new WeakReference<>(renderer);
            mapboxMarkers = new ArrayList<>();
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            // The id set is local to this run, so it only removes repeats within this list;
            // earlier markers are removed wholesale in onPostExecute.
            UserPlaceMapboxMapViewRenderer renderer = rendererWeakReference.get();
            if (renderer != null && userPlaces != null && !userPlaces.isEmpty()) {
                Set<Long> placeIds = new HashSet<>();
                for (UserPlace userPlace : userPlaces) {
                    if (isCancelled()) {
                        return false;
                    }
                    // Skips a repeat within the same list. For
                    // example, a list with id 7 twice yields one marker.
                    if (!placeIds.contains(userPlace.id)) {
                        MapboxBaseMarker mapboxMarker = new MapboxUserPlaceMarker(renderer.context, userPlace);
                        mapboxMarkers.add(mapboxMarker);
                        renderer.imagesToLoad.add(mapboxMarker.imageId);
                        placeIds.add(userPlace.id);
                    }
                }
                optionsList = MapboxRendererUtils.getSymbolOptions(mapboxMarkers);
                return true;
            } else {
                return false;
            }
        }

        /**
         * deleteAll() before create() makes each display replace the markers instead of adding to
         * them. displayedPlacesIds is cleared here and is not refilled by this method.
         */
        @Override
        public void onPostExecute(Boolean loadSuccess) {
            super.onPostExecute(loadSuccess);
            UserPlaceMapboxMapViewRenderer renderer = rendererWeakReference.get();
            if (renderer != null && loadSuccess) {
                if (renderer.userPlaceMarkersManager != null) {
                    MapboxRendererUtils.loadImages(renderer.context, renderer.mapboxMapView, renderer.imagesToLoad, renderer.loadedImages, null);
                    renderer.userPlaceMarkersManager.deleteAll();
                    renderer.displayedPlacesIds.clear();
                    renderer.userPlaceMarkersManager.create(optionsList);
                }
            }
        }
    }
}
