/*
 * Answers ride queries on the local database: lookup by id, rides whose center falls in map
 * bounds, rides sorted by distance from a point, and a filtered search. The queries that return
 * ride lists select the CONDENSED columns, so the geometry is not loaded; only get without the
 * condensed flag reads every column. Search applies the title and distance filters in SQL, then
 * the theme filter, the location sort and the limit in memory. refreshThemesInDatabase prunes the
 * theme table down to the themes that stored rides reference.
 */
package fr.nornetor.core.rides.repositories;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.dbflow.DbFlowTransactions;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.rides.RideTheme_Table;
import fr.nornetor.core.rides.Ride_Table;
import fr.nornetor.core.utils.Strings;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.views.search.RideSearchFilter;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Rides in the precached DBFlow database.
 */
public class DBFlowRideRepository implements RideRepository {

    /**
     * Every column but the geometry.
     */
    private static final Property<?>[] CONDENSED = {
            Ride_Table.id, Ride_Table.difficulty, Ride_Table.route_atob, Ride_Table.route_btoa,
            Ride_Table.distance, Ride_Table.duration, Ride_Table.title, Ride_Table.title_sanitized,
            Ride_Table.description, Ride_Table.is_loop, Ride_Table.is_highlighted, Ride_Table.url_details,
            Ride_Table.icon, Ride_Table.area_wide, Ride_Table.geo_point_a_title, Ride_Table.latitude_a,
            Ride_Table.longitude_a, Ride_Table.geo_point_a, Ride_Table.geo_point_b_title, Ride_Table.latitude_b,
            Ride_Table.longitude_b, Ride_Table.geo_point_b, Ride_Table.geo_point_center, Ride_Table.latitude_center,
            Ride_Table.longitude_center, Ride_Table.themes, Ride_Table.theme_primary_color,
            Ride_Table.theme_secondary_color, Ride_Table.pois, Ride_Table.steps, Ride_Table.medias, Ride_Table.photos,
            Ride_Table.route_duration};

    public Context context;
    public SharedPreferencesRepository prefs;

    public DBFlowRideRepository(Context context, SharedPreferencesRepository prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public Ride get(long id) {
        return get(id, false);
    }

    @Override
    public Ride get(long id, boolean condensed) {
        // With condensed, columns outside CONDENSED keep the model's defaults; querySingle gives
        // null when no ride has this id.
        return (condensed ? new Select(CONDENSED) : new Select()).from(Ride.class)
                .where(Ride_Table.id.eq(id))
                .querySingle();
    }

    @Override
    public boolean exists(long id) {
        return new Select().from(Ride.class).where(Ride_Table.id.eq(id)).count() > 0;
    }

    @Override
    public List<Ride> inBounds(Bounds bounds) {
        // Only the center point is tested, with strict comparisons, so a ride whose center lies
        // exactly on an edge is left out.
        return new Select(CONDENSED).from(Ride.class)
                .where(Ride_Table.latitude_center.greaterThan(bounds.south))
                .and(Ride_Table.latitude_center.lessThan(bounds.north))
                .and(Ride_Table.longitude_center.greaterThan(bounds.west))
                .and(Ride_Table.longitude_center.lessThan(bounds.east))
                .queryList();
    }

    @Override
    public List<Ride> orderByLocation(IdList rideIds, GeoPoint geoPoint, int limit) {
        // Returns early so that no query is built with an empty id list.
        if (rideIds == null || rideIds.isEmpty()) {
            return new ArrayList<>();
        }
        List<Ride> rides = new Select(CONDENSED).from(Ride.class)
                .where(Ride_Table.id.in(rideIds))
                .queryList();
        sortByDistanceToStart(rides, geoPoint);
        // The head is copied into a new list so the result is not tied to the full list; for
        // example, 12 rides with a limit of 5 give the 5 nearest.
        return rides.size() > limit ? new ArrayList<>(rides.subList(0, limit)) : rides;
    }

    @Override
    public List<Ride> search(RideSearchFilter filter, int limit) {
        // Starts with no condition; each filter below adds one with and().
        Where<Ride> query = new Select(CONDENSED).from(Ride.class).where();
        if (!Strings.isNullOrEmpty(filter.title)) {
            // The sanitized text is matched against title_sanitized and the trimmed raw text
            // against title; a ride matching either one is kept.
            query.and(OperatorGroup.clause()
                    .or(Ride_Table.title_sanitized.like("%" + sanitize(filter.title) + "%"))
                    .or(Ride_Table.title.like("%" + filter.title.trim() + "%")));
        }
        if (filter.rideMinlength != null) {
            // Subtracting one makes the bound inclusive for whole distances: a minimum of 10 gives
            // distance > 9, which keeps a distance of 10.
            query.and(Ride_Table.distance.greaterThan(filter.rideMinlength - 1));
        }
        if (filter.rideMaxlength != null) {
            query.and(Ride_Table.distance.lessThan(filter.rideMaxlength + 1));
        }
        List<Ride> rides = new ArrayList<>();
        // Null means no theme filter; an empty theme list gives an empty set, which matches no
        // ride.
        Set<Long> themeIds = null;
        if (filter.rideThemes != null) {
            themeIds = new HashSet<>();
            for (RideTheme theme : filter.rideThemes) {
                themeIds.add(theme.id);
            }
        }
        // Themes are filtered here in memory, after the title-ordered query; a ride with null
        // themes is dropped whenever a theme filter is set.
        for (Ride ride : query.orderBy(Ride_Table.title, true).queryList()) {
            if (themeIds == null || (ride.themes != null && !Collections.disjoint(ride.themes, themeIds))) {
                rides.add(ride);
            }
        }
        // A current-location choice is not sorted here, so those results stay in title order.
        if (filter.closeToLocation != null && !filter.closeToLocation.isCurrentLocation()) {
            sortByDistanceToStart(rides, new GeoPoint(filter.closeToLocation.latitude, filter.closeToLocation.longitude));
        }
        return rides.size() > limit ? new ArrayList<>(rides.subList(0, limit)) : rides;
    }

    /**
     * Deletes every theme that no stored ride references.
     */
    @Override
    public void refreshThemesInDatabase() {
        Set<Long> usedThemeIds = new HashSet<>();
        // Only the themes column is read, which is enough to gather the referenced ids.
        List<Ride> rides = new Select(Ride_Table.themes).from(Ride.class).queryList();
        for (Ride ride : rides) {
            if (ride.themes != null) {
                usedThemeIds.addAll(ride.themes);
            }
        }
        // With no rides stored yet, the themes are kept for the rides to come.
        if (!rides.isEmpty()) {
            SQLite.delete(RideTheme.class)
                    .where(RideTheme_Table.id.notIn(usedThemeIds))
                    .execute();
        }
    }

    @Override
    public void save(List<Ride> rides, RepositoryTransactionListener listener) {
        DbFlowTransactions.save(Ride.class, rides, listener);
    }

    /**
     * Nearest start point first; without a point the order is kept.
     */
    private static void sortByDistanceToStart(List<Ride> rides, GeoPoint geoPoint) {
        if (geoPoint == null) {
            return;
        }
        // Distance is measured from each ride's start point (latitude_a, longitude_a). The sort is
        // stable, so rides at equal distance keep their earlier order, such as title order.
        Collections.sort(rides, Comparator.comparingDouble(
                ride -> new GeoPoint(ride.latitude_a, ride.longitude_a).distanceTo(geoPoint)));
    }

    /**
     * NFD splits accented letters into a base letter plus combining marks, which \p{M} then
     * removes; the result is lowercased in the root locale and trimmed, so " Été" becomes "ete".
     */
    private static String sanitize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "")
                .toLowerCase(Locale.ROOT)
                .trim();
    }
}
