/*
 * Feeds a list of report types to an Android adapter view, one button per entry. The constructor
 * injects the bus and stores the same list that the base ArrayAdapter receives. getItem, getCount
 * and getView all read that stored list directly. getView reuses a recycled button or builds a new
 * one, then tags it with the type's code and binds the type to it.
 */
package fr.nornetor.views.reports.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import fr.nornetor.App;
import fr.nornetor.core.reports.ReportType;
import fr.nornetor.injects.base.BaseApplication;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.reports.ReportTypeGridButton;
import fr.nornetor.views.reports.ReportTypeGridButton_;
import fr.macs.tourism.R;

import java.util.List;

import javax.inject.Inject;

/**
 * The list adapter for reportTypes list.
 */
public class ReportTypeGridAdapter extends ArrayAdapter<ReportType> {

    /**
     * Filled by the app's direct injector during construction, not by the caller.
     */
    @Inject public AppBus bus;

    public Context context;
    public List<ReportType> reportTypes;

    public ReportTypeGridAdapter(Context context, List<ReportType> reportTypes) {
        super(context, R.layout.view_ride_list_item, reportTypes);
        ((App)BaseApplication.getAppContext()).getDirectInjector().inject(this);
        this.context = context;
        this.reportTypes = reportTypes;
    }

    @Override public ReportType getItem(int position) {
        return reportTypes.get(position); }

    @Override public int getCount() {
        return reportTypes.size();
    }

    /**
     * A recycled view passed in is assumed to be a ReportTypeGridButton; any other view type fails
     * the cast.
     */
    @Override public View getView(int position, View reportTypeGridButton, ViewGroup parent) {
        final ReportType reportType = reportTypes.get(position);
        if (reportTypeGridButton == null) {
            reportTypeGridButton = ReportTypeGridButton_.build(context);
        }
        ReportTypeGridButton rtgb = (ReportTypeGridButton)reportTypeGridButton;
        // The tag holds the type code, so code that only has the view can tell which type it
        // shows.
        rtgb.setTag(reportType.code);
        rtgb.setReportType(reportType);
        return rtgb;
    }
}
