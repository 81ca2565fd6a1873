/*
 * Reads and saves metropolitan areas through DBFlow. Queries are built with Select on the GeoAgglo
 * table, and writing is handed to DbFlowTransactions together with the caller's listener.
 */
package fr.nornetor.core.geoagglos.repositories;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.dbflow.DbFlowTransactions;
import fr.nornetor.core.geoagglos.GeoAgglo;
import fr.nornetor.core.geoagglos.GeoAgglo_Table;

import java.util.List;

/**
 * Metropolitan areas in the precached DBFlow database.
 */
public class DBFlowGeoAggloRepository implements GeoAggloRepository {

    public Context context;

    public DBFlowGeoAggloRepository(Context context) {
        this.context = context;
    }

    @Override
    public GeoAgglo getById(long id) {
        // Returns the one matching row, or null when no area has this id.
        return new Select().from(GeoAgglo.class)
                .where(GeoAgglo_Table.id.eq(id))
                .querySingle();
    }

    @Override
    public List<GeoAgglo> all() {
        // Returns every stored area, with no ordering requested.
        return new Select().from(GeoAgglo.class).queryList();
    }

    @Override
    public void save(List<GeoAgglo> geoAgglos, RepositoryTransactionListener listener) {
        // The listener is passed through as given.
        DbFlowTransactions.save(GeoAgglo.class, geoAgglos, listener);
    }
}
