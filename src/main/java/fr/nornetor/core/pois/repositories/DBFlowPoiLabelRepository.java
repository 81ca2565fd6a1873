/*
 * Reads POI labels from the local DBFlow database by id and saves lists of them through
 * DbFlowTransactions, which reports to the given listener. A lookup runs a single IN query and
 * then rebuilds the result in the caller's id order.
 */
package fr.nornetor.core.pois.repositories;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.dbflow.DbFlowTransactions;
import fr.nornetor.core.pois.PoiLabel;
import fr.nornetor.core.pois.PoiLabel_Table;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * POI labels in the precached DBFlow database.
 */
public class DBFlowPoiLabelRepository implements PoiLabelRepository {

    public Context context;
    public SharedPreferencesRepository prefs;

    public DBFlowPoiLabelRepository(Context context, SharedPreferencesRepository prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public List<PoiLabel> getFromIds(Long[] ids) {
        List<PoiLabel> labels = new ArrayList<>();
        if (ids == null || ids.length == 0) {
            return labels;
        }
        // The query returns rows in no set order, so they are keyed by id and then walked in the
        // order of ids. For ids {5, 2, 9} where 9 has no row, the result is [label 5, label 2],
        // and an id given twice yields its label twice.
        Map<Long, PoiLabel> byId = new HashMap<>();
        for (PoiLabel label : new Select().from(PoiLabel.class).where(PoiLabel_Table.id.in(Arrays.asList(ids))).queryList()) {
            byId.put(label.id, label);
        }
        for (Long id : ids) {
            PoiLabel label = byId.get(id);
            if (label != null) {
                labels.add(label);
            }
        }
        return labels;
    }

    @Override
    public void save(List<PoiLabel> poiLabels, RepositoryTransactionListener listener) {
        DbFlowTransactions.save(PoiLabel.class, poiLabels, listener);
    }
}
