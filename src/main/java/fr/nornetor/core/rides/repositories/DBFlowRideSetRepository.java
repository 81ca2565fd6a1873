/*
 * Reads and writes ride sets and the composition rows that link each set to its rides. Sets are
 * stored without their rides; get and getFromRideId rebuild each rides list from compositions
 * ordered by orderAtob. orderByLocation ranks sets by the start point of their nearest ride. save
 * swaps the whole content of both tables in one transaction.
 */
package fr.nornetor.core.rides.repositories;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.dbflow.DbFlowTransactions;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideSet;
import fr.nornetor.core.rides.RideSetComposition;
import fr.nornetor.core.rides.RideSetCompositionList;
import fr.nornetor.core.rides.RideSetComposition_Table;
import fr.nornetor.core.rides.RideSet_Table;
import fr.nornetor.core.rides.Ride_Table;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ride sets in the precached DBFlow database, their rides in the RideSetComposition table.
 */
public class DBFlowRideSetRepository implements RideSetRepository {

    public Context context;
    public SharedPreferencesRepository prefs;

    public DBFlowRideSetRepository(Context context, SharedPreferencesRepository prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public RideSet get(long id) {
        RideSet rideSet = new Select().from(RideSet.class).where(RideSet_Table.id.eq(id)).querySingle();
        if (rideSet != null) {
            // The rides list is rebuilt from the composition rows, replacing whatever the loaded
            // set held; a missing set gives null.
            rideSet.rides = new RideSetCompositionList();
            rideSet.rides.addAll(compositions(id));
        }
        return rideSet;
    }

    /**
     * Takes no bounds and returns every stored set.
     */
    @Override
    public List<RideSet> inBounds() {
        return new Select().from(RideSet.class).queryList();
    }

    @Override
    public List<RideSet> orderByLocation(GeoPoint geoPoint) {
        List<RideSet> rideSets = inBounds();
        if (geoPoint == null) {
            return rideSets;
        }
        Map<Long, Double> rideDistances = new HashMap<>();
        // One query reads every ride's start point, so each set's distance comes from this map
        // rather than from one query per ride.
        for (Ride ride : new Select(Ride_Table.id, Ride_Table.latitude_a, Ride_Table.longitude_a).from(Ride.class).queryList()) {
            rideDistances.put(ride.id, new GeoPoint(ride.latitude_a, ride.longitude_a).distanceTo(geoPoint));
        }
        Map<Long, Double> setDistances = new HashMap<>();
        for (RideSet rideSet : rideSets) {
            // A set with no ride found keeps Double.MAX_VALUE and so sorts after every set that
            // has one.
            double nearest = Double.MAX_VALUE;
            for (RideSetComposition composition : compositions(rideSet.id)) {
                Double distance = rideDistances.get(composition.rideId);
                if (distance != null) {
                    nearest = Math.min(nearest, distance);
                }
            }
            setDistances.put(rideSet.id, nearest);
        }
        // For example, a set whose rides start 3 km and 8 km away ranks at 3 km, ahead of a set
        // whose only ride is 5 km away.
        Collections.sort(rideSets, Comparator.comparingDouble(rideSet -> setDistances.get(rideSet.id)));
        return rideSets;
    }

    @Override
    public List<RideSet> getFromRideId(String rideId) {
        List<Long> ids = new ArrayList<>();
        // parseLong throws NumberFormatException when rideId is not a decimal number.
        for (RideSetComposition composition : new Select().from(RideSetComposition.class)
                .where(RideSetComposition_Table.rideId.eq(Long.parseLong(rideId))).queryList()) {
            ids.add(composition.rideSetId);
        }
        // Returns early so that no IN query is built with an empty list.
        if (ids.isEmpty()) {
            return new ArrayList<>();
        }
        // The IN query returns each set once, even when the ride appears in it several times.
        List<RideSet> rideSets = new Select().from(RideSet.class).where(RideSet_Table.id.in(ids)).queryList();
        for (RideSet rideSet : rideSets) {
            rideSet.rides = new RideSetCompositionList();
            rideSet.rides.addAll(compositions(rideSet.id));
        }
        return rideSets;
    }

    @Override
    public IdList getRideIds(RideSet rideSet) {
        IdList rideIds = new IdList();
        for (RideSetComposition composition : compositions(rideSet.id)) {
            rideIds.add(composition.rideId);
        }
        return rideIds;
    }

    @Override
    public int getRideSetStepsCount(long rideSetId) {
        // Counts composition rows, so a ride listed twice in the set counts twice.
        return (int) new Select().from(RideSetComposition.class)
                .where(RideSetComposition_Table.rideSetId.eq(rideSetId)).count();
    }

    @Override
    public void save(final List<RideSet> rideSets, RepositoryTransactionListener listener) {
        // Compositions and sets are all deleted and rewritten inside one transaction, so any set
        // missing from the list is gone afterwards.
        DbFlowTransactions.run(RideSet.class, () -> {
            SQLite.delete(RideSetComposition.class).execute();
            SQLite.delete(RideSet.class).execute();
            for (RideSet rideSet : rideSets) {
                rideSet.save();
                if (rideSet.rides != null) {
                    for (RideSetComposition composition : rideSet.rides) {
                        // Each composition is linked to its parent set before it is saved.
                        composition.rideSetId = rideSet.id;
                        composition.save();
                    }
                }
            }
        }, listener);
    }

    private static List<RideSetComposition> compositions(long rideSetId) {
        return new Select().from(RideSetComposition.class)
                .where(RideSetComposition_Table.rideSetId.eq(rideSetId))
                .orderBy(RideSetComposition_Table.orderAtob, true)
                .queryList();
    }
}
