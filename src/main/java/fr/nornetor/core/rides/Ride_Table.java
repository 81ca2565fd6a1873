/*
 * Maps Ride objects to and from the Ride SQLite table through DBFlow's ModelAdapter, with one row
 * per ride keyed by id. Scalars go straight into INTEGER, REAL and TEXT columns, the difficulty
 * and area_wide enums are stored by constant name, and the points, id lists, steps, medias, photos
 * and condensed geometry are turned into TEXT by type converters taken from the DatabaseHolder in
 * the constructor. bindToContentValues and loadFromCursor cover the same columns in the same
 * order, and getPrimaryConditionClause finds a row by id.
 */
package fr.nornetor.core.rides;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import fr.nornetor.core.common.AreaWide;
import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.MediaList;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.engine.GeoMultiLineString;
import fr.nornetor.core.engine.GeoPoint;

/**
 * Table of {@link Ride}, keyed by its id.
 */
public final class Ride_Table extends ModelAdapter<Ride> {
  /**
   * These typed column names are used in DBFlow queries; each must match the names in
   * getCreationQuery, bindToContentValues and loadFromCursor, so a rename has to change all four.
   */
  public static final Property<Long> id = new Property<>("id");
  public static final Property<RideDifficulty> difficulty = new Property<>("difficulty");
  public static final Property<String> route_atob = new Property<>("route_atob");
  public static final Property<String> route_btoa = new Property<>("route_btoa");
  public static final Property<Integer> distance = new Property<>("distance");
  public static final Property<Integer> duration = new Property<>("duration");
  public static final Property<String> title = new Property<>("title");
  public static final Property<String> title_sanitized = new Property<>("title_sanitized");
  public static final Property<String> description = new Property<>("description");
  public static final Property<Boolean> is_loop = new Property<>("is_loop");
  public static final Property<Boolean> is_highlighted = new Property<>("is_highlighted");
  public static final Property<String> url_details = new Property<>("url_details");
  public static final Property<String> icon = new Property<>("icon");
  public static final Property<AreaWide> area_wide = new Property<>("area_wide");
  public static final Property<String> geo_point_a_title = new Property<>("geo_point_a_title");
  /**
   * The start point is stored twice: as the REAL columns latitude_a and longitude_a, which SQL can
   * compare as numbers, and as the converted text in geo_point_a. Each is written from its own
   * field, so the code that fills the Ride must keep them in agreement.
   */
  public static final Property<Double> latitude_a = new Property<>("latitude_a");
  public static final Property<Double> longitude_a = new Property<>("longitude_a");
  public static final Property<GeoPoint> geo_point_a = new Property<>("geo_point_a");
  public static final Property<String> geo_point_b_title = new Property<>("geo_point_b_title");
  public static final Property<Double> latitude_b = new Property<>("latitude_b");
  public static final Property<Double> longitude_b = new Property<>("longitude_b");
  public static final Property<GeoPoint> geo_point_b = new Property<>("geo_point_b");
  /**
   * The center follows the same pattern as points a and b, with a converted GeoPoint column
   * alongside two REAL coordinate columns.
   */
  public static final Property<GeoPoint> geo_point_center = new Property<>("geo_point_center");
  public static final Property<Double> latitude_center = new Property<>("latitude_center");
  public static final Property<Double> longitude_center = new Property<>("longitude_center");
  /**
   * themes and pois are both IdList columns and share the same idListConverter.
   */
  public static final Property<IdList> themes = new Property<>("themes");
  public static final Property<String> theme_primary_color = new Property<>("theme_primary_color");
  public static final Property<String> theme_secondary_color = new Property<>("theme_secondary_color");
  public static final Property<IdList> pois = new Property<>("pois");
  public static final Property<RideStepList> steps = new Property<>("steps");
  public static final Property<MediaList> medias = new Property<>("medias");
  public static final Property<PhotoList> photos = new Property<>("photos");
  public static final Property<Integer> route_duration = new Property<>("route_duration");
  public static final Property<GeoMultiLineString> geometry_condensed = new Property<>("geometry_condensed");

  /**
   * Each converter is fetched once and reused for every row. geoPointConverter serves three
   * columns and idListConverter serves two.
   */
  private final TypeConverter<String, GeoPoint> geoPointConverter;
  private final TypeConverter<String, IdList> idListConverter;
  private final TypeConverter<String, RideStepList> rideStepListConverter;
  private final TypeConverter<String, MediaList> mediaListConverter;
  private final TypeConverter<String, PhotoList> photoListConverter;
  private final TypeConverter<String, GeoMultiLineString> geoMultiLineStringConverter;

  /**
   * The holder must already have a converter registered for GeoPoint, IdList, RideStepList,
   * MediaList, PhotoList and GeoMultiLineString, because the lookups run here, before any row is
   * bound or loaded.
   */
  public Ride_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    geoPointConverter = holder.getTypeConverterForClass(GeoPoint.class);
    idListConverter = holder.getTypeConverterForClass(IdList.class);
    rideStepListConverter = holder.getTypeConverterForClass(RideStepList.class);
    mediaListConverter = holder.getTypeConverterForClass(MediaList.class);
    photoListConverter = holder.getTypeConverterForClass(PhotoList.class);
    geoMultiLineStringConverter = holder.getTypeConverterForClass(GeoMultiLineString.class);
  }

  @Override
  public final Class<Ride> getModelClass() {
    return Ride.class;
  }

  @Override
  public final String getTableName() {
    return "Ride";
  }

  @Override
  public final Ride newInstance() {
    return new Ride();
  }

  @Override
  public final String getCreationQuery() {
    // Booleans go into INTEGER columns, and the enum and converted fields into TEXT. IF NOT EXISTS
    // leaves an existing table as it is, so adding a column here does not change an installed
    // database.
    return "CREATE TABLE IF NOT EXISTS `Ride`(`id` INTEGER, `difficulty` TEXT, "
        + "`route_atob` TEXT, `route_btoa` TEXT, `distance` INTEGER, `duration` INTEGER, "
        + "`title` TEXT, `title_sanitized` TEXT, `description` TEXT, `is_loop` INTEGER, "
        + "`is_highlighted` INTEGER, `url_details` TEXT, `icon` TEXT, `area_wide` TEXT, "
        + "`geo_point_a_title` TEXT, `latitude_a` REAL, `longitude_a` REAL, "
        + "`geo_point_a` TEXT, `geo_point_b_title` TEXT, `latitude_b` REAL, "
        + "`longitude_b` REAL, `geo_point_b` TEXT, `geo_point_center` TEXT, "
        + "`latitude_center` REAL, `longitude_center` REAL, `themes` TEXT, "
        + "`theme_primary_color` TEXT, `theme_secondary_color` TEXT, `pois` TEXT, "
        + "`steps` TEXT, `medias` TEXT, `photos` TEXT, `route_duration` INTEGER, "
        + "`geometry_condensed` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void bindToContentValues(ContentValues values, Ride model) {
    values.put("id", model.id);
    // The difficulty is stored under its enum constant name, or as SQL null when unset; renaming a
    // constant would break loading of rows written earlier.
    values.put("difficulty", model.difficulty != null ? model.difficulty.name() : null);
    values.put("route_atob", model.route_atob);
    values.put("route_btoa", model.route_btoa);
    values.put("distance", model.distance);
    values.put("duration", model.duration);
    values.put("title", model.title);
    values.put("title_sanitized", model.title_sanitized);
    values.put("description", model.description);
    // ContentValues takes the boolean, and SQLite stores it in the INTEGER column as 1 for true
    // and 0 for false; getBooleanOrDefault turns it back into a boolean on load.
    values.put("is_loop", model.is_loop);
    values.put("is_highlighted", model.is_highlighted);
    values.put("url_details", model.url_details);
    values.put("icon", model.icon);
    values.put("area_wide", model.area_wide != null ? model.area_wide.name() : null);
    values.put("geo_point_a_title", model.geo_point_a_title);
    values.put("latitude_a", model.latitude_a);
    values.put("longitude_a", model.longitude_a);
    // Conversion only runs for non-null points; a null point becomes SQL null and never reaches
    // the converter.
    values.put("geo_point_a", model.geo_point_a != null ? geoPointConverter.getDBValue(model.geo_point_a) : null);
    values.put("geo_point_b_title", model.geo_point_b_title);
    values.put("latitude_b", model.latitude_b);
    values.put("longitude_b", model.longitude_b);
    values.put("geo_point_b", model.geo_point_b != null ? geoPointConverter.getDBValue(model.geo_point_b) : null);
    values.put("geo_point_center", model.geo_point_center != null ? geoPointConverter.getDBValue(model.geo_point_center) : null);
    values.put("latitude_center", model.latitude_center);
    values.put("longitude_center", model.longitude_center);
    values.put("themes", model.themes != null ? idListConverter.getDBValue(model.themes) : null);
    values.put("theme_primary_color", model.theme_primary_color);
    values.put("theme_secondary_color", model.theme_secondary_color);
    values.put("pois", model.pois != null ? idListConverter.getDBValue(model.pois) : null);
    // Each list is turned into a single TEXT cell, so changing one step rewrites the whole steps
    // value, and reading it back rebuilds the entire list through the converter.
    values.put("steps", model.steps != null ? rideStepListConverter.getDBValue(model.steps) : null);
    values.put("medias", model.medias != null ? mediaListConverter.getDBValue(model.medias) : null);
    values.put("photos", model.photos != null ? photoListConverter.getDBValue(model.photos) : null);
    values.put("route_duration", model.route_duration);
    values.put("geometry_condensed", model.geometry_condensed != null ? geoMultiLineStringConverter.getDBValue(model.geometry_condensed) : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Ride model) {
    // When a column is missing from the cursor or is null, the model's current value is kept, so a
    // select of only some columns leaves the other fields untouched.
    model.id = cursor.getLongOrDefault("id", model.id);
    // The default here is null instead of the model's value, so valueOf is skipped for an empty
    // column, since it would throw on null. A stored name that matches no RideDifficulty constant
    // still throws IllegalArgumentException.
    String difficultyName = cursor.getStringOrDefault("difficulty", null);
    if (difficultyName != null) {
      model.difficulty = RideDifficulty.valueOf(difficultyName);
    }
    model.route_atob = cursor.getStringOrDefault("route_atob", model.route_atob);
    model.route_btoa = cursor.getStringOrDefault("route_btoa", model.route_btoa);
    // distance and duration, and route_duration further down, are read with getIntOrDefault to fit
    // the model's int fields.
    model.distance = cursor.getIntOrDefault("distance", model.distance);
    model.duration = cursor.getIntOrDefault("duration", model.duration);
    model.title = cursor.getStringOrDefault("title", model.title);
    model.title_sanitized = cursor.getStringOrDefault("title_sanitized", model.title_sanitized);
    model.description = cursor.getStringOrDefault("description", model.description);
    // The stored 1 or 0 is turned back into true or false, and the model's current value is kept
    // when the column is null.
    model.is_loop = cursor.getBooleanOrDefault("is_loop", model.is_loop);
    model.is_highlighted = cursor.getBooleanOrDefault("is_highlighted", model.is_highlighted);
    model.url_details = cursor.getStringOrDefault("url_details", model.url_details);
    model.icon = cursor.getStringOrDefault("icon", model.icon);
    String area_wideName = cursor.getStringOrDefault("area_wide", null);
    if (area_wideName != null) {
      model.area_wide = AreaWide.valueOf(area_wideName);
    }
    model.geo_point_a_title = cursor.getStringOrDefault("geo_point_a_title", model.geo_point_a_title);
    model.latitude_a = cursor.getDoubleOrDefault("latitude_a", model.latitude_a);
    model.longitude_a = cursor.getDoubleOrDefault("longitude_a", model.longitude_a);
    // Converted columns are read as text with a null default, so the converter only sees non-null
    // text, and a null column leaves geo_point_a as the model had it.
    String geo_point_aValue = cursor.getStringOrDefault("geo_point_a", null);
    if (geo_point_aValue != null) {
      model.geo_point_a = geoPointConverter.getModelValue(geo_point_aValue);
    }
    model.geo_point_b_title = cursor.getStringOrDefault("geo_point_b_title", model.geo_point_b_title);
    model.latitude_b = cursor.getDoubleOrDefault("latitude_b", model.latitude_b);
    model.longitude_b = cursor.getDoubleOrDefault("longitude_b", model.longitude_b);
    String geo_point_bValue = cursor.getStringOrDefault("geo_point_b", null);
    if (geo_point_bValue != null) {
      model.geo_point_b = geoPointConverter.getModelValue(geo_point_bValue);
    }
    String geo_point_centerValue = cursor.getStringOrDefault("geo_point_center", null);
    if (geo_point_centerValue != null) {
      model.geo_point_center = geoPointConverter.getModelValue(geo_point_centerValue);
    }
    model.latitude_center = cursor.getDoubleOrDefault("latitude_center", model.latitude_center);
    model.longitude_center = cursor.getDoubleOrDefault("longitude_center", model.longitude_center);
    String themesValue = cursor.getStringOrDefault("themes", null);
    if (themesValue != null) {
      model.themes = idListConverter.getModelValue(themesValue);
    }
    model.theme_primary_color = cursor.getStringOrDefault("theme_primary_color", model.theme_primary_color);
    model.theme_secondary_color = cursor.getStringOrDefault("theme_secondary_color", model.theme_secondary_color);
    String poisValue = cursor.getStringOrDefault("pois", null);
    if (poisValue != null) {
      model.pois = idListConverter.getModelValue(poisValue);
    }
    // The whole step list is rebuilt from one text cell; with a null column, model.steps stays as
    // the model already had it.
    String stepsValue = cursor.getStringOrDefault("steps", null);
    if (stepsValue != null) {
      model.steps = rideStepListConverter.getModelValue(stepsValue);
    }
    String mediasValue = cursor.getStringOrDefault("medias", null);
    if (mediasValue != null) {
      model.medias = mediaListConverter.getModelValue(mediasValue);
    }
    String photosValue = cursor.getStringOrDefault("photos", null);
    if (photosValue != null) {
      model.photos = photoListConverter.getModelValue(photosValue);
    }
    model.route_duration = cursor.getIntOrDefault("route_duration", model.route_duration);
    String geometry_condensedValue = cursor.getStringOrDefault("geometry_condensed", null);
    if (geometry_condensedValue != null) {
      model.geometry_condensed = geoMultiLineStringConverter.getModelValue(geometry_condensedValue);
    }
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Ride model) {
    // id alone identifies a ride, matching the single-column primary key in getCreationQuery.
    return OperatorGroup.clause()
        .and(id.eq(model.id));
  }
}
