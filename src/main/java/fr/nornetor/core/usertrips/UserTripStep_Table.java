/*
 * Maps UserTripStep objects to rows of a SQLite table managed by DBFlow. Date times go through a
 * Long converter into INTEGER columns, and the list of POI annotation ids goes through a String
 * converter into a TEXT column. Both converters come from the DatabaseHolder at construction.
 * bindToContentValues writes all fourteen columns, loadFromCursor reads them back into an existing
 * model, and getPrimaryConditionClause locates a row by id.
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

import org.joda.time.DateTime;

/**
 * Table of {@link UserTripStep}, keyed by its id. The itinerary is not stored: it is the saved
 * itinerary that savedItineraryId names.
 */
public final class UserTripStep_Table extends ModelAdapter<UserTripStep> {
  /**
   * Column handles for typed queries; each name must equal the column in getCreationQuery and the
   * keys used in bindToContentValues and loadFromCursor.
   */
  public static final Property<Long> id = new Property<>("id");
  public static final Property<Long> savedItineraryId = new Property<>("savedItineraryId");
  public static final Property<Long> userTripId = new Property<>("userTripId");
  public static final Property<Integer> dayIndex = new Property<>("dayIndex");
  public static final Property<String> title = new Property<>("title");
  public static final Property<String> description = new Property<>("description");
  public static final Property<String> profile = new Property<>("profile");
  public static final Property<Boolean> eBike = new Property<>("eBike");
  public static final Property<Integer> averageSpeed = new Property<>("averageSpeed");
  public static final Property<DateTime> departureDatetime = new Property<>("departureDatetime");
  public static final Property<DateTime> arrivalDatetime = new Property<>("arrivalDatetime");
  public static final Property<Long> departureAccommodationId = new Property<>("departureAccommodationId");
  public static final Property<Long> arrivalAccommodationId = new Property<>("arrivalAccommodationId");
  public static final Property<IdList> itineraryPoiAnnotations = new Property<>("itineraryPoiAnnotations");

  /**
   * Turns a DateTime into the Long kept in the INTEGER datetime columns and back.
   */
  private final TypeConverter<Long, DateTime> dateTimeConverter;
  /**
   * Turns the IdList of annotation ids into the text kept in its TEXT column and back.
   */
  private final TypeConverter<String, IdList> idListConverter;

  public UserTripStep_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    dateTimeConverter = holder.getTypeConverterForClass(DateTime.class);
    idListConverter = holder.getTypeConverterForClass(IdList.class);
  }

  @Override
  public final Class<UserTripStep> getModelClass() {
    return UserTripStep.class;
  }

  @Override
  public final String getTableName() {
    return "UserTripStep";
  }

  @Override
  public final UserTripStep newInstance() {
    return new UserTripStep();
  }

  @Override
  public final String getCreationQuery() {
    // Column names and order must stay in step with bindToContentValues and loadFromCursor; every
    // column is nullable and id is the primary key.
    return "CREATE TABLE IF NOT EXISTS `UserTripStep`(`id` INTEGER, `savedItineraryId` INTEGER, "
        + "`userTripId` INTEGER, `dayIndex` INTEGER, `title` TEXT, `description` TEXT, "
        + "`profile` TEXT, `eBike` INTEGER, `averageSpeed` INTEGER, "
        + "`departureDatetime` INTEGER, `arrivalDatetime` INTEGER, "
        + "`departureAccommodationId` INTEGER, `arrivalAccommodationId` INTEGER, "
        + "`itineraryPoiAnnotations` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserTripStep model) {
    values.put("id", model.id);
    values.put("savedItineraryId", model.savedItineraryId);
    values.put("userTripId", model.userTripId);
    values.put("dayIndex", model.dayIndex);
    values.put("title", model.title);
    values.put("description", model.description);
    values.put("profile", model.profile);
    values.put("eBike", model.eBike);
    values.put("averageSpeed", model.averageSpeed);
    // A null time is stored as SQL NULL without calling the converter, so the converter only
    // receives non-null values.
    values.put("departureDatetime", model.departureDatetime != null ? dateTimeConverter.getDBValue(model.departureDatetime) : null);
    values.put("arrivalDatetime", model.arrivalDatetime != null ? dateTimeConverter.getDBValue(model.arrivalDatetime) : null);
    values.put("departureAccommodationId", model.departureAccommodationId);
    values.put("arrivalAccommodationId", model.arrivalAccommodationId);
    // A null annotation list is stored as SQL NULL; otherwise the converter writes the whole list
    // as one text value.
    values.put("itineraryPoiAnnotations", model.itineraryPoiAnnotations != null ? idListConverter.getDBValue(model.itineraryPoiAnnotations) : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UserTripStep model) {
    // A plain column falls back to the field's current value when the cursor lacks the column or
    // holds NULL, so existing values are not wiped.
    model.id = cursor.getLongOrDefault("id", model.id);
    model.savedItineraryId = cursor.getLongOrDefault("savedItineraryId", model.savedItineraryId);
    model.userTripId = cursor.getLongOrDefault("userTripId", model.userTripId);
    model.dayIndex = cursor.getIntOrDefault("dayIndex", model.dayIndex);
    model.title = cursor.getStringOrDefault("title", model.title);
    model.description = cursor.getStringOrDefault("description", model.description);
    model.profile = cursor.getStringOrDefault("profile", model.profile);
    model.eBike = cursor.getBooleanOrDefault("eBike", model.eBike);
    model.averageSpeed = cursor.getIntOrDefault("averageSpeed", model.averageSpeed);
    // Reading with a null default makes a missing or NULL time detectable, so the field is only
    // changed when a time is stored.
    Long departureDatetimeValue = cursor.getLongOrDefault("departureDatetime", (Long) null);
    if (departureDatetimeValue != null) {
      model.departureDatetime = dateTimeConverter.getModelValue(departureDatetimeValue);
    }
    Long arrivalDatetimeValue = cursor.getLongOrDefault("arrivalDatetime", (Long) null);
    if (arrivalDatetimeValue != null) {
      model.arrivalDatetime = dateTimeConverter.getModelValue(arrivalDatetimeValue);
    }
    model.departureAccommodationId = cursor.getLongOrDefault("departureAccommodationId", model.departureAccommodationId);
    model.arrivalAccommodationId = cursor.getLongOrDefault("arrivalAccommodationId", model.arrivalAccommodationId);
    // A NULL annotation list leaves the field as it was; otherwise the converter rebuilds the
    // IdList from its text.
    String itineraryPoiAnnotationsValue = cursor.getStringOrDefault("itineraryPoiAnnotations", null);
    if (itineraryPoiAnnotationsValue != null) {
      model.itineraryPoiAnnotations = idListConverter.getModelValue(itineraryPoiAnnotationsValue);
    }
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserTripStep model) {
    return OperatorGroup.clause()
        .and(id.eq(model.id));
  }
}
