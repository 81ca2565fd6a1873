/*
 * Reads and writes trips, trip steps and POI annotations through DBFlow queries and model save
 * calls. A step is tied to its trip only by userTripId. saveUserTrip stamps each step with the
 * trip's id, and getTripSteps selects on that id, so a step saved any other way needs that id to
 * be found. saveTrips empties both tables and rebuilds them through saveUserTrip.
 */
package fr.nornetor.core.usertrips.repositories;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.dbflow.DbFlowTransactions;
import fr.nornetor.core.usertrips.UserPoiAnnotation;
import fr.nornetor.core.usertrips.UserPoiAnnotation_Table;
import fr.nornetor.core.usertrips.UserTrip;
import fr.nornetor.core.usertrips.UserTripStep;
import fr.nornetor.core.usertrips.UserTripStep_Table;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's trips, their steps and POI annotations, in the user-related DBFlow database. A
 * trip's steps are rows of UserTripStep and are read apart (getTripSteps).
 */
public class DBFlowUserTripRepository implements UserTripRepository {

    public Context context;

    public DBFlowUserTripRepository(Context context) {
        this.context = context;
    }

    @Override
    public List<UserTrip> allTrips() {
        return new Select().from(UserTrip.class).queryList();
    }

    /**
     * Replaces the stored trips and their steps with these (the user's whole list).
     */
    @Override
    public void saveTrips(List<UserTrip> trips, RepositoryTransactionListener listener) {
        // Both deletes and every save run inside the block given to DbFlowTransactions.run, which
        // is also handed the listener. Emptying both tables first means a trip or step missing
        // from the new list is gone afterwards rather than left over.
        DbFlowTransactions.run(UserTrip.class, () -> {
            SQLite.delete(UserTrip.class).execute();
            SQLite.delete(UserTripStep.class).execute();
            for (UserTrip trip : trips) {
                saveUserTrip(trip);
            }
        }, listener);
    }

    /**
     * In day order.
     */
    @Override
    public List<UserTripStep> getTripSteps(long id) {
        // Sorted by ascending dayIndex, so steps stored with day indexes 2, 0, 1 come back as 0,
        // 1, 2.
        return new Select().from(UserTripStep.class)
                .where(UserTripStep_Table.userTripId.eq(id))
                .orderBy(UserTripStep_Table.dayIndex, true)
                .queryList();
    }

    /**
     * Saves the trip and, when it holds them, its steps in place of those stored before.
     */
    @Override
    public void saveUserTrip(UserTrip trip) {
        trip.save();
        // A trip with null steps keeps its stored steps, while an empty list deletes them all.
        // Deleting before saving drops steps that are no longer in the trip: if A, B and C are
        // stored and the trip now holds A and C, only A and C remain.
        if (trip.steps != null) {
            SQLite.delete(UserTripStep.class)
                    .where(UserTripStep_Table.userTripId.eq(trip.id))
                    .execute();
            for (UserTripStep step : trip.steps) {
                // Setting userTripId from the owning trip, whatever the JSON held, is what lets
                // getTripSteps find the step later.
                step.userTripId = trip.id;
                step.save();
            }
        }
    }

    @Override
    public UserPoiAnnotation getPoiAnnotation(long id) {
        return new Select().from(UserPoiAnnotation.class)
                .where(UserPoiAnnotation_Table.id.eq(id))
                .querySingle();
    }

    @Override
    public List<UserPoiAnnotation> getPoiAnnotations(IdList ids) {
        // A null or empty id list returns a new empty list without running a query.
        if (ids == null || ids.isEmpty()) {
            return new ArrayList<>();
        }
        return new Select().from(UserPoiAnnotation.class)
                .where(UserPoiAnnotation_Table.id.in(ids))
                .queryList();
    }

    @Override
    public boolean poiAnnotationExist(long id) {
        return new Select().from(UserPoiAnnotation.class)
                .where(UserPoiAnnotation_Table.id.eq(id))
                .count() > 0;
    }

    @Override
    public void savePoiAnnotation(UserPoiAnnotation poiAnnotation) {
        poiAnnotation.save();
    }
}
