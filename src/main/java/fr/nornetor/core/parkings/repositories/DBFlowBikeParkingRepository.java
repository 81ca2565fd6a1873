/*
 * Reads and writes bike parkings through DBFlow queries built on the BikeParking_Table columns. It
 * supports single lookups by id, searches inside a latitude and longitude box, and saves of one
 * parking or a whole batch.
 */
package fr.nornetor.core.parkings.repositories;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.dbflow.DbFlowTransactions;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.parkings.BikeParking;
import fr.nornetor.core.parkings.BikeParking_Table;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.List;

/**
 * Bike parkings in the precached DBFlow database.
 */
public class DBFlowBikeParkingRepository implements BikeParkingRepository {

    public Context context;
    public SharedPreferencesRepository prefs;

    public DBFlowBikeParkingRepository(Context context, SharedPreferencesRepository prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public BikeParking get(long id) {
        // querySingle gives null when no row has this id.
        return new Select().from(BikeParking.class)
                .where(BikeParking_Table.id.eq(id))
                .querySingle();
    }

    /**
     * With condensed, only the id and position of each parking are read (isCondensed() is then
     * true).
     */
    @Override
    public List<BikeParking> inBounds(Bounds bounds, boolean condensed) {
        // A Select given columns reads only those columns, while the empty Select reads every
        // column.
        Select select = condensed
                ? new Select(BikeParking_Table.id, BikeParking_Table.latitude, BikeParking_Table.longitude)
                : new Select();
        // The bounds are strict, so a parking exactly on an edge, for example with latitude equal
        // to bounds.south, is left out. When west is greater than east, no longitude passes both
        // tests and the list is empty.
        Where<BikeParking> query = select.from(BikeParking.class)
                .where(BikeParking_Table.latitude.greaterThan(bounds.south))
                .and(BikeParking_Table.latitude.lessThan(bounds.north))
                .and(BikeParking_Table.longitude.greaterThan(bounds.west))
                .and(BikeParking_Table.longitude.lessThan(bounds.east));
        return query.queryList();
    }

    @Override
    public void save(List<? extends BikeParking> bikeParkings, RepositoryTransactionListener listener) {
        // The batch and the listener are handed to DbFlowTransactions. The single-parking save
        // below writes at once on the calling thread.
        DbFlowTransactions.save(BikeParking.class, bikeParkings, listener);
    }

    @Override
    public void save(BikeParking bikeParking) {
        bikeParking.save();
    }
}
