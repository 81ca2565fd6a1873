package fr.nornetor.core.geolocation.history;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import fr.nornetor.core.common.IntegerList;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Doubles;

import org.joda.time.DateTime;

@Entity
public class LocationEvent {

    /**
     * Grouping key used by the DAO's per-session delete, count and pagination.
     */
    public String sessionId;

    public DateTime created;

    public double latitude;

    public double longitude;

    public double altitude;

    public double accuracy;

    public double distanceFromPrevious;

    /**
     * The DAO sums only positive values of this field, so descents do not reduce the total gain.
     */
    public double verticalGainFromPrevious;

    public double locationProviderSpeed;

    public IntegerList accelerometer;

    /**
     * Left at 0 so that Room assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;

    public LocationEvent() {

    }


    @Ignore
    public LocationEvent(final String sessionId, GeoPoint matchingGeoPoint, long timestamp) {
        this.sessionId = sessionId;
        this.created = new DateTime();
        this.latitude = matchingGeoPoint.getLatitude();
        this.longitude = matchingGeoPoint.getLongitude();
        this.altitude = matchingGeoPoint.getAltitude();
        this.accuracy = 0.0;
        this.distanceFromPrevious = 0.0;
        this.locationProviderSpeed = 0.0;
    }

    public double getSpeed() {
        return locationProviderSpeed;
    }

    @Override
    public String toString() {
        return "LocationEvent{" +
                "session=" + sessionId +
                ", created=" + created +
                ", location=(" + latitude + "," + longitude + ")" +
                ", accuracy=" + accuracy +
                ", distanceFromPrevious=" + distanceFromPrevious +
                ", locationProviderSpeed=" + locationProviderSpeed +
                ", accelerometer=" + (accelerometer != null ? accelerometer.size() : "null") +
                '}';
    }

    public String toCSV() {
        // Fields are separated by ';': the export time and the created time, both as "dd/MM
        // HH:mm:ss", then longitude before latitude, then speed and accuracy.
        return new DateTime().toString("dd/MM HH:mm:ss") + ";" + created.toString("dd/MM HH:mm:ss") + ";" + longitude + ";" + latitude + ";" + getSpeed() + ";" + accuracy;
    }

    /**
     * Calls Doubles.precise with 7 for the coordinates, 2 for distance and gain, and 1 for speed
     * and accuracy. Altitude is left unchanged.
     */
    public void optimize() {
        this.latitude = Doubles.precise(this.latitude, 7);
        this.longitude = Doubles.precise(this.longitude, 7);
        this.distanceFromPrevious = Doubles.precise(this.distanceFromPrevious, 2);
        this.verticalGainFromPrevious = Doubles.precise(this.verticalGainFromPrevious, 2);
        this.locationProviderSpeed = Doubles.precise(this.locationProviderSpeed, 1);
        this.accuracy = Doubles.precise(this.accuracy, 1);
    }

    public GeoPoint geoPoint() {
        return new GeoPoint(this.latitude, this.longitude, this.altitude);
    }
}
