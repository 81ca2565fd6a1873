/*
 * Represents one bike station: its identity, coordinates, labels and a snapshot of its
 * availability, persisted through the DBFlow BaseModel and Serializable. Availability is refreshed
 * by copying a BikeStationAvailability into the station, which also stamps the update time.
 * isUpToDate treats that snapshot as fresh for five minutes after the stamp. Equality and hashing
 * use only id, so two instances with the same id are equal whatever their other fields hold.
 */
package fr.nornetor.core.bikestations;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;

import java.io.Serializable;
import java.util.Objects;

import org.joda.time.DateTime;

public class BikeStation extends BaseModel implements Serializable {

    // ID
    public Long id;
    public String number;

    // Specific fields
    public double latitude;
    public double longitude;

    public String label_sanitized;
    public String label;

    public String address;
    public String groupLabel;
    public DateTime updated;
    // Availability fields
    public int capacity;
    public int availableBikes;
    public int availablePlaces;
    public Status status;

    // Commun fields
    public boolean isBonus;
    public boolean isPos;
    public String providerId;

    public BikeStation() {
    }

    public void updateAvailability(BikeStationAvailability bikeStationAvailability) {
        // A null availability leaves every field unchanged.
        if (bikeStationAvailability != null) {
            this.capacity = bikeStationAvailability.capacity;
            this.availableBikes = bikeStationAvailability.availableBikes;
            this.availablePlaces = bikeStationAvailability.availablePlaces;
            this.status = bikeStationAvailability.status;
            // A missing update time is replaced by the current time, so the station counts as up
            // to date right after the copy.
            this.updated = bikeStationAvailability.updated == null ? new DateTime() : bikeStationAvailability.updated;
        }
    }

    @Override
    public String toString() {
        return "BikeStation{" +
                "id=" + id +
                ", number='" + number + '\'' +
                ", label='" + label + '\'' +
                ", address='" + address + '\'' +
                ", groupLabel='" + groupLabel + '\'' +
                ", location=" + location +
                ", updated=" + updated +
                ", capacity=" + capacity +
                ", availableBikes=" + availableBikes +
                ", availablePlaces=" + availablePlaces +
                ", status=" + status +
                ", isBonus=" + isBonus +
                ", isPos=" + isPos +
                ", providerId=" + providerId +
                '}';
    }

    public enum Status {
        OPEN, CLOSED;
    }

    /**
     * Built lazily from latitude and longitude on the first getPoint call and then cached. Later
     * coordinate changes do not rebuild it, and toString prints null until getPoint has run.
     */
    public GeoPoint location;

    public GeoPoint getPoint() {
        if (location == null) {
            location = new GeoPoint(this.latitude, this.longitude);
        }
        return location;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BikeStation)) return false;
        BikeStation station = (BikeStation) o;
        return Objects.equals(id, station.id);
    }

    public boolean isUpToDate() {
        // Example: updated 4 minutes ago is up to date and 6 minutes ago is not; a null time is
        // never up to date.
        return this.updated != null && this.updated.isAfter(new DateTime().minusMinutes(5));
    }

    public GeoAddress toGeoAddress() {
        GeoAddress geoAddress = new GeoAddress(this.label, this.latitude, this.longitude);
        geoAddress.setIdBikeStation(this.id);
        return geoAddress;
    }

    @Override
    public int hashCode() {
        if (id == null) {
            return 0;
        }
        // Folds the 64-bit id into an int the same way Long.hashCode does. A null id returns 0,
        // which agrees with equals treating two null ids as equal.
        return (int) (id ^ (id >>> 32));
    }
}
