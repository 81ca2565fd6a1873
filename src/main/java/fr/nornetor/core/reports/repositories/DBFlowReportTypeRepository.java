/*
 * Reads report types from the DBFlow database by id, by code, or as the set the app allows in
 * display order. It saves the lists of types fetched by ReportClientRetrofit.getReportTypes
 * through DbFlowTransactions.
 */
package fr.nornetor.core.reports.repositories;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.Select;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.common.repositories.dbflow.DbFlowTransactions;
import fr.nornetor.core.reports.ReportType;
import fr.nornetor.core.reports.ReportTypeCode;
import fr.nornetor.core.reports.ReportType_Table;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Report types in the precached DBFlow database.
 */
public class DBFlowReportTypeRepository implements ReportTypeRepository {

    public Context context;
    public SharedPreferencesRepository prefs;

    public DBFlowReportTypeRepository(Context context, SharedPreferencesRepository prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public ReportType get(long id) {
        return new Select().from(ReportType.class)
                .where(ReportType_Table.id.eq(id))
                .querySingle();
    }

    @Override
    public ReportType getFromCode(String code) {
        // A code with no stored type gives null; if several rows share a code, querySingle returns
        // only one of them.
        return new Select().from(ReportType.class)
                .where(ReportType_Table.code.eq(code))
                .querySingle();
    }

    @Override
    public List<ReportType> allAllowed() {
        // Codes are compared as text, so the allowed enum constants are turned into their names
        // first; an allowed constant FOO matches only a stored type whose code is exactly "FOO".
        List<String> codes = new ArrayList<>();
        for (ReportTypeCode code : ReportTypeCode.getAllowedReportTypes(context)) {
            codes.add(code.name());
        }
        return new Select().from(ReportType.class)
                .where(ReportType_Table.code.in(codes))
                .orderBy(ReportType_Table.order, true)
                .queryList();
    }

    @Override
    public void save(List<ReportType> reportTypes, RepositoryTransactionListener listener) {
        DbFlowTransactions.save(ReportType.class, reportTypes, listener);
    }
}
