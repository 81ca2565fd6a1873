/*
 * Builds bike-station widget rows through BikeStationsWidgetViewsFactory on a StationsBackend,
 * whose context and prefs also back the favourites repository. Each RemoteViews row is applied
 * into a real view so that its texts can be read.
 */
package fr.nornetor.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fr.nornetor.core.StationsBackend;
import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.repositories.DBFlowUserBikeStationRepository;
import fr.macs.tourism.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The bike stations widget's rows: the capacity while availabilities are obsolete, and a single
 * "no station" row for an empty list (BikeStationTest reads the live counts of a placed widget).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BikeStationsWidgetRowsTest {

    private StationsBackend backend;
    private DBFlowUserBikeStationRepository favourites;

    @Before
    public void setUp() throws Exception {
        // A new backend for each test, closed again in tearDown.
        backend = new StationsBackend();
        favourites = new DBFlowUserBikeStationRepository(backend.context, backend.prefs);
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void rowsShowTheCapacityWhenObsoleteAndOneRowForNoStation() {
        BikeStation station = new BikeStation();
        // Bikes 3, places 9 and capacity 12 all differ, so the availability text shows which of
        // them the row uses.
        station.id = 7L;
        station.label = "Gare";
        station.status = BikeStation.Status.OPEN;
        station.availableBikes = 3;
        station.availablePlaces = 9;
        station.capacity = 12;

        // With the flag set to true, the row must end with the capacity, ": 12", rather than 3 or
        // 9; the failure message is the text actually shown.
        View obsolete = row(new BikeStationsWidgetViewsFactory(backend.context, null, favourites, true, Collections.singletonList(station)).getViewAt(0));
        assertTrue(text(obsolete, R.id.txtAvailability), text(obsolete, R.id.txtAvailability).endsWith(": 12"));

        // An empty station list still gives one row, which uses the "no item" layout rather than a
        // station row.
        BikeStationsWidgetViewsFactory empty = new BikeStationsWidgetViewsFactory(backend.context, null, favourites, false, new ArrayList<>());
        assertEquals(1, empty.getCount());
        assertEquals(R.layout.widget_bike_stations_no_item, empty.getViewAt(0).getLayoutId());
    }

    private View row(RemoteViews remoteViews) {
        // apply inflates the RemoteViews into a View under a throwaway FrameLayout parent, so
        // findViewById can read its TextViews.
        return remoteViews.apply(backend.context, new FrameLayout(backend.context));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
