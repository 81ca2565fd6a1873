package fr.nornetor.core.rides;

import fr.nornetor.core.common.MediaList;
import fr.nornetor.core.common.Photo;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Strings;

import java.io.Serializable;

/**
 * Model defining a step of a ride.
 *
 */
public class RideStep implements Serializable {

  //-----------------------------------------------
  // Attributes
  //-----------------------------------------------
  public long id;
  public int order;
  /** POI id associated to the step */
  public long poiId;
  public String title;
  public PhotoList photos;
  public MediaList medias;
  public String description;
  public GeoPoint geoPoint;

  //-----------------------------------------------
  // Methods
  //-----------------------------------------------
  @SuppressWarnings("all")
  @Override
  public String toString() {
    return "RideStep{" +
        "id=" + id +
        ", index=" + order +
        ", poiId=" + poiId +
        ", type='" + title + '\'' +
        ", photos=" + (photos == null ? 0 : photos) +
        ", medias=" + (medias == null ? 0 : medias) +
        ", description='" + (Strings.isNullOrEmpty(description) ? description : (description.length() > 50 ? description.substring(0, 50) : description)) + '\'' +
        ", geoPoint=" + geoPoint +
        '}';
  }

  /**
   * Whether photos are not null and not empty
   */
  @SuppressWarnings("all")
  public boolean hasPhoto() {
    // A null list and an empty list both count as having no photo.
    return photos != null && photos.size() > 0;
  }

  /**
   * Get first photo address if photos list is not null and not empty
   */
  @SuppressWarnings("unused")
  public String getPhotoUrl() {
    if (hasPhoto()) {
      // The first photo stands for the step; null is returned when there is none.
      return photos.get(0).url;
    }
    return null;
  }

  @SuppressWarnings("unused")
  public Photo getPhoto() {
    if (hasPhoto()) {
      return photos.get(0);
    }
    return null;
  }

}
