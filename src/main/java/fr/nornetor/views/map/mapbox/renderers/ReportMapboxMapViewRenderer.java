/*
 * Draws map reports as icon markers on Mapbox annotation managers and keeps them in step with the
 * visible area. refresh checks that reports may be shown, then starts a
 * RefreshReportsOnMapAsyncTask for an area built around the map center. display and displayLive
 * hand a report list to DisplayAsyncTask, which builds symbol options in the background and
 * creates the symbols on the main thread. One shared id set stops a report from being drawn twice
 * across the in-bounds and live symbol managers. init must run before any other call, since it
 * fetches the managers and creates that id set.
 */
package fr.nornetor.views.map.mapbox.renderers;

import android.content.Context;
import android.os.AsyncTask;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.plugins.annotation.AnnotationManager;
import com.mapbox.mapboxsdk.plugins.annotation.CircleManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.style.expressions.Expression;

import fr.nornetor.App;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.reports.Report;
import fr.nornetor.core.reports.ReportType;
import fr.nornetor.core.reports.ReportTypeCode;
import fr.nornetor.core.reports.managers.ReportManager;
import fr.nornetor.core.reports.repositories.ReportRepository;
import fr.nornetor.core.reports.repositories.ReportTypeRepository;
import fr.nornetor.core.reports.webservices.ReportClient;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.injects.bus.AppBus;
import fr.nornetor.views.map.NornetorMapView;
import fr.nornetor.views.map.mapbox.MapboxMapView;
import fr.nornetor.views.map.mapbox.layers.MapboxBaseMarker;
import fr.nornetor.views.map.mapbox.layers.SortableAnnotationManager;
import fr.nornetor.views.map.mapbox.renderers.utils.MapboxRendererUtils;
import fr.nornetor.views.map.presenters.models.ReportMapViewModelRenderer;
import fr.nornetor.views.map.tasks.RefreshReportsOnMapAsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import javax.inject.Inject;

public class ReportMapboxMapViewRenderer extends BaseMapboxMapViewModelRenderer implements ReportMapViewModelRenderer {

    /**
     * Area last sent to the backend; null means the next refresh must request a new one.
     */
    public Bounds currentBounds;
	/**
	 * Shared by display and displayLive, so starting either one cancels a batch still running from
	 * the other.
	 */
	public DisplayAsyncTask displayTask;
    public RefreshReportsOnMapAsyncTask refreshTask;
    /**
     * One id set serves both symbol managers. The ids of live markers are also kept apart, so
     * that clearing the in-bounds markers keeps the ids of markers still shown by the other.
     */
    public Set<Long> displayedReportsIds;
    private final Set<Long> liveReportsIds = new HashSet<>();
    public CircleManager   circleManager;
    public SymbolManager inBoundsReportMarkerManager;
    public SymbolManager liveReportMarkerManager;

    @Inject public AppBus bus;
    @Inject
    public ReportManager reportManager;
    @Inject
    public ReportRepository reportRepository;
    @Inject
    public ReportClient reportClient;
    @Inject
    public ReportTypeRepository reportTypeRepository;

    @Override
    public void inject() {
        ((App) this.context.getApplicationContext()).getDirectInjector().inject(this);
    }

    @Override
    public void init(Context context, MapboxMapView mapboxMapView) {
	    super.init(context, mapboxMapView);
	    // Managers are looked up by layer priority on the map view, and the casts rely on the map
	    // having created these exact types.
	    inBoundsReportMarkerManager = (SymbolManager) mapboxMapView.annotationManagersMap.get(SortableAnnotationManager.LayerPriority.REPORT_MARKERS);
	    // Overlap is allowed so that reports at nearby points all show instead of hiding each
	    // other on icon collision.
	    inBoundsReportMarkerManager.setIconAllowOverlap(true);
        liveReportMarkerManager = (SymbolManager) mapboxMapView.annotationManagersMap.get(SortableAnnotationManager.LayerPriority.REPORT_LIVE_MARKERS);
        liveReportMarkerManager.setIconAllowOverlap(true);
	    circleManager = (CircleManager) mapboxMapView.annotationManagersMap.get(SortableAnnotationManager.LayerPriority.REPORT_POINTS);
        // Circles pass the filter from zoom 14 upward.
        // Below zoom 14 shouldDisplay is false anyway.
        circleManager.setFilter(Expression.step(Expression.zoom(), Expression.literal(false),
                        Expression.stop(14, true)));

	    // Created here rather than at declaration, so display and DisplayAsyncTask depend on init
	    // having run.
	    displayedReportsIds = new HashSet<>();
    }
	
	@Override
	public void display( List<Report> listReport ){
		// Null or empty input returns early and leaves the markers already on screen untouched.
		if ( listReport == null || listReport.isEmpty() ){
			return;
		}

		// A pending batch is cancelled so that two tasks never add symbols for the same reports at
		// once.
		if ( displayTask != null ){
			displayTask.cancel( true );
			displayTask = null;
		}
		// Markers from this batch go to the in-bounds manager, and displayLive sends them to the
		// live manager instead.
		displayTask = new DisplayAsyncTask( this, listReport, inBoundsReportMarkerManager );
        displayTask.execute();
    }

    @Override
    public void displayLive(List<Report> listReport) {
        if ( listReport == null || listReport.isEmpty() ){
            return;
        }

        if ( displayTask != null ){
            displayTask.cancel( true );
            displayTask = null;
        }
        displayTask = new DisplayAsyncTask(this, listReport, liveReportMarkerManager);
        displayTask.execute();
    }

    @Override
    public boolean shouldDisplay() {
        // The zoom threshold matches the stop of the circle filter set in init.
        return reportManager.isEnabled() && reportManager.isReady() && mapboxMapView.getCurrentZoomLevel() >= 14;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean shouldRefresh() {
        // Needs a new request when no area is cached, when the visible bounds have moved outside
        // the cached area, or when the report manager reports nothing displayed; after
        // clearInBounds the bounds are null, so the next call returns true.
        boolean boundsNotExists = ( currentBounds == null );
        boolean boundsOutdated = currentBounds != null && !currentBounds.contains(mapboxMapView.getCurrentBounds());
        return boundsNotExists || boundsOutdated || !mapboxMapView.getReportManager().isDisplaying();
    }

    @Override
    public void refresh() {
        if (!shouldDisplay()) {
            // Only the in-bounds markers are cleared when reports may not be shown, so live
            // markers stay on screen.
            if (layersAreDisplayed()) {
                // Do not display Report on the map
                clearInBounds();
            }
            // Nothing to do because the reports must not be displayed
            return;
        }

        if (!shouldRefresh() ) {
            // current displayed bounds are sufficient
            return;
        }

        // Create new Bounds to request the backend
        currentBounds = Bounds.fromGeoPoint(mapboxMapView.getCurrentBounds().getCenter(), 10_000);

        // It is a new zone : launch the refresh task
        if ( refreshTask != null ){
            refreshTask.cancel( true );
            refreshTask = null;
        }
        refreshTask = new RefreshReportsOnMapAsyncTask(this, currentBounds, reportClient);
        refreshTask.execute();
    }

	@Override
	public boolean isDisplaying(){
        AnnotationManager annotationManager = inBoundsReportMarkerManager;
        // Only the in-bounds manager is checked, so live markers alone count as not displaying.
        return (annotationManager != null && annotationManager.getAnnotations().size() > 0);
	}
	
	@Override
	public NornetorMapView getMapView() {
		return this.mapboxMapView;
	}

	public boolean layersAreDisplayed() {
        return isDisplaying();
    }

    public void clearInBounds() {
        // Resetting the bounds makes the next refresh send a request again.
        currentBounds = null;

        if (refreshTask != null) {
            refreshTask.cancel(true);
            refreshTask = null;
        }

        // Remove the in-bounds markers from screen
        if (inBoundsReportMarkerManager != null) {
            inBoundsReportMarkerManager.deleteAll();
            // Rebuilding the set from the live ids keeps those reports blocked from being drawn
            // twice; with shown ids {1,2,3} and live ids {3}, the set becomes {3}.
            displayedReportsIds.clear();
            displayedReportsIds.addAll(liveReportsIds);
        }
    }

    public static class DisplayAsyncTask extends AsyncTask< Void, Void, Boolean > {

		public List< Report > reports;
        public List< MapboxBaseMarker > mapboxMarkers;
        public List<SymbolOptions> optionsList;
        public SymbolManager symbolManager ;
        /**
         * Ids picked in this batch, so a report listed twice in one list gets a single marker.
         */
        public Set<Long> addedIds = new HashSet<>();

	    /**
	     * A weak reference lets the renderer be collected while the task runs; both task steps
	     * give up when it is gone.
	     */
	    public final WeakReference< ReportMapboxMapViewRenderer > rendererWeakReference;
		
		public DisplayAsyncTask( ReportMapboxMapViewRenderer renderer, List< Report > reports,
                          SymbolManager manager ){
			super();
			this.reports = reports;
			symbolManager = manager ;
			rendererWeakReference = new WeakReference<>( renderer );
            mapboxMarkers = new ArrayList<>();
            optionsList = new ArrayList<>();
		}
		
		@Override
		public Boolean doInBackground( Void ... params ){

            ReportMapboxMapViewRenderer renderer = rendererWeakReference.get();
			if ( renderer == null || reports == null || reports.isEmpty() ){
				return false;
			}
            for ( Report report : reports ){
                if ( isCancelled() ){
                    return false;
                }
                // The shared set is read from the background thread here and written on the main
                // thread in onPostExecute.
                boolean alreadyDisplayed = renderer.displayedReportsIds.contains( report.id ) || addedIds.contains( report.id );
                if ( !alreadyDisplayed ){
                    MapboxBaseMarker marker = getMarkerForReport( renderer, report );
                    if ( marker != null ){
                        mapboxMarkers.add( marker );

                        // Remember the report so that it is not added to the map twice. The
                        // shared id set takes it in onPostExecute, once its symbol exists.
                        addedIds.add( report.id );
                    }
                }
            }
            // Returns true even when no report gives a marker, in which case an empty options list
            // is created.
            optionsList = MapboxRendererUtils.getSymbolOptions(mapboxMarkers);
            return true;
        }
	
		@Override
		public void onPostExecute( Boolean loadSuccess ){
			// AsyncTask calls onCancelled instead of this method after cancel, so a cancelled
			// batch creates no symbols.
			super.onPostExecute( loadSuccess );
			ReportMapboxMapViewRenderer renderer = rendererWeakReference.get();
			if ( renderer != null && loadSuccess ){
                // Images named in imagesToLoad by getMarkerForReport are loaded before the symbols
                // that refer to them are created.
                MapboxRendererUtils.loadImages(renderer.context, renderer.mapboxMapView, renderer.imagesToLoad, renderer.loadedImages, null);
                symbolManager.create(optionsList);
                renderer.displayedReportsIds.addAll( addedIds );
                // Ids are copied into the live set only when this batch targeted the live manager,
                // which is what lets clearInBounds and displayDetails tell them apart.
                if ( symbolManager == renderer.liveReportMarkerManager ){
                    renderer.liveReportsIds.addAll( addedIds );
                }
				// The field is cleared only on success with a live renderer, so a failed batch
				// stays referenced until the next display cancels it.
				renderer.displayTask = null;
			}
		}
	}

    /**
     * Returns null for a null report, for a type id missing from the repository, which is also
     * passed to ExceptionsHandler, or for a type code that lookup does not recognise.
     */
    public static MapboxBaseMarker getMarkerForReport(ReportMapboxMapViewRenderer renderer, Report report) {
        if ( report != null ){
            // Get ReportType from report
            ReportType reportType = renderer.reportTypeRepository.get(report.reportTypeId);
            if (reportType != null) {
                ReportTypeCode code = ReportTypeCode.lookup(reportType.code);
                if (code == null) {
                    return null;
                }
                // The drawable resource name becomes the Mapbox image id, and it is queued in
                // imagesToLoad as a side effect for the display task to load.
                int drawable = code.getDrawable(renderer.context);
                String drawableName = renderer.context.getResources().getResourceName(drawable);
                renderer.imagesToLoad.add(drawableName);
                LatLng coords = new LatLng(report.latitude, report.longitude);
                // The marker id is the report id as text, matching the ids tracked in the shared
                // set.
                return new MapboxBaseMarker(String.valueOf(report.id))
                        .withImageId(drawableName)
                        .withCoords(coords);
            } else {
                ExceptionsHandler.handle(new NoSuchElementException("ReportType not known : #" + report.reportTypeId));
            }
        }
        return null;
    }

    @Override
    public void clear() {
        // Resets every piece of state: both tasks, all three managers and both id sets, so the
        // next refresh starts a fresh request.
        this.currentBounds = null;
        if ( displayTask != null ){
            displayTask.cancel( true );
            displayTask = null;
        }

        if ( refreshTask != null ){
            refreshTask.cancel( true );
            refreshTask = null;
        }

        if (inBoundsReportMarkerManager != null) {
            inBoundsReportMarkerManager.deleteAll();
            displayedReportsIds.clear();
        }

        if (liveReportMarkerManager != null) {
            liveReportMarkerManager.deleteAll();
            displayedReportsIds.clear();
            liveReportsIds.clear();
        }

        if (circleManager!= null){
            circleManager.deleteAll();
        }
    }

    @Override
    public void setListener(NornetorMapView.Listener listener) {

    }

    @Override
    public void displayDetails(Report r) {
	    // The refresh task is cancelled so a reply still in flight cannot redraw reports behind
	    // the detail view.
	    if (refreshTask != null) {
            refreshTask.cancel(true);
            refreshTask = null;
        }

        // Remove the live markers from screen
        if (liveReportMarkerManager != null) {
            liveReportMarkerManager.deleteAll();
            // Only live ids leave the shared set, so in-bounds reports remain blocked; with shown
            // ids {1,2,3} and live ids {3}, the set becomes {1,2}.
            displayedReportsIds.removeAll(liveReportsIds);
            liveReportsIds.clear();
        }
    }

    @Override
    public void clearLive() {

    }
}
