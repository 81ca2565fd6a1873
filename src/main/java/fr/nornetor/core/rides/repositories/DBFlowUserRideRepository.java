/*
 * Keeps the user's favorite rides as rows of ride ids. isFavorite tests whether a row exists, and
 * save replaces the whole table with the given list in one transaction.
 */
package fr.nornetor.core.rides.repositories;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.dbflow.DbFlowTransactions;
import fr.nornetor.core.rides.UserRide;
import fr.nornetor.core.rides.UserRide_Table;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.List;

/**
 * The user's favorite rides, in the user-related DBFlow database.
 */
public class DBFlowUserRideRepository implements UserRideRepository {

    public Context context;
    public SharedPreferencesRepository prefs;

    public DBFlowUserRideRepository(Context context, SharedPreferencesRepository prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public List<UserRide> all() {
        return new Select().from(UserRide.class).queryList();
    }

    @Override
    public boolean isFavorite(long rideId) {
        // A ride is a favorite as soon as one row holds its id.
        return new Select().from(UserRide.class)
                .where(UserRide_Table.idRide.eq(rideId))
                .count() > 0;
    }

    @Override
    public void save(List<UserRide> userRides, RepositoryTransactionListener listener) {
        DbFlowTransactions.run(UserRide.class, () -> {
            // Every row is deleted first, so rides left out of the list stop being favorites and
            // an empty list clears them all.
            SQLite.delete(UserRide.class).execute();
            for (UserRide userRide : userRides) {
                userRide.save();
            }
        }, listener);
    }
}
