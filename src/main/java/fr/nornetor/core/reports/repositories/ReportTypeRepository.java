package fr.nornetor.core.reports.repositories;

import fr.nornetor.core.common.repositories.RepositoryTransactionListener;
import fr.nornetor.core.reports.ReportType;

import java.util.List;

public interface ReportTypeRepository {

    ReportType get(long id);

    ReportType getFromCode(String code);

    /**
     * The stored types whose code the app offers (R.array.available_report_types), in their
     * display order.
     */
    List<ReportType> allAllowed();

    void save(List<ReportType> reportTypes, RepositoryTransactionListener listener);
}
