package fr.nornetor.core.rides;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.common.AreaWide;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.Photo;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Strings;

import java.io.Serializable;

public class RideSet extends BaseModel implements Serializable {

  // ----------------------------------
  // Attributes
  // ----------------------------------
  public long id;
  public String title;
  public String description;
  public String icon;
  public AreaWide areaWide;
  public long distance;

  public String themePrimaryColor;
  public String themeSecondaryColor;

  public IdList ridesId;

  /** GeoPoint where to display the icon */
  public GeoPoint geoPointIcon;

  public GeoMultiLineString geometryCondensed;

  // Rides in set
  public RideSetCompositionList rides;

  // ----------------------------------
  // Methods
  // ----------------------------------
  @SuppressWarnings("all")
  @Override
  public String toString() {
    return "RideSet{" +
        "type='" + title + '\'' +
        ", id=" + id +
        ", description='" + description + '\'' +
        ", icon='" + icon + '\'' +
        ", areaWide=" + areaWide +
        ", rides=" + rides +
        '}';
  }

  @SuppressWarnings("unused")
  public boolean hasIcon() {
    return !Strings.isNullOrEmpty(icon);
  }

  /**
   * Returns a Photo made from RideSet fields.
   */
  @SuppressWarnings("unused")
  public Photo getPhoto(){
    // The icon is reused as the photo address. Other Photo fields keep their defaults.
    Photo photo = new Photo();
    photo.title = this.title;
    photo.url = this.icon;

    return photo;
  }

  @SuppressWarnings("unused")
  public long getOrderAtoB(long rideId) {
    // rides must not be null, or this loop throws. With duplicate ride ids, the first match wins.
    // The result is -1 when the ride is not in the set.
    for (RideSetComposition rsc : rides) {
      if (rsc.rideId == rideId) {
        return rsc.orderAtob;
      }
    }
    return -1;
  }

  @SuppressWarnings("unused")
  public boolean hasPrevious(long currentRideId){
    for (RideSetComposition rsc : rides) {
      if (rsc.rideId == currentRideId) {
        // A null or empty previous link marks the first ride of the set in a-to-b order.
        return !Strings.isNullOrEmpty(rsc.rideAtobPrevious);
      }
    }
    return false;
  }

  @SuppressWarnings("unused")
  public boolean hasNext(long currentRideId){
    for (RideSetComposition rsc : rides) {
      if (rsc.rideId == currentRideId) {
        // A null or empty next link marks the last ride of the set in a-to-b order.
        return !Strings.isNullOrEmpty(rsc.rideAtobNext);
      }
    }
    return false;
  }

  /**
   * Gets previous ride in a set, in path order (only goes a to b)
   * @param currentRideId
   * @return previous ride id, -1 if the ride is not in the set
   */
  @SuppressWarnings("unused")
  public long getPreviousRideIdAtoB(long currentRideId){
    // Get previous id
    for (RideSetComposition rsc : rides) {
      if (rsc.rideId == currentRideId) {
        // The previous id is stored as text. Long.parseLong throws NumberFormatException on null
        // or empty text, so check hasPrevious first.
        return Long.parseLong(rsc.rideAtobPrevious);
      }
    }
    return -1;
  }

  /**
   * Gets next ride in a set, in path order (only goes a to b)
   * @param currentRideId
   * @return next ride id, -1 if the ride is not in the set
   */
  @SuppressWarnings("unused")
  public long getNextRideIdAtoB(long currentRideId){
    // Get next id
    for (RideSetComposition rsc : rides) {
      if (rsc.rideId == currentRideId) {
        // This throws NumberFormatException for the last ride, whose next link is null or empty,
        // so check hasNext first.
        return Long.parseLong(rsc.rideAtobNext);
      }
    }
    return -1;
  }

  /**
   * Whether the title, the rides list or the condensed geometry is missing
   */
  public boolean isCondensed() {
    // Any one missing piece is enough to count the set as condensed.
    return (Strings.isNullOrEmpty(title) || rides == null || geometryCondensed == null);
  }

  public RideSetCompositionList getRides() {
    return rides;
  }

  public void setRides(RideSetCompositionList rides) {
    this.rides = rides;
  }
}
