/*
 * Maps BikeStation to a DBFlow table of sixteen columns keyed on id. bindToContentValues writes
 * each field, turning the update time into a number through the DateTime converter taken from the
 * database holder, and the status into its enum name. loadFromCursor reverses both and, for each
 * column, keeps the model's current value when the cursor has none. getPrimaryConditionClause
 * matches on id only.
 */
package fr.nornetor.core.bikestations;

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
 * Table of {@link BikeStation}, keyed by the station id. The cached location is not stored: it
 * is made again from latitude and longitude.
 */
public final class BikeStation_Table extends ModelAdapter<BikeStation> {
  /**
   * Each Property names a column for DBFlow queries, such as providerId.eq(...); the names must
   * match getCreationQuery and the keys used in bind and load.
   */
  public static final Property<Long> id = new Property<>("id");
  public static final Property<String> number = new Property<>("number");
  public static final Property<Double> latitude = new Property<>("latitude");
  public static final Property<Double> longitude = new Property<>("longitude");
  public static final Property<String> label_sanitized = new Property<>("label_sanitized");
  public static final Property<String> label = new Property<>("label");
  public static final Property<String> address = new Property<>("address");
  public static final Property<String> groupLabel = new Property<>("groupLabel");
  /**
   * Typed as DateTime for queries, though the column holds the converter's number.
   */
  public static final Property<DateTime> updated = new Property<>("updated");
  public static final Property<Integer> capacity = new Property<>("capacity");
  public static final Property<Integer> availableBikes = new Property<>("availableBikes");
  public static final Property<Integer> availablePlaces = new Property<>("availablePlaces");
  public static final Property<BikeStation.Status> status = new Property<>("status");
  public static final Property<Boolean> isBonus = new Property<>("isBonus");
  public static final Property<Boolean> isPos = new Property<>("isPos");
  public static final Property<String> providerId = new Property<>("providerId");

  /**
   * Fetched once from the holder; the same converter writes and reads updated, so stored values
   * round-trip.
   */
  private final TypeConverter<Long, DateTime> dateTimeConverter;

  public BikeStation_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    dateTimeConverter = holder.getTypeConverterForClass(DateTime.class);
  }

  @Override
  public final Class<BikeStation> getModelClass() {
    return BikeStation.class;
  }

  @Override
  public final String getTableName() {
    return "BikeStation";
  }

  @Override
  public final BikeStation newInstance() {
    return new BikeStation();
  }

  @Override
  public final String getCreationQuery() {
    // Booleans go into INTEGER columns and status into TEXT, matching how bindToContentValues
    // writes them.
    return "CREATE TABLE IF NOT EXISTS `BikeStation`(`id` INTEGER, `number` TEXT, "
        + "`latitude` REAL, `longitude` REAL, `label_sanitized` TEXT, `label` TEXT, "
        + "`address` TEXT, `groupLabel` TEXT, `updated` INTEGER, `capacity` INTEGER, "
        + "`availableBikes` INTEGER, `availablePlaces` INTEGER, `status` TEXT, "
        + "`isBonus` INTEGER, `isPos` INTEGER, `providerId` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void bindToContentValues(ContentValues values, BikeStation model) {
    values.put("id", model.id);
    values.put("number", model.number);
    values.put("latitude", model.latitude);
    values.put("longitude", model.longitude);
    values.put("label_sanitized", model.label_sanitized);
    values.put("label", model.label);
    values.put("address", model.address);
    values.put("groupLabel", model.groupLabel);
    // A null time is stored as null instead of going through the converter.
    values.put("updated", model.updated != null ? dateTimeConverter.getDBValue(model.updated) : null);
    values.put("capacity", model.capacity);
    values.put("availableBikes", model.availableBikes);
    values.put("availablePlaces", model.availablePlaces);
    // Stored by enum name, so a stored name must still match a Status constant: valueOf throws on
    // a name it doesn't know.
    values.put("status", model.status != null ? model.status.name() : null);
    values.put("isBonus", model.isBonus);
    values.put("isPos", model.isPos);
    values.put("providerId", model.providerId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BikeStation model) {
    // Each getXOrDefault returns its second argument when the column is missing or null, so such
    // columns leave the model's values as they are.
    model.id = cursor.getLongOrDefault("id", model.id);
    model.number = cursor.getStringOrDefault("number", model.number);
    model.latitude = cursor.getDoubleOrDefault("latitude", model.latitude);
    model.longitude = cursor.getDoubleOrDefault("longitude", model.longitude);
    model.label_sanitized = cursor.getStringOrDefault("label_sanitized", model.label_sanitized);
    model.label = cursor.getStringOrDefault("label", model.label);
    model.address = cursor.getStringOrDefault("address", model.address);
    model.groupLabel = cursor.getStringOrDefault("groupLabel", model.groupLabel);
    // Read with a null default instead of the model's value, so a null column leaves updated
    // unchanged and the converter never receives null.
    Long updatedValue = cursor.getLongOrDefault("updated", (Long) null);
    if (updatedValue != null) {
      model.updated = dateTimeConverter.getModelValue(updatedValue);
    }
    model.capacity = cursor.getIntOrDefault("capacity", model.capacity);
    model.availableBikes = cursor.getIntOrDefault("availableBikes", model.availableBikes);
    model.availablePlaces = cursor.getIntOrDefault("availablePlaces", model.availablePlaces);
    // Likewise, only a stored name is turned back into a Status.
    String statusName = cursor.getStringOrDefault("status", null);
    if (statusName != null) {
      model.status = BikeStation.Status.valueOf(statusName);
    }
    // Booleans are read back from their integer columns by the cursor's boolean read.
    model.isBonus = cursor.getBooleanOrDefault("isBonus", model.isBonus);
    model.isPos = cursor.getBooleanOrDefault("isPos", model.isPos);
    model.providerId = cursor.getStringOrDefault("providerId", model.providerId);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BikeStation model) {
    // Only id is matched, so no other column identifies a row.
    return OperatorGroup.clause()
        .and(id.eq(model.id));
  }
}
