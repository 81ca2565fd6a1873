/*
 * Storage contract for reports, tracking which ones have not been sent yet so the upload worker
 * can fetch them and remove each one once sent.
 */
package fr.nornetor.core.reports.repositories;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.reports.Report;

import java.util.List;

public interface ReportRepository {

    Report get(String id);

    void save(List<Report> reports, RepositoryTransactionListener listener);

    void save(Report report);

    List<Report> allNotSynced();

    void removeNotSynced(Report report);
}
