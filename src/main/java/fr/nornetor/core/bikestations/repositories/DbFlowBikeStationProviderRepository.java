/*
 * Reads and saves bike sharing providers through DBFlow. Lookups use the provider's String id, and
 * saving the list is left to DbFlowTransactions, which reports to the given listener.
 */
package fr.nornetor.core.bikestations.repositories;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.core.bikestations.BikeStationProvider;
import fr.nornetor.core.bikestations.BikeStationProvider_Table;
import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.dbflow.DbFlowTransactions;

import java.util.List;

/**
 * Bike sharing systems in the precached DBFlow database.
 */
public class DbFlowBikeStationProviderRepository implements BikeStationProviderRepository {

    public Context context;

    public DbFlowBikeStationProviderRepository(Context context) {
        this.context = context;
    }

    @Override
    public BikeStationProvider getById(String id) {
        // A null id returns null without sending a query.
        if (id == null) {
            return null;
        }
        return new Select().from(BikeStationProvider.class)
                .where(BikeStationProvider_Table.id.eq(id))
                .querySingle();
    }

    @Override
    public void save(List<BikeStationProvider> providers, RepositoryTransactionListener listener) {
        DbFlowTransactions.save(BikeStationProvider.class, providers, listener);
    }
}
