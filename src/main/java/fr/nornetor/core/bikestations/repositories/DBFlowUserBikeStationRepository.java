/*
 * Reads and writes the favorites table through DBFlow. save replaces the whole table inside a
 * transaction, while add and remove change one row in place. Rows are keyed by idBikeStation, so
 * isFavorite, add and remove all work per station. get is the one method that looks a favorite up
 * by its server id instead.
 */
package fr.nornetor.core.bikestations.repositories;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.core.bikestations.UserBikeStation;
import fr.nornetor.core.bikestations.UserBikeStation_Table;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.dbflow.DbFlowTransactions;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.List;

/**
 * The user's favorite bike stations, in the user-related DBFlow database.
 */
public class DBFlowUserBikeStationRepository implements UserBikeStationRepository {

    public Context context;
    public SharedPreferencesRepository prefs;

    public DBFlowUserBikeStationRepository(Context context, SharedPreferencesRepository prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public UserBikeStation get(long systemId) {
        // Matches the id column, which is not the key. querySingle gives null when no row matches.
        return new Select().from(UserBikeStation.class)
                .where(UserBikeStation_Table.id.eq(systemId))
                .querySingle();
    }

    /**
     * Replaces the stored favorites with these (the user's whole list, as the server gives it).
     */
    @Override
    public void save(List<UserBikeStation> userBikeStations, RepositoryTransactionListener listener) {
        DbFlowTransactions.run(UserBikeStation.class, () -> {
            // Every stored row is deleted first, so a favorite that is no longer in the server's
            // list does not survive the save.
            SQLite.delete(UserBikeStation.class).execute();
            for (UserBikeStation userBikeStation : userBikeStations) {
                // save inserts or updates by idBikeStation. If the list holds the same station
                // twice, the later entry wins and one row remains.
                userBikeStation.save();
            }
        }, listener);
    }

    @Override
    public boolean isEmpty() {
        return new Select().from(UserBikeStation.class).count() == 0;
    }

    @Override
    public boolean isFavorite(long bikeStationId) {
        // idBikeStation is the key, so this count is only ever 0 or 1.
        return new Select().from(UserBikeStation.class)
                .where(UserBikeStation_Table.idBikeStation.eq(bikeStationId))
                .count() > 0;
    }

    @Override
    public List<UserBikeStation> all() {
        return new Select().from(UserBikeStation.class).queryList();
    }

    @Override
    public void add(UserBikeStation userBikeStation) {
        // Adding a station that is already a favorite overwrites its row, including the stored id.
        userBikeStation.save();
    }

    @Override
    public void remove(UserBikeStation userBikeStation) {
        // The row is found by idBikeStation, so this works even when the object's id is 0.
        userBikeStation.delete();
    }
}
