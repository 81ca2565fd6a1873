/*
 * Lookup by id and bulk save of report sources; DBFlowReportSourceRepository implements it on the
 * DBFlow database.
 */
package fr.nornetor.core.reports.repositories;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.reports.ReportSource;

import java.util.List;

public interface ReportSourceRepository {

    ReportSource get(long id);

    void save(List<ReportSource> reportSources, RepositoryTransactionListener listener);
}
