/*
 * Persistable, serializable bike parking record holding coordinates plus details such as shelter,
 * capacity, payment, network and website. getPoint lazily builds a cached GeoPoint from the
 * coordinates. isCondensed, getProvider and isStation derive flags from code and network.
 * completeWith lets a coordinates-only record take on the details of a fuller one.
 */
package fr.nornetor.core.parkings;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Strings;

import java.io.Serializable;

public class BikeParking extends BaseModel implements Serializable {

    public enum Provider {

        BICIBOX,
        VELIGO,
        VELOCITY

    }

    // ==================
    // === Attributes ===
    // ==================

    public long id; // id de la base
    public double latitude;
    public double longitude;
    public String code; // empty for condensed parkings
    public boolean isSheltered; // indication of whether or not the stand is covered
    public boolean isStation; // indicates whether this is a station or not
    public boolean isPaying; // indicated whether the stand is paying or not
    public String network; // the stand network if it is a station
    public String website; // the stand website if any
    public int capacity; // the stand capacity

    /**
     * Cached by getPoint and never rebuilt, so changing latitude or longitude afterwards leaves it
     * stale; toString shows null here until getPoint has run.
     */
    public GeoPoint location; // derivatives

    public GeoPoint getPoint() {
        if (location == null) {
            location = new GeoPoint(latitude, longitude);
        }
        return location;
    }

    public boolean isCondensed() {
        return Strings.isNullOrEmpty(code);
    }

    public boolean hasWebsite() {
        return !Strings.isNullOrEmpty(website);
    }

    /**
     * Matches the lower-cased network against fixed names, so "Bicibox" and "BICIBOX" both give
     * BICIBOX, and the "véligo" case needs the accented é. A null, empty or unlisted network
     * yields null.
     */
    public Provider getProvider() {
        String logString = "Provider : " + network;
        if (Strings.isNullOrEmpty(network)) {
            return null;
        }
        switch(network.toLowerCase()) {
            case "bicibox": return Provider.BICIBOX;
            case "véligo": return Provider.VELIGO;
            case "velocity": return Provider.VELOCITY;
            default: return null;
        }
    }

    /**
     * True only when the stored flag is set and the network maps to a known Provider, so a station
     * on an unlisted network reports false.
     */
    public boolean isStation() {
        String logString = "isStation=" + isStation + ", provider=" + network + "-" + getProvider() + ", website=" + website + "-" + hasWebsite();
        return isStation && getProvider() != null;
    }

    /**
     * Copies the descriptive fields only; id, latitude, longitude and the cached location stay as
     * they were. A null argument leaves everything unchanged.
     */
    public void completeWith(BikeParking parking) {
        if (parking != null) {
            this.code = parking.code;
            this.isSheltered = parking.isSheltered;
            this.capacity = parking.capacity;
            this.isStation = parking.isStation;
            this.isPaying = parking.isPaying;
            this.network = parking.network;
            this.website = parking.website;
        }
    }

    @Override
    public String toString() {
        return "BikeParking{" +
                "id=" + id +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", code='" + code + '\'' +
                ", isSheltered=" + isSheltered +
                ", isStation=" + isStation +
                ", isPaying=" + isPaying +
                ", network='" + network + '\'' +
                ", website='" + website + '\'' +
                ", capacity=" + capacity +
                ", location=" + location +
                '}';
    }
}
