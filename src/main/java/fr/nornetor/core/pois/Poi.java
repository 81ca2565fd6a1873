/*
 * Persistable, serializable point of interest with contact details, coordinates, category and
 * label id lists, optional start and end dates, and photos. getPoint and toGeoAddress turn the
 * coordinates into engine geometry, the latter labelled with the title. A record with no title
 * counts as condensed. completeWith fills such a record from a fuller one while keeping its own id
 * and position.
 */
package fr.nornetor.core.pois;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.Photo;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.engine.GeoAddress;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Strings;

import java.io.Serializable;

import org.joda.time.DateTime;

public class Poi extends BaseModel implements Serializable {

    // ==================
    // === Attributes ===
    // ==================

    public Long id;
    public String title;
    public String title_sanitized;
    public String description;
    public String address;
    public String phone;
    public String email;
    public String web;
    public String city;
    public String urlDetails;
    public double latitude;
    public double longitude;

    public IdList categories = null;
    public DateTime startDate = null;
    public DateTime endDate = null;
    public PhotoList photos = null;

    public IdList labels = null;

    /**
     * Built lazily by getPoint and never refreshed, so later coordinate changes leave it stale.
     */
    public GeoPoint location; // derivatives

    // =======================
    // === Getters/Setters ===
    // =======================

    public boolean hasPhoto() {
        // False when photos is null or empty.
        return !(photos == null || photos.size() <= 0);
    }

    public boolean isCondensed() {
        // A null or empty title is the only test; other fields are not checked.
        return Strings.isNullOrEmpty(title);
    }

    /**
     * Uses the first photo of the list; returns null when there are none, or when that photo has
     * no thumbnail.
     */
    public String getMainPhotoThumbnail() {
        if (hasPhoto()) {
            Photo photo = photos.get(0);
            return photo.thumbnail;
        }
        return null;
    }

    @Override
    public String toString() {
        // Prints title under the label type, and leaves out title_sanitized, the coordinates and
        // location.
        return "Poi{" +
                "id=" + id +
                ", type='" + title + '\'' +
                ", description='" + description + '\'' +
                ", address='" + address + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", web='" + web + '\'' +
                ", city='" + city + '\'' +
                ", urlDetails='" + urlDetails + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", photos=" + photos +
                ", categories=" + categories +
                ", labels=" + labels +
                '}';
    }

    public GeoAddress toGeoAddress() {
        return new GeoAddress(this.title, this.latitude, this.longitude);
    }

    public GeoPoint getPoint() {
        if (location == null) {
            location = new GeoPoint(latitude, longitude);
        }
        return location;
    }

    /**
     * Assigns every descriptive field from poi, including nulls, so missing values overwrite
     * existing ones. Lists and dates are shared by reference rather than copied. id, latitude,
     * longitude and location are kept. A null argument changes nothing.
     */
    public void completeWith(Poi poi) {
        if (poi != null) {
            title_sanitized = poi.title_sanitized;
            title = poi.title;
            description = poi.description;
            address = poi.address;
            phone = poi.phone;
            email = poi.email;
            web = poi.web;
            city = poi.city;
            urlDetails = poi.urlDetails;
            photos = poi.photos;

            categories = poi.categories;
            labels = poi.labels;
            startDate = poi.startDate;
            endDate = poi.endDate;
        }
    }

}
