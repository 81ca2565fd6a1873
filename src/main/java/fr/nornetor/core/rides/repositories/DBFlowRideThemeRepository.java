/*
 * Looks up ride themes in the local database: all of them, one by id, a list in a given id order,
 * or only those that some stored ride references. The referenced themes are found by reading the
 * themes column of Ride.
 */
package fr.nornetor.core.rides.repositories;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.dbflow.DbFlowTransactions;
import fr.nornetor.core.rides.Ride;
import fr.nornetor.core.rides.RideTheme;
import fr.nornetor.core.rides.RideTheme_Table;
import fr.nornetor.core.rides.Ride_Table;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Ride themes in the precached DBFlow database.
 */
public class DBFlowRideThemeRepository implements RideThemeRepository {

    public Context context;
    public SharedPreferencesRepository prefs;

    public DBFlowRideThemeRepository(Context context, SharedPreferencesRepository prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public List<RideTheme> all() {
        return new Select().from(RideTheme.class).queryList();
    }

    @Override
    public RideTheme get(Long id) {
        // A null id returns null without querying the database.
        if (id == null) {
            return null;
        }
        return new Select().from(RideTheme.class)
                .where(RideTheme_Table.id.eq(id))
                .querySingle();
    }

    @Override
    public List<RideTheme> getFromIds(Long[] ids) {
        List<RideTheme> themes = new ArrayList<>();
        if (ids == null || ids.length == 0) {
            return themes;
        }
        Map<Long, RideTheme> byId = new HashMap<>();
        // One IN query loads all the requested themes; the loop below then restores the order of
        // ids.
        for (RideTheme theme : new Select().from(RideTheme.class).where(RideTheme_Table.id.in(Arrays.asList(ids))).queryList()) {
            byId.put(theme.id, theme);
        }
        // Missing ids are skipped and a repeated id repeats its theme: ids 5, 2, 9, 5 with no
        // theme 9 give themes 5, 2, 5.
        for (Long id : ids) {
            RideTheme theme = byId.get(id);
            if (theme != null) {
                themes.add(theme);
            }
        }
        return themes;
    }

    @Override
    public List<RideTheme> getNonEmptyRideThemes() {
        Set<Long> usedThemeIds = new HashSet<>();
        // Only the themes column is read; the ids it gathers become the IN list for the theme
        // query.
        for (Ride ride : new Select(Ride_Table.themes).from(Ride.class).queryList()) {
            if (ride.themes != null) {
                usedThemeIds.addAll(ride.themes);
            }
        }
        return new Select().from(RideTheme.class)
                .where(RideTheme_Table.id.in(usedThemeIds))
                .queryList();
    }

    @Override
    public void save(List<RideTheme> rideThemes, RepositoryTransactionListener listener) {
        DbFlowTransactions.save(RideTheme.class, rideThemes, listener);
    }
}
