/*
 * Loads reports inside the given bounds through the report client on a background thread, then
 * passes them to the map view's report manager on the UI thread. The renderer is weakly referenced
 * so the task does not keep it alive. The UI step runs only while the renderer exists, has a map
 * view and shouldDisplay is true.
 */
package fr.nornetor.views.map.tasks;

import android.os.AsyncTask;

import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.views.map.presenters.models.ReportMapViewModelRenderer;

import java.lang.ref.WeakReference;
import java.util.List;

public class RefreshReportsOnMapAsyncTask extends AsyncTask<String, Void, List<Report>>
{
    public final Bounds bounds;

    public final WeakReference<ReportMapViewModelRenderer> rendererwReference;

    public final ReportClient reportClient;

    public RefreshReportsOnMapAsyncTask(ReportMapViewModelRenderer reportMapRenderer, Bounds bounds, ReportClient reportClient)
    {
        this.bounds = bounds;

        this.reportClient = reportClient;

        this.rendererwReference = new WeakReference<>(reportMapRenderer);
    }

    @Override
    public List<Report> doInBackground(String... params)
    {
        if (isCancelled())
            return null;

        // A null result from the client makes onPostExecute clear the reports shown rather than
        // leave earlier ones on the map.
        return reportClient.inBoundsV3(bounds);
    }


    @Override
    public void onPostExecute(List<Report> reports)
    {
        if (isCancelled())
            return;

        ReportMapViewModelRenderer reportMapRenderer = rendererwReference.get();
        if (reportMapRenderer != null && reportMapRenderer.getMapView() != null && reportMapRenderer.shouldDisplay())
        {
            if (reports != null)
            {
                reportMapRenderer.getMapView().getReportManager().display(reports);
            }
            else
            {
                reportMapRenderer.getMapView().getReportManager().clear();
            }
        }
    }
}
