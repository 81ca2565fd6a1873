/*
 * Lets the user start a report from the map. A contribution request, made either through
 * contribute() or through a ContributeDialogEvent on the bus, opens a grid dialog of the allowed
 * report types, or skips the dialog when only one type is allowed. Choosing a type checks that the
 * user is signed in, works out the area the report applies to and posts a ShowFragmentEvent that
 * opens report creation. The dialog field is shared across these steps, so a second request while
 * the dialog is open does nothing.
 */
package fr.nornetor.views.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.account.AccountManager;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.reports.ReportType;
import fr.nornetor.core.reports.ReportTypeCode;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.utils.Dialogs;
import fr.nornetor.injects.base.BaseFrameLayout;
import fr.nornetor.views.events.ShowFragmentEvent;
import fr.nornetor.views.map.events.ContributeDialogEvent;
import fr.nornetor.views.reports.ReportCreationFragment_;
import fr.nornetor.views.reports.adapters.ReportTypeGridAdapter;
import fr.macs.tourism.R;

import java.util.List;

import javax.inject.Inject;

/**
 * Report elements layout
 */
public class MapReportView extends BaseFrameLayout {

    /* Dialogs to choose incident types */
    public MaterialDialog dialog;

    /* Services */
    @Inject
    public NavigationManager navigationManager;

    @Inject
    public AccountManager accountManager;

    @Inject
    public GeoLocationManager geoLocationManager;

    @Inject
    public NornetorNavigationMapView mainMapView;

    @Inject
    public ReportTypeRepository reportTypeRepository;

    public MapReportView(Context context) {
        super(context);
    }

    public MapReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init() {
        if (isInEditMode()) return;
    }

    public void contribute() {
        onContribute();
    }

    public void onContribute() {

        // make sure the dialog is not showing already
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        // if there is only one report type, type code of report creation is known and creation is directly launch
        List<ReportType> allowedReportTypes = reportTypeRepository.allAllowed();
        // Exactly one allowed type skips the dialog; zero types still opens it, with an empty
        // grid.
        if (allowedReportTypes.size() == 1) {

            ReportType reportType = allowedReportTypes.get(0);
            onReportTypeSelected(reportType.code);

        } else {
            showDialog(allowedReportTypes);
        }
    }

    public void showDialog(List<ReportType> reportTypes) {

        // Each call builds a new dialog and replaces the field; the quantity of 1 picks the
        // singular form of the title.
        dialog = new MaterialDialog.Builder(uiContext)
                .title(appContext.getResources().getQuantityString(R.plurals.report_title_android, 1, 1))
                .customView(R.layout.dlg_reports_types, false)
                .positiveText(R.string.common_action_close)
                .positiveColor(ContextCompat.getColor(appContext, R.color.common_white))
                .theme(Theme.DARK)
                .build();

        GridView layReportTypes = dialog.getCustomView().findViewById(R.id.layReportTypes);
        layReportTypes.setAdapter(new ReportTypeGridAdapter(uiContext, reportTypes));

        layReportTypes.setOnItemClickListener((adapterView, view, i, l) -> {
            // The clicked cell's tag is taken as the report type code, so the adapter must tag
            // every cell; a null tag throws here.
            onReportTypeSelected(view.getTag().toString());
            Dialogs.dismiss(dialog);
        });

        dialog.show();
    }

    public void displayNeedAccount(final String code) {
        // The callback re-enters onReportTypeSelected with the same code, so the choice is resumed
        // whenever Dialogs invokes it.
        Dialogs.notifyAccountNeeded(uiContext, bus, method -> onReportTypeSelected(code));
    }

    @Subscribe
    public void onContributeEvent(ContributeDialogEvent event) {
        onContribute();
    }

    public void onReportTypeSelected(final String code) {

        // Checked before anything else, so a signed-out user never reaches the dialog dismissal or
        // report creation.
        if (!accountManager.isUserConnected()) {
            displayNeedAccount(code);
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            Dialogs.dismiss(dialog);
        }

        ReportType reportType = reportTypeRepository.getFromCode(code);
        ReportTypeCode.lookup(code);

        Bounds bounds;

        // The visible map area is the default. While navigation runs and a location is known, it
        // is replaced by a box built around the current position; for example, navigating with no
        // location fix keeps the map bounds.
        bounds = mainMapView.getCurrentBounds();
        if (navigationManager.isRunning() && geoLocationManager.hasGeoLocation()) {
            bounds = Bounds.fromGeoPoint(geoLocationManager.getCurrentLocationAsGeoPoint(), 300);
        }

        launchReportCreation(reportType, bounds);
    }

    public void launchReportCreation(ReportType reportType, Bounds bounds) {

        // prepare params
        bus.post(new ShowFragmentEvent(ReportCreationFragment_.builder()
                .itinerary(navigationManager.getCurrentItinerary())
                .reportType(reportType)
                .bounds(bounds)
                .build()));
    }
}
