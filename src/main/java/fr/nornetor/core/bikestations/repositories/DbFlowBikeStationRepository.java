/*
 * Reads and writes bike stations through DBFlow. It fetches them by id or id list, inside map
 * bounds, or by label search. It also applies availabilities from the server onto the stored rows.
 * Label search compares the raw label and a sanitized form with SQL LIKE patterns and sorts the
 * results by label.
 */
package fr.nornetor.core.bikestations.repositories;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;

import fr.nornetor.core.bikestations.BikeStation;
import fr.nornetor.core.bikestations.BikeStationAvailability;
import fr.nornetor.core.bikestations.BikeStation_Table;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.dbflow.DbFlowTransactions;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Bike stations in the precached DBFlow database.
 */
public class DbFlowBikeStationRepository implements BikeStationRepository {

    public Context context;
    public SharedPreferencesRepository prefs;

    public DbFlowBikeStationRepository(Context context, SharedPreferencesRepository prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public BikeStation get(long bikeStationId) {
        return new Select().from(BikeStation.class)
                .where(BikeStation_Table.id.eq(bikeStationId))
                .querySingle();
    }

    /**
     * In the order of the ids; an id with no station is left out.
     */
    @Override
    public List<BikeStation> get(IdList bikeStationIds) {
        List<BikeStation> stations = new ArrayList<>();
        // Returning early here avoids sending an empty IN list to the database.
        if (bikeStationIds == null || bikeStationIds.isEmpty()) {
            return stations;
        }
        // IN returns rows in database order, so they are indexed by id and then read back in the
        // caller's order. For example, ids [7, 3, 9] where 9 is not stored give [station 7,
        // station 3]. An id listed twice gives its station twice.
        Map<Long, BikeStation> byId = new HashMap<>();
        for (BikeStation station : new Select().from(BikeStation.class)
                .where(BikeStation_Table.id.in(bikeStationIds))
                .queryList()) {
            byId.put(station.id, station);
        }
        for (Long id : bikeStationIds) {
            BikeStation station = byId.get(id);
            if (station != null) {
                stations.add(station);
            }
        }
        return stations;
    }

    @Override
    public List<BikeStation> inBounds(Bounds bounds) {
        return whereInBounds(bounds).queryList();
    }

    @Override
    public List<BikeStation> inBounds(Bounds bounds, int limit) {
        // There is no ORDER BY, so SQLite decides which of the matching stations make up the first
        // limit rows.
        return whereInBounds(bounds).limit(limit).queryList();
    }

    private Where<BikeStation> whereInBounds(Bounds bounds) {
        // Every comparison is strict, so a station lying exactly on an edge of the bounds is left
        // out.
        return new Select().from(BikeStation.class)
                .where(BikeStation_Table.latitude.greaterThan(bounds.south))
                .and(BikeStation_Table.latitude.lessThan(bounds.north))
                .and(BikeStation_Table.longitude.greaterThan(bounds.west))
                .and(BikeStation_Table.longitude.lessThan(bounds.east));
    }

    @Override
    public void save(List<BikeStation> bikeStations, RepositoryTransactionListener listener) {
        DbFlowTransactions.save(BikeStation.class, bikeStations, listener);
    }

    @Override
    public void remove(long id) {
        SQLite.delete(BikeStation.class)
                .where(BikeStation_Table.id.eq(id))
                .execute();
    }

    @Override
    public void updateAvailabilities(List<BikeStationAvailability> bikeStations, RepositoryTransactionListener listener) {
        // All the availabilities go through one DbFlowTransactions run, and the listener hears
        // once at the end. Ids that match no stored station are skipped.
        DbFlowTransactions.run(BikeStation.class, () -> {
            for (BikeStationAvailability availability : bikeStations) {
                updateStationAvailability(availability);
            }
        }, listener);
    }

    /**
     * @return the updated station, or null when no station has the availability's id
     */
    @Override
    public BikeStation updateStationAvailability(BikeStationAvailability bikeStation) {
        // The station is read first because the availability is merged into the stored row rather
        // than written as a new one.
        BikeStation station = get(bikeStation.id);
        if (station != null) {
            station.updateAvailability(bikeStation);
            // update only rewrites an existing row, which matches the null check above.
            station.update();
        }
        return station;
    }

    @Override
    public List<BikeStation> search(String text, Integer limit, boolean matchOnlyFirstLetter) {
        Where<BikeStation> query = whereLabelMatches(text, matchOnlyFirstLetter);
        // A null limit means no LIMIT clause, which is how the two-argument search returns every
        // match.
        if (limit != null) {
            query.limit(limit);
        }
        return query.queryList();
    }

    @Override
    public List<BikeStation> search(String text, boolean matchOnlyFirstLetter) {
        return search(text, null, matchOnlyFirstLetter);
    }

    /**
     * The label (or its sanitized form) contains the text, or, with matchOnlyFirstLetter, has a
     * word that starts with it. Accents and case are ignored. Ordered by label.
     */
    private Where<BikeStation> whereLabelMatches(String text, boolean matchOnlyFirstLetter) {
        String sanitized = sanitize(text);
        Where<BikeStation> query;
        // Prefix mode matches labels that begin with the text, or that contain it right after a
        // space. For example, "gare" matches "Gare du Nord" and "Place de la Gare", but not
        // "Ligare". Each form is tried against both the sanitized and the raw label.
        if (matchOnlyFirstLetter) {
            query = new Select().from(BikeStation.class)
                    .where(BikeStation_Table.label_sanitized.like(sanitized + "%"))
                    .or(BikeStation_Table.label_sanitized.like("% " + sanitized + "%"))
                    .or(BikeStation_Table.label.like(text + "%"))
                    .or(BikeStation_Table.label.like("% " + text + "%"));
        } else {
            // Otherwise the text may appear anywhere in either label.
            query = new Select().from(BikeStation.class)
                    .where(BikeStation_Table.label_sanitized.like("%" + sanitized + "%"))
                    .or(BikeStation_Table.label.like("%" + text + "%"));
        }
        // true sorts the results by label in ascending order.
        return query.orderBy(BikeStation_Table.label, true);
    }

    private static String sanitize(String text) {
        // text must not be null. NFD splits an accented letter into its base letter plus a mark,
        // and the marks are then removed. Locale.ROOT keeps lowercasing the same on every device.
        // For example, " Élysée" becomes "elysee".
        return Normalizer.normalize(text, Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "")
                .toLowerCase(Locale.ROOT)
                .trim();
    }
}
