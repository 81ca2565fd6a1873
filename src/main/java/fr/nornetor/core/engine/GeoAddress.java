/*
 * Describes a place: address text, an optional title, coordinates, optional ids of a point of
 * interest, bike station or ride, and home, work and favorite flags. type separates a real address
 * from the user's current position. getTitle picks display text from title, address, then type.
 * Validity and the need for reverse geocoding depend on whether coordinates are set. equals and
 * hashCode cover coordinates, texts, type and ids, but not the flags.
 */
package fr.nornetor.core.engine;

import android.content.Context;

import fr.nornetor.core.utils.Strings;
import fr.macs.tourism.R;

import java.io.Serializable;
import java.util.Objects;

public class GeoAddress implements Serializable {

    /**
     * Null or empty means no address, and getTitle then falls back.
     */
    public String address;

    public double latitude = 0.0d;
    public double longitude = 0.0d;
    public double altitude = 0.0d;

    /**
     * Ids are stored as strings, filled from longs by the setters.
     */
    public String idPoi;
    public String idBikeStation;
    public String idRide;
    public String title;

    /**
     * These flags are left out of equals and hashCode.
     */
    public boolean isHome;
    public boolean isWork;
    public boolean isFavorite;

    public enum Type {
        REAL_ADDRESS,
        MY_LOCATION,
    }

    public Type type;

    /**
     * Uses empty strings rather than null, and zero coordinates leave the result invalid until
     * coordinates are set.
     */
    public GeoAddress() {
        address = "";
        title = "";
        latitude = 0.0d;
        longitude = 0.0d;
        altitude = 0.0d;
        type = Type.REAL_ADDRESS;
    }

    public GeoAddress(String address, GeoPoint geoPoint) {
        this(address, geoPoint.getLatitude(), geoPoint.getLongitude(), geoPoint.getAltitude());
    }

    public GeoAddress(GeoPoint geoPoint) {
        this("", geoPoint);
    }

    public GeoAddress(String addrTitle, double lat, double lng, double alt) {
        this.address = addrTitle;
        this.title = "";
        this.latitude = lat;
        this.longitude = lng;
        this.altitude = alt;
        this.type = Type.REAL_ADDRESS;
    }

    public GeoAddress(String addressTitle, double lat, double lng) {
        this(addressTitle, lat, lng, 0d);
    }

    /**
     * Coordinates stay 0, so only MY_LOCATION makes such an object valid.
     */
    public GeoAddress(String addressTitle, GeoAddress.Type type) {
        this.type = type;
        this.address = addressTitle;
        this.title = "";
    }

    public void setType(GeoAddress.Type type) {
        this.type = type;
    }

    /**
     * Null address and zero coordinates make hasAddress, hasGeoLocation and isValid all false.
     */
    public static GeoAddress getEmpty() {
        return new GeoAddress(null, 0d, 0d);
    }

    public static GeoAddress currentLocation() {
        return new GeoAddress(null, Type.MY_LOCATION);
    }

    public String getAddress() {
        return address;
    }

    /**
     * With a null context, MY_LOCATION returns the enum name. The unknown-address branch reads its
     * string from c.
     */
    public String getTitle(Context c) {
        if (hasTitle()) {
            return title;
        } else if (hasAddress()) {
            return address;
        } else {
            if (type == Type.MY_LOCATION) {
                return c == null ? type.name() : c.getString(R.string.common_location_current);
            } else {
                return c.getString(R.string.common_unknownAddress);
            }
        }
    }

    public void setTitle(String s) {
        title = s;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAltitude(double d) {
        altitude = d;
    }

    public double getAltitude() {
        return altitude;
    }

    /**
     * True only when the object is not the current location, has coordinates and has no address
     * text.
     */
    public boolean needReverseGeocoding(Context c) {
        return !isCurrentLocation() && !hasAddress() && hasGeoLocation();
    }

    public boolean isCurrentLocation() {
        return type == Type.MY_LOCATION;
    }

    public boolean isBikeStation() {
        return !Strings.isNullOrEmpty(idBikeStation);
    }

    public boolean hasAddress() {
        return !Strings.isNullOrEmpty(address);
    }

    public boolean hasTitle() {
        return !Strings.isNullOrEmpty(title);
    }

    /**
     * Either coordinate exactly 0 counts as unset, so a point on the equator or the prime meridian
     * reports no location.
     */
    public boolean hasGeoLocation() {
        return latitude != 0 && longitude != 0;
    }

    /**
     * Long.parseLong throws NumberFormatException for a null or non-numeric id, so check
     * isBikeStation first.
     */
    public long getIdBikeStation() {
        return Long.parseLong(idBikeStation);
    }

    public String getIdRide() {
        return idRide;
    }

    public String getIdPoi() {
        return idPoi;
    }

    public void setIdPoi(long idPoi) {
        this.idPoi = String.valueOf(idPoi);
    }

    public void setIdBikeStation(long idBikeStation) {
        this.idBikeStation = String.valueOf(idBikeStation);
    }

    public void setIdRide(long id) {
        this.idRide = String.valueOf(id);
    }

    public boolean isHome() {
        return isHome;
    }

    public boolean isWork() {
        return isWork;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setIsHome(boolean isHome) {
        this.isHome = isHome;
    }

    public void setIsWork(boolean isWork) {
        this.isWork = isWork;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    /**
     * A MY_LOCATION entry needs no coordinates; any other entry needs both to be non-zero.
     */
    public boolean isValid() {
        return hasGeoLocation() || type == Type.MY_LOCATION;
    }

    public GeoPoint toGeoPoint() {
        return new GeoPoint(latitude, longitude, altitude);
    }

    /**
     * Clearing both strings makes getTitle fall through to the current-location label.
     */
    public void setAsCurrentLocation() {
        address = null;
        title = null;
        type = Type.MY_LOCATION;
    }

    /**
     * Type and coordinates are kept. A REAL_ADDRESS with coordinates then needs reverse geocoding
     * again and shows the unknown-address label.
     */
    public void setAsUnknownAddress() {
        address = null;
        title = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GeoAddress)) return false;

        GeoAddress address1 = (GeoAddress) o;

        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // doubleToLongBits in hashCode.
        if (Double.compare(address1.latitude, latitude) != 0) return false;
        if (Double.compare(address1.longitude, longitude) != 0) return false;
        if (Double.compare(address1.altitude, altitude) != 0) return false;
        if (!Objects.equals(title, address1.title)) return false;
        if (!Objects.equals(address, address1.address)) return false;
        if (type != address1.type) return false;
        if (!Objects.equals(idPoi, address1.idPoi)) return false;
        if (!Objects.equals(idBikeStation, address1.idBikeStation))
            return false;
        return Objects.equals(idRide, address1.idRide);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal objects get equal hashes.
        int result;
        long temp;
        result = (title != null ? title.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        temp = Double.doubleToLongBits(latitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(altitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (idPoi != null ? idPoi.hashCode() : 0);
        result = 31 * result + (idBikeStation != null ? idBikeStation.hashCode() : 0);
        result = 31 * result + (idRide != null ? idRide.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Empty parts are left out, and coordinates appear only when hasGeoLocation is true.
        final StringBuilder sb = new StringBuilder("GeoAddress{");
        sb.append("type='").append(type).append('\'');
        if (!Strings.isNullOrEmpty(title)) {
            sb.append(", title='").append(title).append('\'');
        }
        if (!Strings.isNullOrEmpty(address)) {
            sb.append(", address='").append(address).append('\'');
        }
        if (hasGeoLocation()) {
            sb.append(", lat:").append(latitude);
            sb.append(", lon:").append(longitude);
            sb.append(", alt=").append(altitude);
        }
        if (!Strings.isNullOrEmpty(idPoi)) {
            sb.append(", idPoi='").append(idPoi).append('\'');
        }
        if (!Strings.isNullOrEmpty(idRide)) {
            sb.append(", idRide='").append(idRide).append('\'');
        }
        if (!Strings.isNullOrEmpty(idBikeStation)) {
            sb.append(", idBikeStation='").append(idBikeStation).append('\'');
        }
        sb.append('}');
        return sb.toString();
    }
}
