/*
 * Grid cell showing one report type's title and icon. inject() obtains analytics from the app's
 * direct injector. setReportType stores the type and calls init, which also runs once the views
 * are bound.
 */
package fr.nornetor.views.reports;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import fr.nornetor.App;
import fr.nornetor.core.reports.ReportType;
import fr.nornetor.core.reports.ReportTypeCode;
import fr.nornetor.core.utils.Analytics;
import fr.nornetor.injects.base.BaseFrameLayout;

import javax.inject.Inject;

public class ReportTypeGridButton
        extends BaseFrameLayout
{

    @Inject
    public Analytics analytics;

    public ImageView imgReportType;
    public TextView txtReportType;

    public ReportType reportType;

    public ReportTypeGridButton(Context context) {
        super(context);
    }

    @Override
    public void inject() {
        ((App)appContext).getDirectInjector().inject(this);
    }

    /**
     * Leaves the views untouched while reportType is null.
     */
    public void init() {
        if (reportType != null) {

            // Get report type titles
            txtReportType.setText(reportType.getTitle(appContext));

            // Set frontal image
            ReportTypeCode code = ReportTypeCode.lookup(reportType.code);
            // The icon comes from the ReportTypeCode entry matched to the type's code, and is
            // resolved through the app context.
            imgReportType.setImageResource(code.getDrawable(appContext));
        }
    }

    public void setReportType(ReportType reportType) {
        this.reportType = reportType;
        init();
    }
}
