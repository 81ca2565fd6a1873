/*
 * Maps UserPoiAnnotation objects to rows of a SQLite table managed by DBFlow. The constructor
 * takes three type converters from the DatabaseHolder. bindToContentValues turns the photos, the
 * point and the categories into text through them, loadFromCursor turns that text back, and the
 * plain columns are copied as they are. The static Property fields name each column for query
 * building, and getPrimaryConditionClause locates a stored row by id.
 */
package fr.nornetor.core.usertrips;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.PhotoList;
import fr.nornetor.core.engine.GeoPoint;

/**
 * Table of {@link UserPoiAnnotation}, keyed by its id.
 */
public final class UserPoiAnnotation_Table extends ModelAdapter<UserPoiAnnotation> {
  /**
   * Column handles for typed queries; each name must equal the column in getCreationQuery and the
   * keys used in bindToContentValues and loadFromCursor.
   */
  public static final Property<Long> id = new Property<>("id");
  public static final Property<Long> savedItineraryId = new Property<>("savedItineraryId");
  public static final Property<Long> userTripStepId = new Property<>("userTripStepId");
  public static final Property<Long> rideId = new Property<>("rideId");
  public static final Property<Long> poiId = new Property<>("poiId");
  public static final Property<String> title = new Property<>("title");
  public static final Property<String> description = new Property<>("description");
  public static final Property<PhotoList> photos = new Property<>("photos");
  public static final Property<GeoPoint> geoPoint = new Property<>("geoPoint");
  public static final Property<String> email = new Property<>("email");
  public static final Property<String> phone = new Property<>("phone");
  public static final Property<String> urlDetails = new Property<>("urlDetails");
  public static final Property<String> web = new Property<>("web");
  public static final Property<IdList> categories = new Property<>("categories");
  public static final Property<Boolean> isAccommodation = new Property<>("isAccommodation");

  /**
   * Converters registered in the DatabaseHolder for these field types, looked up once per adapter;
   * each stores its value in a TEXT column.
   */
  private final TypeConverter<String, PhotoList> photoListConverter;
  private final TypeConverter<String, GeoPoint> geoPointConverter;
  private final TypeConverter<String, IdList> idListConverter;

  public UserPoiAnnotation_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    photoListConverter = holder.getTypeConverterForClass(PhotoList.class);
    geoPointConverter = holder.getTypeConverterForClass(GeoPoint.class);
    idListConverter = holder.getTypeConverterForClass(IdList.class);
  }

  @Override
  public final Class<UserPoiAnnotation> getModelClass() {
    return UserPoiAnnotation.class;
  }

  @Override
  public final String getTableName() {
    return "UserPoiAnnotation";
  }

  @Override
  public final UserPoiAnnotation newInstance() {
    return new UserPoiAnnotation();
  }

  @Override
  public final String getCreationQuery() {
    // Every column is nullable and id is the primary key; photos, geoPoint and categories hold
    // converter text, and isAccommodation sits in an INTEGER column.
    return "CREATE TABLE IF NOT EXISTS `UserPoiAnnotation`(`id` INTEGER, "
        + "`savedItineraryId` INTEGER, `userTripStepId` INTEGER, `rideId` INTEGER, "
        + "`poiId` INTEGER, `title` TEXT, `description` TEXT, `photos` TEXT, `geoPoint` TEXT, "
        + "`email` TEXT, `phone` TEXT, `urlDetails` TEXT, `web` TEXT, `categories` TEXT, "
        + "`isAccommodation` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserPoiAnnotation model) {
    // Writes all fifteen columns; a null converted field is stored as SQL NULL without calling its
    // converter, so the converters here only receive non-null values.
    values.put("id", model.id);
    values.put("savedItineraryId", model.savedItineraryId);
    values.put("userTripStepId", model.userTripStepId);
    values.put("rideId", model.rideId);
    values.put("poiId", model.poiId);
    values.put("title", model.title);
    values.put("description", model.description);
    values.put("photos", model.photos != null ? photoListConverter.getDBValue(model.photos) : null);
    values.put("geoPoint", model.geoPoint != null ? geoPointConverter.getDBValue(model.geoPoint) : null);
    values.put("email", model.email);
    values.put("phone", model.phone);
    values.put("urlDetails", model.urlDetails);
    values.put("web", model.web);
    values.put("categories", model.categories != null ? idListConverter.getDBValue(model.categories) : null);
    values.put("isAccommodation", model.isAccommodation);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UserPoiAnnotation model) {
    // Each plain column falls back to the field's current value when the cursor lacks the column
    // or holds NULL, so loading into a partly filled model keeps what it had.
    model.id = cursor.getLongOrDefault("id", model.id);
    model.savedItineraryId = cursor.getLongOrDefault("savedItineraryId", model.savedItineraryId);
    model.userTripStepId = cursor.getLongOrDefault("userTripStepId", model.userTripStepId);
    model.rideId = cursor.getLongOrDefault("rideId", model.rideId);
    model.poiId = cursor.getLongOrDefault("poiId", model.poiId);
    model.title = cursor.getStringOrDefault("title", model.title);
    model.description = cursor.getStringOrDefault("description", model.description);
    // Converted columns are read with a null default and assigned only when a value is present, so
    // a NULL cell leaves the field untouched instead of setting it to null.
    String photosValue = cursor.getStringOrDefault("photos", null);
    if (photosValue != null) {
      model.photos = photoListConverter.getModelValue(photosValue);
    }
    String geoPointValue = cursor.getStringOrDefault("geoPoint", null);
    if (geoPointValue != null) {
      model.geoPoint = geoPointConverter.getModelValue(geoPointValue);
    }
    model.email = cursor.getStringOrDefault("email", model.email);
    model.phone = cursor.getStringOrDefault("phone", model.phone);
    model.urlDetails = cursor.getStringOrDefault("urlDetails", model.urlDetails);
    model.web = cursor.getStringOrDefault("web", model.web);
    String categoriesValue = cursor.getStringOrDefault("categories", null);
    if (categoriesValue != null) {
      model.categories = idListConverter.getModelValue(categoriesValue);
    }
    // The flag is read back from its INTEGER column through getBooleanOrDefault, keeping the
    // current value when the cell is NULL.
    model.isAccommodation = cursor.getBooleanOrDefault("isAccommodation", model.isAccommodation);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserPoiAnnotation model) {
    return OperatorGroup.clause()
        .and(id.eq(model.id));
  }
}
