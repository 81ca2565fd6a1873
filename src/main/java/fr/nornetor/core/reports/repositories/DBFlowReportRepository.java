package fr.nornetor.core.reports.repositories;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.dbflow.DbFlowTransactions;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.Report_Table;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.List;

/**
 * Reports in the precached DBFlow database: those of the server (with an id) and those made on
 * the device and not sent yet (a localId and no id).
 */
public class DBFlowReportRepository implements ReportRepository {

    public Context context;
    public SharedPreferencesRepository prefs;
    public ReportTypeRepository reportTypeRepository;

    public DBFlowReportRepository(Context context, SharedPreferencesRepository prefs, ReportTypeRepository reportTypeRepository) {
        this.context = context;
        this.prefs = prefs;
        this.reportTypeRepository = reportTypeRepository;
    }

    /**
     * The report with this server id, or null.
     */
    @Override
    public Report get(String id) {
        if (id == null) {
            return null;
        }
        return new Select().from(Report.class)
                .where(Report_Table.id.eq(Long.valueOf(id)))
                .querySingle();
    }

    @Override
    public void save(List<Report> reports, RepositoryTransactionListener listener) {
        DbFlowTransactions.save(Report.class, reports, listener);
    }

    @Override
    public void save(Report report) {
        report.save();
    }

    /**
     * Reports made on the device that the server has not taken yet, oldest first.
     */
    @Override
    public List<Report> allNotSynced() {
        return new Select().from(Report.class)
                .where(Report_Table.id.isNull())
                .and(Report_Table.localId.isNotNull())
                .orderBy(Report_Table.created, true)
                .queryList();
    }

    /**
     * Drops the device's copy of a report, once sent (whether or not it got its id since).
     */
    @Override
    public void removeNotSynced(Report report) {
        SQLite.delete(Report.class)
                .where(Report_Table.localId.eq(report.localId))
                .execute();
    }
}
