/*
 * Replays the itinerary being navigated as a stream of fake location fixes, for testing. start()
 * takes the current itinerary from NavigationManager and switches GeoLocationManager into fake
 * mode. It then densifies the geometry and hands the points to an AsyncTask, which sends them one
 * at a time through setFakePosition. The button handlers write the volatile fields on the UI
 * thread, and the background loop reads them before each fix, so changes to pause, speed, accuracy
 * or offset apply from the next fix on. A recalculation or a switch to the next itinerary restarts
 * the replay. A navigation stop, detaching from the window and stop() all end it and leave fake
 * mode.
 */
package fr.nornetor.views.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;

import com.squareup.otto.Subscribe;

import fr.nornetor.App;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.GeoLocationManager;
import fr.nornetor.core.itinerary.Itinerary;
import fr.nornetor.core.itinerary.ItinerarySection;
import fr.nornetor.core.navigation.NavigationManager;
import fr.nornetor.core.navigation.events.OnNavigationContinuedUsingNextItineraryEvent;
import fr.nornetor.core.navigation.events.OnNavigationRecalculSuccessEvent;
import fr.nornetor.core.navigation.events.OnNavigationStoppedEvent;
import fr.nornetor.core.navigation.events.RecalculateNavigationEvent;
import fr.nornetor.core.utils.Distances;
import fr.nornetor.injects.base.BaseFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Developer panel of the navigation: replays the navigated itinerary as fake GPS fixes, with
 * speed and accuracy controls, a jump off the track and a forced recalculation.
 */
public class MapNavigationToolsView extends BaseFrameLayout {

    @Inject public GeoLocationManager geoLocationManager;
    @Inject public NavigationManager navigationManager;

    /**
     * The background loop reads this on each pass. It is volatile so that a write from the UI
     * thread is seen there without locking.
     */
    public volatile boolean isPaused = false;
    public volatile boolean isStopped = false;
    /**
     * Delay between two fake fixes, in milliseconds, changed in 200 ms steps.
     */
    public volatile long pauseDurationInMillis = 1900;
    /**
     * Accuracy given to each fake fix, in metres, changed in 5 m steps.
     */
    public volatile float accuracy = 3;
    /**
     * Set by goOffTrack(): the next fixes are moved this many metres to the east of the route.
     */
    public volatile double offTrackDistance = 0;
    /**
     * At most one task is stored. replay() cancels the previous task before replacing it, and
     * stop() cancels it and clears it.
     */
    public AsyncTask<List<GeoPoint>, GeoPoint, Void> fakeGpsTask;

    /**
     * These views are not assigned in the code shown. showButtons() returns early while
     * fabNavigationToolsStart is null, and once that view is set it assumes the other five are set
     * too.
     */
    public View fabNavigationToolsStart;
    public View fabNavigationToolsResume;
    public View fabNavigationToolsPause;
    public View fabNavigationToolsStop;
    public View fabNavigationToolsGoOffTrack;
    public View fabNavigationToolsRecalculate;

    public MapNavigationToolsView(Context context) {
        super(context);
    }

    public MapNavigationToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapNavigationToolsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void inject() {
        ((App) appContext).getDirectInjector().inject(this);
    }

    public void init() {
        // In the layout editor, the buttons keep the visibility they have in the layout.
        if (isInEditMode()) return;
        showButtons(false, false);
    }

    /**
     * Shows start alone when no replay runs, else pause or resume with stop and the track tools.
     */
    public void showButtons(boolean running, boolean paused) {
        if (fabNavigationToolsStart == null) return;
        fabNavigationToolsStart.setVisibility(running ? GONE : VISIBLE);
        fabNavigationToolsPause.setVisibility(running && !paused ? VISIBLE : GONE);
        fabNavigationToolsResume.setVisibility(running && paused ? VISIBLE : GONE);
        fabNavigationToolsStop.setVisibility(running ? VISIBLE : GONE);
        fabNavigationToolsGoOffTrack.setVisibility(running ? VISIBLE : GONE);
        fabNavigationToolsRecalculate.setVisibility(running ? VISIBLE : GONE);
    }

    public void start() {
        // With no itinerary being navigated there is nothing to replay, so fake mode is left as it
        // was.
        Itinerary itinerary = navigationManager.getCurrentItinerary();
        if (itinerary == null) return;

        // The flags are cleared before the task starts. A leftover isStopped would end the new
        // loop at its first check.
        isStopped = false;
        isPaused = false;
        offTrackDistance = 0;
        // Fake mode is switched on before the first fix reaches geoLocationManager.fakeLocation.
        geoLocationManager.enableFakeLocation();
        startFakeGps(itinerary);
        showButtons(true, false);
    }

    public void stop() {
        // Setting isStopped first makes the loop exit at its next check as well as through
        // cancellation.
        isStopped = true;
        if (fakeGpsTask != null) {
            fakeGpsTask.cancel(true);
            fakeGpsTask = null;
        }
        // The null check lets stop(), and so reset() and onDetachedFromWindow(), run before the
        // managers are injected. Fake mode is turned off only when it is on.
        if (geoLocationManager != null && geoLocationManager.isFakingLocation()) {
            geoLocationManager.disableFakeLocation();
        }
        showButtons(false, false);
    }

    /**
     * Stops any replay and puts the speed, accuracy and track back as they were.
     */
    public void reset() {
        stop();
        pauseDurationInMillis = 1900;
        accuracy = 3;
        offTrackDistance = 0;
    }

    public void pause() {
        isPaused = true;
        showButtons(true, true);
    }

    public void resume() {
        isPaused = false;
        showButtons(true, false);
    }

    public void recalculate() {
        // The result of a successful recalculation comes back on the bus to
        // onNavigationRecalculated, which restarts the replay.
        bus.post(new RecalculateNavigationEvent(true));
    }

    public void goOffTrack() {
        // The offset is cumulative. Three presses put the fixes 300 m east, and only start() or
        // reset() sets it back to 0.
        offTrackDistance += 100;
    }

    public void faster() {
        // From 1900 the delay drops 1700, 1500, and so on down to 300. At 300 the check fails, so
        // the delay never goes below 300 ms.
        if (pauseDurationInMillis > 300) pauseDurationInMillis -= 200;
    }

    public void slower() {
        // The step applies while the delay is at most 10000 ms, so from 1900 it climbs to 10100
        // and stops there.
        if (pauseDurationInMillis <= TimeUnit.SECONDS.toMillis(10)) pauseDurationInMillis += 200;
    }

    /**
     * A fix with a larger radius is less accurate.
     */
    public void increaseAccuracy() {
        // From 13 m, two presses give 8 and then 3. A value of 5 m or less is left as it is, so
        // the default of 3 m never changes.
        if (accuracy > 5) accuracy -= 5;
    }

    public void reduceAccuracy() {
        // There is no upper limit on the radius.
        accuracy += 5;
    }

    public void hide() {
        // This toggles between fully transparent and fully opaque, and any alpha other than 0
        // becomes 0. The view stays laid out and still receives touches while transparent.
        setAlpha(getAlpha() == 0 ? 1 : 0);
    }

    /**
     * Replays the whole geometry of the itinerary, one fix every 7 metres.
     */
    public void startFakeGps(Itinerary itinerary) {
        // Sections are joined in order. Where one section ends and the next begins, both end
        // points are kept.
        List<GeoPoint> geoPoints = new ArrayList<>();
        for (ItinerarySection section : itinerary.sections) {
            geoPoints.addAll(section.geometry);
        }
        List<GeoPoint> fakeGeoPoints = new ArrayList<>();
        // Each consecutive pair of points is filled in at 7 m spacing. With fewer than two points
        // the loop never runs, an empty list is replayed, and the task ends at once.
        for (int i = 0; i < geoPoints.size() - 1; i++) {
            fakeGeoPoints.addAll(Distances.getAllIntermediatesPointsBetweenStartAndEnd(geoPoints.get(i), geoPoints.get(i + 1), 7));
        }
        replay(fakeGeoPoints);
    }

    public void setFakePosition(double latitude, double longitude) {
        GeoPoint position = new GeoPoint(latitude, longitude);
        // The offset is applied as each fix is sent, so goOffTrack() moves the replay without
        // rebuilding the point list. A bearing of 90 points east.
        if (offTrackDistance > 0) {
            position = Distances.calculatedestinationPoint(position, offTrackDistance, 90);
        }
        geoLocationManager.fakeLocation(position, accuracy);
    }

    /**
     * The anonymous task keeps a reference to this view. stop(), which runs on detach, cancels it.
     */
    @SuppressLint("StaticFieldLeak")
    public void replay(List<GeoPoint> geoPoints) {
        // The cancelled task keeps running until it sees isCancelled() or is interrupted. Both
        // tasks read the same isStopped and isPaused flags.
        if (fakeGpsTask != null) {
            fakeGpsTask.cancel(true);
        }
        fakeGpsTask = new AsyncTask<List<GeoPoint>, GeoPoint, Void>() {
            @SafeVarargs
            @Override
            protected final Void doInBackground(List<GeoPoint>... lists) {
                List<GeoPoint> positions = lists[0];
                int i = 0;
                // The loop ends in three ways: stop() sets isStopped, cancel() makes isCancelled()
                // true, or every point has been sent.
                while (!isStopped && !isCancelled() && i < positions.size()) {
                    try {
                        // While paused, i stays put and the loop polls once a second, so resume()
                        // can take up to a second to have an effect.
                        if (isPaused) {
                            Thread.sleep(TimeUnit.SECONDS.toMillis(1));
                        } else {
                            setFakePosition(positions.get(i).getLatitude(), positions.get(i).getLongitude());
                            // The delay is read again for each fix, so faster() and slower()
                            // change the pace in the middle of a replay.
                            Thread.sleep(pauseDurationInMillis);
                            i++;
                        }
                    } catch (InterruptedException e) {
                        // cancel(true) interrupts the sleep, and the loop ends here instead of
                        // sending another fix.
                        break;
                    }
                }
                return null;
            }
        }.execute(geoPoints);
    }

    /**
     * The replay goes on along the new itinerary, from its start.
     */
    @Subscribe
    public void onNavigationRecalculated(OnNavigationRecalculSuccessEvent event) {
        // Only a replay that is running, which means fake mode is on, is restarted. start() reads
        // the new itinerary and sets offTrackDistance back to 0.
        if (geoLocationManager.isFakingLocation()) {
            stop();
            start();
        }
    }

    @Subscribe
    public void onNavigationContinueOnNextItinerary(OnNavigationContinuedUsingNextItineraryEvent event) {
        // The restart works the same way for the next itinerary, which start() takes from
        // NavigationManager.
        if (geoLocationManager.isFakingLocation()) {
            stop();
            start();
        }
    }

    @Subscribe
    public void onNavigationStopped(OnNavigationStoppedEvent event) {
        // This ends the replay and fake mode whether or not a replay was running.
        stop();
    }

    @Override
    public void onDetachedFromWindow() {
        // The replay is stopped before the super call, so no more fixes are sent once the view is
        // detached.
        stop();
        super.onDetachedFromWindow();
    }
}
