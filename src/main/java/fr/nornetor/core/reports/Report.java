/*
 * Holds one report as a persistable, serializable model: where it is, its status, type and source
 * identifiers, photo path, text and dates. Helper methods derive display values from these fields.
 * They build a short creation date and a lazily cached point. They also build a photo list of zero
 * or one entry from the single photo field and the description.
 */
package fr.nornetor.core.reports;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.common.Photo;
import fr.nornetor.core.common.PublicationStatus;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Strings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class Report extends BaseModel implements Serializable {

    public String localId;

    public Long id;

    public String creator;

    public DateTime created;

    public DateTime updated;

    public double latitude;

    public double longitude;

    public GeoPoint geoPoint;

    public ReportStatus status;

    /**
     * Empty or null means no photo for hasPhoto, toPhoto and getPhotos; the upload worker reads a
     * non-empty value as a local file path.
     */
    public String photo;

    public long reportTypeId;

    public String description;

    public String osmNoteId;

    public String computedRouteId;

    public String source;

    public DateTime startDate;

    public DateTime endDate;

    public String tags;

    public PublicationStatus publicationStatus;

    public String address;

    /**
     * Zero or a negative value means the report has no source, as hasSource checks.
     */
    public int reportSourceId;

    @Override
    public String toString() {
        return "Report{" +
                "id='" + id + '\'' +
                ", creator='" + creator + '\'' +
                ", created='" + created + '\'' +
                ", updated='" + updated + '\'' +
                ", status=" + status +
                ", photo='" + photo + '\'' +
                ", type=" + reportTypeId +
                ", description='" + description + '\'' +
                ", osmNoteId='" + osmNoteId + '\'' +
                ", computedRouteId='" + computedRouteId + '\'' +
                ", source='" + source + '\'' +
                ", tags='" + tags + '\'' +
                ", location=" + geoPoint +
                '}';
    }

    /**
     * Formats the creation date as day then full month name, for example 5 March in an English
     * default locale, and returns an empty string when created is null instead of failing.
     */
    public String getFormattedCreated() {
        if (created != null)
            return created.toString("d MMMM");
        else
            return "";
    }

    public DateTime getCreated() {
        return created;
    }

    public boolean hasPhoto() {
        return !Strings.isNullOrEmpty(photo);
    }

    public Photo toPhoto() {
        Photo photo = new Photo();
        photo.description = description;
        photo.url = this.photo;
        return photo;
    }

    /**
     * Both the plain closed status and the OSM-closed one count as closed; OPEN and UNKNOWN do
     * not.
     */
    public boolean isClosed() {
        return status == ReportStatus.CLOSED || status == ReportStatus.CLOSED_BY_OSM;
    }

    /**
     * Builds the point from latitude and longitude on the first call and caches it in geoPoint, so
     * once it exists later coordinate changes are not reflected.
     */
    public GeoPoint getPoint() {
        if (geoPoint == null)
            geoPoint = new GeoPoint(latitude, longitude);
        return geoPoint;
    }

    /**
     * Returns a fresh list holding one Photo when a photo is set and an empty list otherwise, so
     * callers can iterate without a null check.
     */
    public List<Photo> getPhotos(){
        List<Photo> photos = new ArrayList<>();
        if (hasPhoto()) {
            photos.add(toPhoto());
        }
        return photos;
    }

    public boolean hasSource() {
        return reportSourceId > 0;
    }

}
