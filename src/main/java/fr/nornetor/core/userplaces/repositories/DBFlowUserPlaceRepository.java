/*
 * Reads and writes the user's saved places through DBFlow queries on the UserPlace table, with no
 * cache: each read runs a fresh query. Lookups by type or id return one row or null, and all()
 * returns every row. recognize and favoriteOnlyAsGeoAddresses are built on all(). Single saves and
 * removals act on the model directly, while a list is saved through a DBFlow transaction that
 * reports to a listener. clear deletes every row.
 */
package fr.nornetor.core.userplaces.repositories;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.dbflow.DbFlowTransactions;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.userplaces.UserPlace;
import fr.nornetor.core.userplaces.UserPlaceType;
import fr.nornetor.core.userplaces.UserPlace_Table;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's places, in the user-related DBFlow database.
 */
public class DBFlowUserPlaceRepository implements UserPlaceRepository {

    /**
     * How close (in meters) an address must be to a place to be recognized as that place.
     */
    public static final double RECOGNITION_DISTANCE = 10;

    public Context context;
    public SharedPreferencesRepository prefs;

    public DBFlowUserPlaceRepository(Context context, SharedPreferencesRepository prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public boolean isEmpty() {
        return new Select().from(UserPlace.class).count() == 0;
    }

    @Override
    public UserPlace getHome() {
        return new Select().from(UserPlace.class)
                .where(UserPlace_Table.type.eq(UserPlaceType.HOME))
                .querySingle();
    }

    @Override
    public UserPlace getWork() {
        return new Select().from(UserPlace.class)
                .where(UserPlace_Table.type.eq(UserPlaceType.WORK))
                .querySingle();
    }

    @Override
    public List<UserPlace> all() {
        return new Select().from(UserPlace.class).queryList();
    }

    @Override
    public List<UserPlace> allWithoutHomeAndWork() {
        return new Select().from(UserPlace.class)
                .where(OperatorGroup.clause()
                        .or(UserPlace_Table.type.notIn(Arrays.asList(UserPlaceType.HOME, UserPlaceType.WORK)))
                        .or(UserPlace_Table.type.isNull()))
                .queryList();
    }

    @Override
    public UserPlace get(long id) {
        return new Select().from(UserPlace.class)
                .where(UserPlace_Table.id.eq(id))
                .querySingle();
    }

    @Override
    public List<GeoAddress> favoriteOnlyAsGeoAddresses() {
        List<GeoAddress> geoAddresses = new ArrayList<>();
        // Home and work are included too: every stored place becomes one address, so an empty
        // table gives an empty list.
        for (UserPlace userPlace : all()) {
            geoAddresses.add(userPlace.toGeoAddress());
        }
        return geoAddresses;
    }

    /**
     * The place nearest to the address, if it is within RECOGNITION_DISTANCE; else null.
     */
    @Override
    public UserPlace recognize(GeoAddress geoAddress) {
        GeoPoint point = new GeoPoint(geoAddress.latitude, geoAddress.longitude);
        UserPlace nearest = null;
        // Starting the best distance at the threshold means only places within 10 m can win, and
        // <= also accepts a place exactly 10 m away. With places at 4 m and 8 m, the 4 m one
        // lowers the bound to 4, so the 8 m one is skipped. When two places are equally close, the
        // later one in the list wins.
        double nearestDistance = RECOGNITION_DISTANCE;
        for (UserPlace userPlace : all()) {
            double distance = new GeoPoint(userPlace.latitude, userPlace.longitude).distanceTo(point);
            if (distance <= nearestDistance) {
                nearest = userPlace;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    @Override
    public void save(UserPlace userPlace) {
        userPlace.save();
    }

    @Override
    public void save(List<UserPlace> userPlaces, RepositoryTransactionListener listener) {
        // The outcome arrives through the listener, which UserPlaceClientRetrofit relies on to
        // call its caller back only once the rows are written.
        DbFlowTransactions.save(UserPlace.class, userPlaces, listener);
    }

    @Override
    public void remove(UserPlace userPlace) {
        userPlace.delete();
    }

    @Override
    public void clear() {
        SQLite.delete(UserPlace.class).execute();
    }
}
