/*
 * Holds one user-made point annotation as a DBFlow model that can also be serialized. It links the
 * annotation by id to a saved itinerary, a trip step, a ride and a POI, and carries its own title,
 * contact details, photos, categories and location. The helper methods treat the first entry of
 * the photo list as the main photo and choose which of two link fields to expose.
 */
package fr.nornetor.core.usertrips;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.Photo;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Strings;

import java.io.Serializable;

public class UserPoiAnnotation extends BaseModel implements Serializable {

    public long id;

    public long savedItineraryId;

    public long userTripStepId;

    public long rideId;

    public long poiId;

    public String title;

    public String description;

    public PhotoList photos;

    public GeoPoint geoPoint;

    public String email;

    public String phone;

    public String urlDetails;

    public String web;

    public IdList categories;

    public boolean isAccommodation;

    /**
     * True only when the list exists and has at least one entry; the three photo getters below
     * rely on this check before reading index 0.
     */
    public boolean hasPhoto() {
        return photos != null && photos.size() > 0;
    }

    public String getMainPhotoThumbnail() {
        if (hasPhoto())
            return photos.get(0).thumbnail;
        else
            return null;
    }

    public String getPhotoUrl() {
        if (hasPhoto())
            return photos.get(0).url;
        else
            return null;
    }

    /**
     * Returns the first photo itself, or null when there is none, the same rule the thumbnail and
     * URL getters use.
     */
    public Photo getPhoto() {
        if (hasPhoto())
            return photos.get(0);
        else
            return null;
    }

    /**
     * Prefers web when it is neither null nor empty, and otherwise falls back to urlDetails, which
     * may itself be null.
     */
    public String url() {
        if (!Strings.isNullOrEmpty(web))
            return web;
        else
            return urlDetails;
    }

    @Override
    public String toString() {
        return "UserPoiAnnotation{" +
                "id=" + id +
                ", savedItineraryId=" + savedItineraryId +
                ", userTripStepId=" + userTripStepId +
                ", rideId=" + rideId +
                ", poiId=" + poiId +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", photos=" + photos +
                ", geoPoint=" + geoPoint +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", urlDetails='" + urlDetails + '\'' +
                ", web='" + web + '\'' +
                ", categories=" + categories +
                ", isAccommodation=" + isAccommodation +
                '}';
    }

    /**
     * Zero counts as a POI here, and a long field starts at 0, so a new annotation reports true
     * unless poiId is set negative.
     */
    public boolean isPoi() {
        return this.poiId >= 0;
    }

}
