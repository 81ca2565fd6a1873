/*
 * Holds one ride as a DBFlow model that is also Serializable: start point A and end point B with
 * titles and coordinates, a center, the route in each direction, themes, POIs, steps, media,
 * photos and a condensed geometry. The has* methods return false for absent points and for null or
 * empty lists, so callers can test before reading. getMainPhoto and getMainPhotoThumbnail use
 * hasPhoto so they read the first photo only when one exists. distanceTo measures from point A and
 * getBounds uses the condensed geometry, so both need those fields set.
 */
package fr.nornetor.core.rides;

import com.raizlabs.android.dbflow.structure.BaseModel;

import fr.nornetor.core.common.AreaWide;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.MediaList;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.engine.Bounds;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.GeoPoint;
import fr.nornetor.core.utils.Strings;

import java.io.Serializable;

/**
 * Model defining a ride.
 *
 */
public class Ride extends BaseModel implements Serializable {

  // ----------------------------------
  // Attributes
  // ----------------------------------
  public long id;
  public RideDifficulty difficulty;
  /**
   * Route reference for the A-to-B direction; SimpleRideManager collects it together with
   * route_btoa as an itinerary url.
   */
  public String route_atob;
  public String route_btoa;
  public int distance;
  public int duration;
  public String title;
  public String title_sanitized;
  public String description;
  public boolean is_loop;
  public boolean is_highlighted;
  public String url_details;
  public String icon;
  public AreaWide area_wide;
  public String geo_point_a_title;
  public double latitude_a;
  public double longitude_a;
  /**
   * hasStart and distanceTo look only at this object and not at latitude_a and longitude_a, so it
   * must be set for them even when the doubles are filled.
   */
  public GeoPoint geo_point_a;
  public String geo_point_b_title;
  public double latitude_b;
  public double longitude_b;
  public GeoPoint geo_point_b;
  public GeoPoint geo_point_center;
  public double latitude_center;
  public double longitude_center;
  public IdList themes;
  public String theme_primary_color;
  public String theme_secondary_color;
  public IdList pois;
  public RideStepList steps;
  public MediaList medias;
  public PhotoList photos;
  public int route_duration;
  /**
   * Null makes isCondensed return true and leaves getBounds unusable.
   */
  public GeoMultiLineString geometry_condensed;

  // ----------------------------------
  // Methods
  // ----------------------------------
  @SuppressWarnings("unused")
  public boolean hasStep() {
    // False both for a null list and for an empty one, so callers can skip the null check.
    return (steps != null && steps.size() > 0);
  }

  @SuppressWarnings("unused")
  public boolean hasPoi() {
    return (pois != null && pois.size() > 0);
  }

  @SuppressWarnings("unused")
  public boolean hasPhoto() {
    return (photos != null && photos.size() > 0);
  }

  @SuppressWarnings("unused")
  public boolean hasStart() {
    return (geo_point_a != null);
  }

  @SuppressWarnings("unused")
  public boolean hasEnd() {
    return (geo_point_b != null);
  }

  /**
   * Check if condensed geometry is null. In that case, the ride is "condensed"
   * @return true if condensed
   */
  @SuppressWarnings("unused")
  public boolean isCondensed() {
    return (geometry_condensed == null);
  }

  @SuppressWarnings("unused")
  public String getMainPhoto() {
    if (hasPhoto()) {
      // The first photo counts as the main one; hasPhoto guarantees that index 0 exists.
      return photos.get(0).url;
    } else {
      return null;
    }
  }

  @SuppressWarnings("unused")
  public String getMainPhotoThumbnail() {
    if (hasPhoto()) {
      return photos.get(0).thumbnail;
    } else {
      return null;
    }
  }

  /**
   * Compute distance from the ride start point to a geopoint.
   */
  public double distanceTo(GeoPoint geoPoint) {
    // Requires geo_point_a to be set, that is hasStart true; the result is whatever
    // GeoPoint.distanceTo returns, in its unit.
    return geo_point_a.distanceTo(geoPoint);
  }

  @SuppressWarnings("all")
  @Override
  public String toString() {
    // The description is cut to its first 50 characters, so an 80-character text prints only 50; a
    // null or empty description prints as it is.
    return "Ride{" +
        "id=" + id +
        ", difficulty=" + difficulty +
        ", route_atob=" + route_atob +
        ", route_btoa=" + route_btoa +
        ", distance=" + distance +
        ", duration=" + duration +
        ", type='" + title + '\'' +
        ", description='" + (Strings.isNullOrEmpty(description) ? description : (description.length() > 50 ? description.substring(0, 50) : description)) + '\'' +
        ", is_loop=" + is_loop +
        ", is_highlighted=" + is_highlighted +
        ", url_details='" + url_details + '\'' +
        ", icon='" + icon + '\'' +
        ", area_wide=" + area_wide +
        ", geo_point_a_title='" + geo_point_a_title + '\'' +
        ", geo_point_a=" + geo_point_a +
        ", geo_point_b_title='" + geo_point_b_title + '\'' +
        ", geo_point_b=" + geo_point_b +
        ", geo_point_center=" + geo_point_center +
        ", themes=" + themes +
        ", pois=" + pois +
        ", steps=" + steps +
        ", medias=" + medias +
        ", photos=" + photos +
        ", theme_primary_color='" + theme_primary_color + '\'' +
        ", theme_secondary_color='" + theme_secondary_color + '\'' +
        ", geometry_condensed=" + geometry_condensed + " points" +
        '}';
  }

  /**
   * Build bounds from {@link #geometry_condensed}. All points define a whole ride so it includes start and end points.
   */
  public Bounds getBounds() {
    // Requires geometry_condensed to be non-null, that is isCondensed false.
    return new Bounds(geometry_condensed.getBounds());
  }
}
