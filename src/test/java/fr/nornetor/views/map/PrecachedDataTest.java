package fr.nornetor.views.map;

import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;

import java.time.Duration;
import java.util.List;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;

import org.junit.Test;

import fr.nornetor.host.AppHost;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.map.mapbox.MapboxMapView;
import fr.nornetor.views.map.mapbox.layers.SortableAnnotationManager.LayerPriority;

/**
 * A first start shows the base data that the app ships (its precached database, made from the
 * seed): once zoomed in on the town, the map's station, parking and POI markers open cards with
 * the seed's values.
 */
public class PrecachedDataTest extends AppHost {

    @Test
    public void aFirstStartShowsTheSeedsStationParkingAndPoi() {
        MainActivity_ activity = startLauncher();
        findText(activity.getWindow().getDecorView(), "Later").performClick();
        settle(Duration.ofSeconds(5));
        MapboxMapView map = mapOf(activity);
        // The user zooms in on the town: a pinch, for which the map stand-in has no gesture.
        map.getMapboxMap().animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(48.857, 2.352), 15));
        settle(Duration.ofSeconds(5));

        assertCard(activity, map, LayerPriority.BIKE_STATION_MARKERS, "1", "Place du Marché", "8 bikes", "12 free slots");
        assertCard(activity, map, LayerPriority.PARKING_MARKERS, "1", "Capacity : 12 spaces", "Sheltered");
        assertCard(activity, map, LayerPriority.POI_MARKERS, "301", "Musée des Cartes", "Museum", "01 23 45 67 89");
    }

    /**
     * Taps the marker of that layer holding that id, checks the card's texts, and goes back to the
     * map.
     */
    private void assertCard(MainActivity_ activity, MapboxMapView map, LayerPriority layer, String id, String... texts) {
        tap(this, map, layer, id);
        List<String> shown = shownTexts(activity);
        for (String text : texts) {
            assertTrue(layer + " card lacks " + text + ": " + shown, shown.contains(text));
        }
        activity.onBackPressed();
        settle(Duration.ofSeconds(2));
    }

    /**
     * Taps the marker of that layer holding that id, as a finger does, and lets its card open.
     */
    static void tap(AppHost host, MapboxMapView map, LayerPriority layer, String id) {
        LongSparseArray<?> markers = map.annotationManagersMap.get(layer).getAnnotations();
        Symbol marker = null;
        for (int i = 0; i < markers.size(); i++) {
            Symbol symbol = (Symbol) markers.valueAt(i);
            if (id.equals(symbol.getData().getAsString())) {
                marker = symbol;
            }
        }
        assertTrue(layer + " shows no marker " + id, marker != null);
        PointF at = map.getMapboxMap().getProjection().toScreenLocation(marker.getLatLng());
        long now = SystemClock.uptimeMillis();
        map.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        map.getView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        host.settle(Duration.ofSeconds(3));
    }

    static MapboxMapView mapOf(MainActivity_ activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MapMainFragment) {
                return (MapboxMapView) ((MapMainFragment) fragment).mapView;
            }
        }
        throw new AssertionError("no map");
    }
}
