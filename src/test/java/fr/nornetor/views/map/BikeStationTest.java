/*
 * Runs one end-to-end scenario through the app. Station counts are written to the test server over
 * HTTP, then read back through the stations widget and through the station's card on the map. A
 * favourite set from the card is then checked on the server and in the widget. The helpers all act
 * on the activity field, so the test must start the activity before any of text, shown or click is
 * called. Each user action is followed by settle, and widget rows are rebuilt through the list's
 * adapter.
 */
package fr.nornetor.views.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import fr.macs.tourism.R;
import fr.nornetor.host.AppHost;
import fr.nornetor.views.MainActivity_;
import fr.nornetor.views.map.mapbox.MapboxMapView;
import fr.nornetor.views.map.mapbox.layers.SortableAnnotationManager.LayerPriority;
import fr.nornetor.widgets.BikeStationWidgetProvider;

/**
 * A bike station near the user: the availabilities worker of the start brings its counts from the
 * server, which the stations widget and the station's card show; the card's refresh brings the
 * next counts, and its favourite, once the user has signed up, is kept on the server and marked
 * in the widget.
 */
public class BikeStationTest extends AppHost {

    /**
     * Set by the test from startLauncher; text and shown search this activity's window, so both
     * need it assigned first.
     */
    MainActivity_ activity;

    @Test
    public void aStationsCountsRefreshAndFavouriteInItsCardAndTheWidget() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The counts reach the server before the app starts, so what the start brings in is
        // already 3 bikes and 17 free slots.
        counts(3, 17);
        locate(48.8570, 2.3520);
        activity = startLauncher();
        click(activity.findViewById(R.id.btnLater));

        // The user puts the widget on the home screen.
        ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));
        // Each widget update rebuilds its views rather than applying changes over older ones, so
        // rows read later come from the newest update.
        home.setAlwaysRecreateViewsDuringUpdate(true);
        int widget = home.createWidget(BikeStationWidgetProvider.class, R.layout.widget_bike_stations);
        // The expected row follows the format built by rows(): the name, ": ", then the
        // availability text, whose two lines are joined by a newline.
        assertTrue(rows(home, widget).toString(), rows(home, widget).contains("Place du Marché: 3 left\n17 free slots"));

        MapboxMapView map = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Keeps the last MapMainFragment among the fragments; if none is attached, map stays
            // null.
            map = fragment instanceof MapMainFragment ? (MapboxMapView) ((MapMainFragment) fragment).mapView : map;
        }
        // Brings the camera to the station's area, where tapStation then projects the marker to
        // screen coordinates.
        map.getMapboxMap().animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(48.857, 2.352), 15));
        settle(Duration.ofSeconds(5));
        tapStation(map, "1");
        assertTrue(shownTexts(activity).containsAll(List.of("Place du Marché", "3 bikes", "17 free slots")));

        // The server moves to 5 bikes and 15 slots only now, so the card shows these counts only
        // if Refresh fetches them again.
        counts(5, 15);
        click(text("Refresh"));
        assertTrue(shownTexts(activity).containsAll(List.of("5 bikes", "15 free slots")));

        click(text("Favourite"));
        // The favourite first asks for an account; the dialog's positive button leads to the
        // sign-up form filled in below.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        ((EditText) shown(R.id.edtEmail)).setText("new.rider@example.org");
        ((EditText) shown(R.id.edtPassword)).setText("Str0ng-Passw0rd");
        ((CompoundButton) shown(R.id.ckbAllowCGU)).setChecked(true);
        ((CompoundButton) shown(R.id.ckbAllowPrivacyPolicy)).setChecked(true);
        click(shown(R.id.btnValidate));
        // Reads the first stored user_bss record, whose bikeStation must be station 1 once the
        // sign-up has gone through.
        JsonObject favourite = server.data.all("user_bss").get(0).getAsJsonObject();
        assertEquals(1, favourite.get("bikeStation").getAsLong());

        // The home screen updates its widgets from time to time.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, BikeStationWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widget}));
        // The broadcast names only this widget's id; afterwards its row must carry both the
        // refreshed counts and the favourite mark.
        settle(Duration.ofSeconds(2));
        assertTrue(rows(home, widget).toString(), rows(home, widget).contains("Place du Marché: 5 left\n15 free slots, favourite"));
    }

    /**
     * The server's counts of station 1 change.
     */
    void counts(int bikes, int places) throws Exception {
        // PUTs a JSON body with a fixed capacity of 20 and status OPEN; counts(3, 17) sends
        // availableBikes 3 and availablePlaces 17. The response is closed right after execute so
        // its connection is released.
        new OkHttpClient().newCall(new Request.Builder()
                .url(server.getUrl() + "api/v2/bss/stations/1/availability")
                .put(RequestBody.create(MediaType.parse("application/json"),
                        "{\"capacity\":20,\"availableBikes\":" + bikes + ",\"availablePlaces\":" + places + ",\"status\":\"OPEN\"}"))
                .build()).execute().close();
    }

    /**
     * The rows that the widget's list shows, as the home screen gets them from the app's service.
     */
    static List<String> rows(ShadowAppWidgetManager home, int widget) {
        // Reads the view tree that the shadow manager last built for this widget id.
        ListView list = home.getViewFor(widget).findViewById(R.id.lstBikeStations);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each position is asked for with no recycled view, so every row is built afresh. A
            // visible imgFavorite turns "Place du Marché: 5 left\n15 free slots" into that text
            // plus ", favourite".
            View row = adapter.getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.txtName)).getText() + ": " + ((TextView) row.findViewById(R.id.txtAvailability)).getText()
                    + (row.findViewById(R.id.imgFavorite).getVisibility() == View.VISIBLE ? ", favourite" : ""));
        }
        return rows;
    }

    void tapStation(MapboxMapView map, String id) {
        // The bike-station layer's markers are keyed by annotation id; each Symbol's data, read as
        // a string, holds the station id compared below.
        LongSparseArray<?> markers = map.annotationManagersMap.get(LayerPriority.BIKE_STATION_MARKERS).getAnnotations();
        for (int i = 0; i < markers.size(); i++) {
            Symbol marker = (Symbol) markers.valueAt(i);
            if (id.equals(marker.getData().getAsString())) {
                // Converts the marker's position to screen pixels through the current camera, so
                // the touch lands on it.
                PointF at = map.getMapboxMap().getProjection().toScreenLocation(marker.getLatLng());
                long now = SystemClock.uptimeMillis();
                // A down and an up at the same point 50 ms apart make one tap; every marker whose
                // data matches is tapped this way.
                map.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
                map.getView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
                settle(Duration.ofSeconds(3));
            }
        }
    }

    /**
     * The view that a finger taps to reach that shown text.
     */
    View text(String text) {
        View view = null;
        ArrayList<View> views = new ArrayList<>();
        // findViewsWithText matches by containment, ignoring case, so the loop keeps only shown
        // views whose text is exactly the given one, and the last of them wins.
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View found : views) {
            if (found.isShown() && text.contentEquals(((TextView) found).getText())) {
                view = found;
            }
        }
        // A label is often not clickable itself; climbing the parents reaches the clickable
        // container that handles the tap.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * The last shown view with that id that a finger can touch, the one on top.
     */
    View shown(int id) {
        View found = null;
        // getTouchables lists touchable views in tree order; the last shown one with the id is
        // kept, and null comes back when none matches.
        for (View view : activity.getWindow().getDecorView().getTouchables()) {
            found = view.isShown() && view.getId() == id ? view : found;
        }
        return found;
    }

    void click(View view) {
        // performClick runs the listener directly, with no touch event; the three-second settle
        // after it gives what the click starts its time before the next check.
        view.performClick();
        settle(Duration.ofSeconds(3));
    }
}
