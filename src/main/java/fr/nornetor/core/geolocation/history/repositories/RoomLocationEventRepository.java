/*
 * Records location fixes for a tracking session and keeps running statistics in memory, while the
 * events themselves are written to Room on a background executor. add turns each Android Location
 * into a LocationEvent and fills its speed, distance and climb from the previous in-memory event.
 * It then updates the totals and queues the insert. The statistic getters read those totals, while
 * all, clear and the per-session counts query the DAO. lastLocationEvent links consecutive add
 * calls, so reset starts fresh statistics; it leaves stored rows untouched.
 */
package fr.nornetor.core.geolocation.history.repositories;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.location.Location;

import fr.nornetor.core.common.IntegerList;
import fr.nornetor.core.common.repositories.room.NornetorRoomDatabase;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.geolocation.history.LocationEvent;
import fr.nornetor.core.usertraces.logs.UserTraceLogger;
import fr.nornetor.core.utils.ExceptionsHandler;
import fr.nornetor.core.utils.Logs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.joda.time.DateTime;

/**
 * Implementation of the LocationEventRepository with Room and the current device database
 */
public class RoomLocationEventRepository implements LocationEventRepository {

    public Context context;

    public boolean isEnabled = false;

    /**
     * In-memory statistics for the events accepted by add since construction or the last reset;
     * they are never reloaded from the database.
     */
    public long count = 0;
    public double maxSpeed = 0;
    public long distance = 0;
    public long verticalGain = 0;
    public double averageSpeed = 0;
    /**
     * Distance is summed here as a double and only truncated when copied into distance, so
     * fractions are not lost at each step: three steps of 0.6 m give 1.8 here and 1 in distance,
     * whereas summing truncated steps would give 0.
     */
    private double exactDistance = 0;
    /**
     * Number of speeds folded into averageSpeed, used to weight the running mean.
     */
    private long averagedSpeedCount = 0;
    public LocationEvent lastLocationEvent = null;
    public LocationEvent firstLocationEvent = null;

    public UserTraceLogger userTraceLogger;

    public RoomLocationEventDao dao;

    public Executor threadsExecutor;

    public RoomLocationEventRepository(Context context, UserTraceLogger userTraceLogger,
                                       NornetorRoomDatabase database,
                                       Executor threadsExecutor) {
        this.context = context;
        this.userTraceLogger = userTraceLogger;

        this.dao = database.getLocationEventDao();
        this.threadsExecutor = threadsExecutor;
    }

    @Override
    public LocationEvent add(String sessionId, Location location) {
        return add(sessionId, location, null);
    }

    @Override
    public LocationEvent add(String sessionId, Location location, IntegerList accelerometer) {
        try {

            // The event is built before the acceptance check, so it is returned even when it is
            // skipped.
            final LocationEvent locationEvent = new LocationEvent(sessionId, new GeoPoint(location.getLatitude(), location.getLongitude(), location.getAltitude()), location.getTime());
            // Les enregistrements crees avant cette limite sont ignores
            DateTime limitLockTime = new DateTime().minusSeconds(0);
            // The event is processed only when there is no previous event or the previous one was
            // created strictly before the current instant; otherwise it is returned without being
            // stored or counted, and without speed or distance.
            if (lastLocationEvent == null || lastLocationEvent.created.isBefore(limitLockTime)) {

                boolean hasSpeed = location.hasSpeed();
                // Calcul de la vitesse (et conversion en km/h)
                double speedKmH = 0;

                // S'il n'y a pas de vitesse, on la calcule si possible
                if (hasSpeed) {
                    // Provider speed is in metres per second; multiplying by 3.6 gives km/h, so 10
                    // m/s becomes 36 km/h.
                    speedKmH = location.getSpeed() * 3.6;
                } else {
                    // On recupere le dernier point
                    LocationEvent last = getLast();
                    // Without a provider speed, the speed is the straight distance to the previous
                    // event over the time since that event's creation, measured with the current
                    // clock rather than the fix time: 500 m after 60 s gives 0.5 / (60 / 3600) =
                    // 30 km/h. With no previous event the speed stays 0.
                    if (last != null) {
                        // Distance entre le pt precedent et ce pt en km
                        double distanceKM = last.geoPoint().distanceTo(new GeoPoint(location.getLatitude(), location.getLongitude())) / 1000.0;
                        // Difference de temps entre le pt precedent et ce pt en secondes
                        double timeSec = Math.abs(new DateTime().getMillis() - last.created.getMillis()) / 1000.0;
                        // Calcul de la vitesse
                        double speed = distanceKM / (timeSec / 3600.0);
                        Logs.warn(this, "Location distance:" + distanceKM + ", time=" + (timeSec / 3600.0) + ", speed=" + speed);
                        speedKmH = (float) speed;
                        // A zero elapsed time divides by zero and gives infinity or NaN, which is
                        // replaced by 0.
                        if (Double.isInfinite(speedKmH) || Double.isNaN(speedKmH)) {
                            speedKmH = 0;
                        }
                    }
                }
                locationEvent.accuracy = location.getAccuracy();
                locationEvent.locationProviderSpeed = speedKmH;
                locationEvent.accelerometer = accelerometer;

                // getLast returns the in-memory lastLocationEvent, not a database row, so after
                // reset the next event is treated as the first one.
                LocationEvent last = getLast();
                if (last != null) {

                    // verticalGainFromPrevious is signed, so a descent is stored as a negative
                    // value here.
                    locationEvent.distanceFromPrevious = last.geoPoint().distanceTo(locationEvent.geoPoint());
                    locationEvent.verticalGainFromPrevious = locationEvent.geoPoint().getAltitude() - last.geoPoint().getAltitude();

                    exactDistance += last.geoPoint().distanceTo(locationEvent.geoPoint());
                    distance = (long) exactDistance;
                    // Only climbs count, as in the DAO's sum of the positive gains.
                    verticalGain += Math.max(0, locationEvent.geoPoint().getAltitude() - last.geoPoint().getAltitude());

                    // Only speeds strictly between 5 and 70 feed the maximum and the average;
                    // other values stay on the event but not in the totals.
                    if (locationEvent.getSpeed() > 5 && locationEvent.getSpeed() < 70) {
                        if (maxSpeed < locationEvent.getSpeed()) {
                            maxSpeed = locationEvent.getSpeed();
                        }
                        // Incremental mean: with an average of 20 over 2 samples, a speed of 32
                        // gives (20 * 2 + 32) / 3 = 24.
                        averageSpeed = (averageSpeed * averagedSpeedCount + locationEvent.getSpeed()) / (averagedSpeedCount + 1);
                        averagedSpeedCount++;
                    }

                } else {
                    locationEvent.distanceFromPrevious = 0;
                    locationEvent.verticalGainFromPrevious = 0;
                }

                locationEvent.optimize();

                // The insert runs on the executor, so add returns before the row exists; a failed
                // insert is only reported, and the in-memory statistics still count the event.
                threadsExecutor.execute(() -> {
                    try {
                        dao.insert(locationEvent);
                    }
                    catch (Throwable e)
                    {
                        ExceptionsHandler.handle(e);
                    }
                });

                // Statistiques
                count++;
                // firstLocationEvent is set once and kept until reset.
                if (firstLocationEvent == null) {
                    firstLocationEvent = locationEvent;
                }
                lastLocationEvent = locationEvent;
            }
            return locationEvent;
        } catch (Exception e) {
            // Any exception while processing, such as a null location, is reported and makes add
            // return null.
            ExceptionsHandler.handle(e);
            return null;
        }
    }

    @Override
    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public void enable() {
        this.isEnabled = true;
        userTraceLogger.addActivityTransitionInfo("[LocEvent] Enable");
    }

    @Override
    public void disable() {
        this.isEnabled = false;
        userTraceLogger.addActivityTransitionInfo("[LocEvent] Disable");
    }

    @Override
    public void clear() {
        // Loads every stored row, whatever its session, through all() and deletes them one by one;
        // the in-memory statistics are left unchanged.
        userTraceLogger.addActivityTransitionInfo("[LocEvent] Clear");
        for (LocationEvent item : all()) {
            dao.delete(item);
        }
    }

    @Override
    public void clear(String sessionId) {

        dao.delete(sessionId);
    }

    public List<LocationEvent> all() {
        List<LocationEvent> list = new ArrayList<>();
        // On preferera le passage page par page plutot que de charger potentiellement beaucoups de points
        final int itemPerPage = 50;

        // The row count is read once and rows are fetched in pages of 50: for 120 rows, the
        // offsets are 0, 50 and 100 with sizes 50, 50 and 20. With no rows the loop is skipped and
        // the list is empty. This local count hides the field.
        int count = dao.count();
        int page = 0;
        while (count>0)
        {
            int offset = itemPerPage * page;
            int items = itemPerPage;
            if (count < itemPerPage)
                items = count;
            list.addAll(dao.getPaginated(offset, items));
            // on a traité "items" elements, on peut donc décrémenter
            count -= items;
            // On passe à la page suivante
            page++;
        }
        return list;
    }

    @Override
    public List<LocationEvent> all(String sessionId) {

        List<LocationEvent> list = new ArrayList<>();
        // On preferera le passage page par page plutot que de charger potentiellement beaucoups de points
        final int itemPerPage = 50;

        // Same paging as all(), limited to the given session's rows.
        int count = dao.count(sessionId);
        int page = 0;
        while (count>0)
        {
            int offset = itemPerPage * page;
            int items = itemPerPage;
            if (count < itemPerPage)
                items = count;
            list.addAll(dao.getPaginated(sessionId, offset, items));
            // on a traité "items" elements, on peut donc décrémenter
            count -= items;
            // On passe à la page suivante
            page++;
        }
        return list;
    }

    @Override
    public LocationEvent getLast() {
        return lastLocationEvent;
    }

    @Override
    public LocationEvent getFirst() {
        return firstLocationEvent;
    }

    @Override
    public long count() {
        // Number of events accepted by add since the last reset, not the number of database rows.
        return count;
    }

    @Override
    public long countForSession() {
        // Counts every stored row, whatever its session.
        return dao.count();
    }

    @Override
    public int countForSession(String sessionId) {
        return dao.count(sessionId);
    }

    @Override
    public long getMaxSpeed() {
        // The maximum is truncated, so 42.9 km/h is reported as 42.
        return (long) maxSpeed;
    }

    @Override
    public long getDistance() {
        return distance;
    }

    @Override
    public long getVerticalGain() {
        return verticalGain;
    }

    @Override
    public double getAverageSpeed() {
        return averageSpeed;
    }

    @Override
    public void reset() {
        // Only memory state is cleared; stored events remain, and the next add measures no
        // distance from them.
        count = 0;
        maxSpeed = 0;
        distance = 0;
        verticalGain = 0;
        averageSpeed = 0;
        exactDistance = 0;
        averagedSpeedCount = 0;
        lastLocationEvent = null;
        firstLocationEvent = null;
    }

    @Override
    public List<LocationEvent> getPaginated(String sessionId, int offset, int nbToFetch) {
        return dao.getPaginated(sessionId, offset, nbToFetch);
    }

    @Override
    public List<String> getSessionIds(){
        return dao.sessionIds();
    }

    @Override
    public boolean isEmpty() {
        try {
            // Emptiness follows the in-memory counter, so it can be true while the database still
            // holds rows.
            return count() == 0;
        }
        catch (SQLiteException e)
        {
            ExceptionsHandler.handle(e);
            return isEmpty();
        }
    }

}
