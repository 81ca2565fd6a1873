/*
 * Looks up one stored report source by id with a DBFlow select and saves whole lists through
 * DbFlowTransactions, passing the caller's listener on.
 */
package fr.nornetor.core.reports.repositories;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.dbflow.DbFlowTransactions;
import fr.nornetor.core.reports.ReportSource;
import fr.nornetor.core.reports.ReportSource_Table;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.List;

/**
 * Report sources in the precached DBFlow database.
 */
public class DBFlowReportSourceRepository implements ReportSourceRepository {

    public Context context;
    public SharedPreferencesRepository prefs;

    public DBFlowReportSourceRepository(Context context, SharedPreferencesRepository prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public ReportSource get(long id) {
        // querySingle gives null when no stored source has this id, for example before the sources
        // have first been fetched and saved by ReportClientRetrofit.getReportSources.
        return new Select().from(ReportSource.class)
                .where(ReportSource_Table.id.eq(id))
                .querySingle();
    }

    @Override
    public void save(List<ReportSource> reportSources, RepositoryTransactionListener listener) {
        // The list is saved in one call rather than source by source.
        DbFlowTransactions.save(ReportSource.class, reportSources, listener);
    }
}
