/*
 * Maps UserTrip objects to rows of a SQLite table managed by DBFlow, with eleven columns keyed by
 * id. Only the departure and arrival times need a type converter, taken from the DatabaseHolder at
 * construction, and they are stored as INTEGER values. Every other field is copied as it is by
 * bindToContentValues and loadFromCursor.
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

import org.joda.time.DateTime;

/**
 * Table of {@link UserTrip}, keyed by its id. Its steps are rows of UserTripStep.
 */
public final class UserTrip_Table extends ModelAdapter<UserTrip> {
  /**
   * Column handles for typed queries; each name must equal the column in getCreationQuery and the
   * keys used in bindToContentValues and loadFromCursor.
   */
  public static final Property<Long> id = new Property<>("id");
  public static final Property<String> title = new Property<>("title");
  public static final Property<String> description = new Property<>("description");
  public static final Property<String> profile = new Property<>("profile");
  public static final Property<Boolean> eBike = new Property<>("eBike");
  public static final Property<Integer> averageSpeed = new Property<>("averageSpeed");
  public static final Property<DateTime> departureDatetime = new Property<>("departureDatetime");
  public static final Property<DateTime> arrivalDatetime = new Property<>("arrivalDatetime");
  public static final Property<Long> distance = new Property<>("distance");
  public static final Property<Integer> nbDays = new Property<>("nbDays");
  public static final Property<Integer> averageKmPerDay = new Property<>("averageKmPerDay");

  /**
   * Turns a DateTime into the Long held by the datetime columns and back.
   */
  private final TypeConverter<Long, DateTime> dateTimeConverter;

  public UserTrip_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    dateTimeConverter = holder.getTypeConverterForClass(DateTime.class);
  }

  @Override
  public final Class<UserTrip> getModelClass() {
    return UserTrip.class;
  }

  @Override
  public final String getTableName() {
    return "UserTrip";
  }

  @Override
  public final UserTrip newInstance() {
    return new UserTrip();
  }

  @Override
  public final String getCreationQuery() {
    // Column names must stay in step with bindToContentValues and loadFromCursor; every column is
    // nullable and id is the primary key.
    return "CREATE TABLE IF NOT EXISTS `UserTrip`(`id` INTEGER, `title` TEXT, "
        + "`description` TEXT, `profile` TEXT, `eBike` INTEGER, `averageSpeed` INTEGER, "
        + "`departureDatetime` INTEGER, `arrivalDatetime` INTEGER, `distance` INTEGER, "
        + "`nbDays` INTEGER, `averageKmPerDay` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserTrip model) {
    values.put("id", model.id);
    values.put("title", model.title);
    values.put("description", model.description);
    values.put("profile", model.profile);
    values.put("eBike", model.eBike);
    values.put("averageSpeed", model.averageSpeed);
    // A null time is written as SQL NULL without calling the converter.
    values.put("departureDatetime", model.departureDatetime != null ? dateTimeConverter.getDBValue(model.departureDatetime) : null);
    values.put("arrivalDatetime", model.arrivalDatetime != null ? dateTimeConverter.getDBValue(model.arrivalDatetime) : null);
    values.put("distance", model.distance);
    values.put("nbDays", model.nbDays);
    values.put("averageKmPerDay", model.averageKmPerDay);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UserTrip model) {
    // A missing column or a NULL cell keeps the field's current value rather than overwriting it.
    model.id = cursor.getLongOrDefault("id", model.id);
    model.title = cursor.getStringOrDefault("title", model.title);
    model.description = cursor.getStringOrDefault("description", model.description);
    model.profile = cursor.getStringOrDefault("profile", model.profile);
    model.eBike = cursor.getBooleanOrDefault("eBike", model.eBike);
    model.averageSpeed = cursor.getIntOrDefault("averageSpeed", model.averageSpeed);
    // A null default lets a NULL time be told apart from a stored value, so the field changes only
    // when a time is stored.
    Long departureDatetimeValue = cursor.getLongOrDefault("departureDatetime", (Long) null);
    if (departureDatetimeValue != null) {
      model.departureDatetime = dateTimeConverter.getModelValue(departureDatetimeValue);
    }
    Long arrivalDatetimeValue = cursor.getLongOrDefault("arrivalDatetime", (Long) null);
    if (arrivalDatetimeValue != null) {
      model.arrivalDatetime = dateTimeConverter.getModelValue(arrivalDatetimeValue);
    }
    model.distance = cursor.getLongOrDefault("distance", model.distance);
    model.nbDays = cursor.getIntOrDefault("nbDays", model.nbDays);
    model.averageKmPerDay = cursor.getIntOrDefault("averageKmPerDay", model.averageKmPerDay);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserTrip model) {
    return OperatorGroup.clause()
        .and(id.eq(model.id));
  }
}
