/*
 * Turns the current itinerary into a stream of fake GPS fixes for demos, with floating buttons to
 * start, pause, resume and stop the replay. Every control returns early unless the "coupon_demo"
 * preference is true. start() enables fake location and launches a background task. That task
 * walks a densified point list and pushes each point through setFakePosition. The UI thread and
 * the task share three volatile fields: isStopped, isPaused and pauseDurationInMillis. The task
 * re-reads them on every loop pass, so button presses affect a replay already in progress.
 * Navigation bus events restart the replay on a new itinerary or end it.
 */
package fr.nornetor.views.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.activitytracker.managers.LiveTrackerManager;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.NavigationRequestManager;
import fr.nornetor.core.navigation.events.OnNavigationContinuedUsingNextItineraryEvent;
import fr.nornetor.core.navigation.events.OnNavigationStartedEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.nornetor.core.usertraces.UserTraceRecordSource;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.core.utils.prefs.SharedPreferencesRepository;
import fr.nornetor.injects.base.BaseFrameLayout;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class MapNavigationDemoToolsView extends BaseFrameLayout {

    @Inject public SharedPreferencesRepository prefs;
    @Inject public GeoLocationManager geoLocationManager;
    @Inject public NavigationManager navigationManager;
    @Inject public NavigationRequestManager navigationRequestManager;
    @Inject public LiveTrackerManager liveTrackerManager;

    /**
     * Written on the UI thread and read by the background loop; volatile makes each write visible
     * to the loop on its next pass without locking.
     */
    public volatile boolean isPaused = false;
    public volatile boolean isStopped = false;
    /**
     * Delay between two fixes. faster() and slower() move it in 200 ms steps. From the default
     * 1900 it can fall to 300 (…500 → 300, then 300 > 300 fails) and rise to 10100 (9900 ≤ 10000 →
     * 10100, then the check fails).
     */
    public volatile long pauseDurationInMillis = 1900;
    public AsyncTask<List<GeoPoint>, GeoPoint, Void> mFakeGpsTask;

    public View fabNavigationToolsStart;
    public View fabNavigationToolsResume;
    public View fabNavigationToolsPause;
    public View fabNavigationToolsStop;

    public View fabNavigationToolsGoOffTrack;
    public View fabNavigationToolsRecalculate;

    public MapNavigationDemoToolsView(Context context) {
        super(context);
    }

    public MapNavigationDemoToolsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MapNavigationDemoToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init() {
        // In the layout editor the button fields are never bound, so touching them here would
        // fail.
        if(isInEditMode()) return;

        // Initial state: only the Start button is shown, because no replay is running yet.
        fabNavigationToolsRecalculate.setVisibility(GONE);
        fabNavigationToolsGoOffTrack.setVisibility(GONE);
        fabNavigationToolsStart.setVisibility(VISIBLE);
        fabNavigationToolsResume.setVisibility(GONE);
        fabNavigationToolsPause.setVisibility(GONE);
        fabNavigationToolsStop.setVisibility(GONE);
    }

    public void start(){
        if(!prefs.getBoolean("coupon_demo"))
            return;

        // Both flags are cleared before the task starts. Otherwise a stop() or pause() left over
        // from an earlier run would end or freeze the new loop at once.
        isStopped = false;
        isPaused = false;
        // Fake location is enabled before the first fix is pushed, so that the manager accepts the
        // positions the task sends.
        geoLocationManager.enableFakeLocation();
        Itinerary itinerary = navigationManager.getCurrentItinerary();
        startFakeGps(itinerary);

        fabNavigationToolsStart.setVisibility(GONE);
        fabNavigationToolsResume.setVisibility(GONE);
        fabNavigationToolsPause.setVisibility(VISIBLE);
        fabNavigationToolsStop.setVisibility(VISIBLE);

        liveTrackerManager.updateCurrentUserTraceRecordSource(UserTraceRecordSource.DEV);
    }

    public void stop(){
        if(!prefs.getBoolean("coupon_demo"))
            return;

        // Setting isStopped ends the loop at its next check. cancel(true) interrupts a sleep in
        // progress, and the loop catches that and breaks, so the replay ends without waiting out
        // the delay. isPaused is left as is; start() clears it.
        geoLocationManager.disableFakeLocation();

        isStopped = true;
        if (mFakeGpsTask != null)
            mFakeGpsTask.cancel(true);

        fabNavigationToolsStart.setVisibility(VISIBLE);
        fabNavigationToolsResume.setVisibility(GONE);
        fabNavigationToolsPause.setVisibility(GONE);
        fabNavigationToolsStop.setVisibility(GONE);
    }

    public void pause(){
        if(!prefs.getBoolean("coupon_demo"))
            return;

        // The task does not end on pause. It keeps polling every 2 seconds without moving to the
        // next point, so resume() continues from the same point.
        isPaused = true;
        fabNavigationToolsStart.setVisibility(GONE);
        fabNavigationToolsResume.setVisibility(VISIBLE);
        fabNavigationToolsPause.setVisibility(GONE);
        fabNavigationToolsStop.setVisibility(VISIBLE);
    }

    public void resume(){
        if(!prefs.getBoolean("coupon_demo"))
            return;

        isPaused = false;
        fabNavigationToolsStart.setVisibility(GONE);
        fabNavigationToolsResume.setVisibility(GONE);
        fabNavigationToolsStop.setVisibility(VISIBLE);
        fabNavigationToolsPause.setVisibility(VISIBLE);
    }

    public void faster(){
        if (pauseDurationInMillis > 300) pauseDurationInMillis-=200;
    }

    public void slower(){
        if (pauseDurationInMillis<= TimeUnit.SECONDS.toMillis(10)) pauseDurationInMillis+=200;
    }

    public void hide(){

        // Only alpha changes, so the buttons keep their place in the layout. A second call brings
        // them back.
        float newTransparency =  (getAlpha() == 0? 1 : 0);
        this.setAlpha(newTransparency);
    }

    public void startFakeGps(Itinerary itinerary) {

        // Joins every section's geometry into one list, in section order.
        List<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
        for (ItinerarySection section : itinerary.sections) {
            geoPoints.addAll(section.geometry);
        }

        List<AbstractMap.SimpleEntry<GeoPoint, GeoPoint>> geoPointsEntries = new ArrayList<>();
        // Pairs each point with the next one. Three points give two pairs. With fewer than two
        // points the list stays empty and the task replays nothing.
        for (int i = 0; i < geoPoints.size() - 1; i++) {
            AbstractMap.SimpleEntry<GeoPoint, GeoPoint> entry = new AbstractMap.SimpleEntry<>(geoPoints.get(i), geoPoints.get(i + 1));
            geoPointsEntries.add(entry);
        }

        List<GeoPoint> linearFakeGeoPoints = new ArrayList<>();
        for (int i = 0; i < geoPointsEntries.size(); i++) {
            // Fills in intermediate points between each pair, so that the fake position moves in
            // small steps rather than jumping between geometry vertices.
            List<GeoPoint> tmpIntermediates = Distances.getAllIntermediatesPointsBetweenStartAndEnd(geoPointsEntries.get(i).getKey(), geoPointsEntries.get(i).getValue(), 7);
            linearFakeGeoPoints.addAll(tmpIntermediates);
        }

        startGpsWithInstructions(linearFakeGeoPoints);
    }

    public void setFakePosition(double lat, double lng) {
        // Every fake fix carries the same fixed accuracy of 3.
        float accuracy = 3;
        GeoPoint fakePosition = new GeoPoint(lat, lng);
        geoLocationManager.fakeLocation(fakePosition, accuracy);
    }

    @SuppressLint("StaticFieldLeak")
    public final void startGpsWithInstructions(final List<GeoPoint> geopoints) {
        // A task that is already running is cancelled before the reference is replaced; otherwise
        // two loops would feed positions at once. A task that has not yet reached RUNNING is not
        // cancelled.
        if(mFakeGpsTask != null &&  mFakeGpsTask.getStatus() == AsyncTask.Status.RUNNING){
            mFakeGpsTask.cancel(true);
        }

        mFakeGpsTask = new AsyncTask<List<GeoPoint>, GeoPoint, Void>(){
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @SafeVarargs
            @Override
            protected final Void doInBackground(List<GeoPoint>... lists) {
                List<GeoPoint> instructions = lists[0];

                int i = 0;
                // isStopped is checked before each point, so stop() ends the loop at the latest
                // after the current sleep.
                while (!isStopped && i < instructions.size())
                {
                    try
                    {
                        if (isPaused){
                            // While paused, i does not advance; the thread just wakes every 2 s to
                            // re-check both flags.
                            Thread.sleep(TimeUnit.SECONDS.toMillis(2));
                        } else {
                            GeoPoint position = instructions.get(i);
                            double lat = position.getLatitude();
                            double lng = position.getLongitude();

                            setFakePosition(lat, lng);
                            // onProgressUpdate below only calls super, so publishing has no
                            // visible effect in this class.
                            publishProgress(position);
                            // The delay is read fresh for each point, so faster() or slower()
                            // applies from the next point on. At the default 1900 ms, 100 points
                            // take about 190 s.
                            Thread.sleep(pauseDurationInMillis);
                            i++;
                        }
                    }catch (InterruptedException e)
                    {
                        // Raised when cancel(true) interrupts a sleep; breaking here ends the task
                        // quietly.
                        break;
                    }
                }

                return null;
            }

            protected void onProgressUpdate(GeoPoint... values) {
                super.onProgressUpdate(values);
            }

            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
            }

        }.execute(geopoints);
    }

    @Subscribe
    public void onNavigationStarted(OnNavigationStartedEvent event){
        // Acts only when a replay is already faking location. stop() then start() disables and
        // re-enables fake location, and start() replays the itinerary that is current at that
        // moment.
        if(geoLocationManager.isFakingLocation() && prefs.getBoolean("coupon_demo")) {
            stop();
            start();
        }
    }

    @Subscribe
    public void onNavigationContinueOnNextItinerary(OnNavigationContinuedUsingNextItineraryEvent event){
        if(geoLocationManager.isFakingLocation() && prefs.getBoolean("coupon_demo")) {
            stop();
            start();
        }
    }

    @Subscribe
    public void onNavigationStopped(OnNavigationStoppedEvent event){
        if(!prefs.getBoolean("coupon_demo"))
            return;

        // Ending navigation also ends any replay and puts the buttons back to the Start-only
        // state.
        stop();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the replay before the view leaves the window, so the background task does not keep
        // pushing positions for a detached view.
        stop();
        super.onDetachedFromWindow();
    }

}
