/*
 * Maps SavedItinerary objects to rows of the SavedItinerary SQLite table for DBFlow, and back. The
 * static Property fields name the columns for typed queries such as those in the repository.
 * bindToContentValues flattens a model into column values, and loadFromCursor fills a model from a
 * row. Both turn the type enum into its constant name and turn waypoints into text through the
 * Waypoint converter taken from the database holder. getPrimaryConditionClause matches a row by id
 * alone, which is the table's primary key.
 */
package fr.nornetor.core.itinerary;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import fr.nornetor.core.engine.Waypoint;

/**
 * Table of {@link SavedItinerary}, keyed by its id.
 */
public final class SavedItinerary_Table extends ModelAdapter<SavedItinerary> {
  /**
   * These names must match the column names in getCreationQuery, bindToContentValues and
   * loadFromCursor; changing one on its own breaks queries on that column.
   */
  public static final Property<String> id = new Property<>("id");
  public static final Property<SavedItineraryType> type = new Property<>("type");
  public static final Property<String> description = new Property<>("description");
  public static final Property<Waypoint> start = new Property<>("start");
  public static final Property<Waypoint> end = new Property<>("end");
  public static final Property<Integer> distance = new Property<>("distance");
  public static final Property<Integer> duration = new Property<>("duration");
  public static final Property<String> computedRoutedId = new Property<>("computedRoutedId");
  public static final Property<String> itinerary_json = new Property<>("itinerary_json");

  /**
   * The start and end columns go through this converter in both directions, stored as TEXT.
   */
  private final TypeConverter<String, Waypoint> waypointConverter;

  public SavedItinerary_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    waypointConverter = holder.getTypeConverterForClass(Waypoint.class);
  }

  @Override
  public final Class<SavedItinerary> getModelClass() {
    return SavedItinerary.class;
  }

  @Override
  public final String getTableName() {
    return "SavedItinerary";
  }

  @Override
  public final SavedItinerary newInstance() {
    return new SavedItinerary();
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS keeps a table that already exists as it is, so a changed column list here does
    // not reach databases that already exist.
    return "CREATE TABLE IF NOT EXISTS `SavedItinerary`(`id` TEXT, `type` TEXT, `description` TEXT, "
        + "`start` TEXT, `end` TEXT, `distance` INTEGER, `duration` INTEGER, "
        + "`computedRoutedId` TEXT, `itinerary_json` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void bindToContentValues(ContentValues values, SavedItinerary model) {
    values.put("id", model.id);
    // The enum is stored by constant name. loadFromCursor reads it back with valueOf, which throws
    // IllegalArgumentException for a name that no longer exists.
    values.put("type", model.type != null ? model.type.name() : null);
    values.put("description", model.description);
    // A null waypoint is stored as SQL null and never reaches the converter.
    values.put("start", model.start != null ? waypointConverter.getDBValue(model.start) : null);
    values.put("end", model.end != null ? waypointConverter.getDBValue(model.end) : null);
    values.put("distance", model.distance);
    values.put("duration", model.duration);
    values.put("computedRoutedId", model.computedRoutedId);
    values.put("itinerary_json", model.itinerary_json);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SavedItinerary model) {
    // The model's current value is the fallback for each column that is absent or null. A
    // condensed select leaves out itinerary_json, so that field keeps whatever the instance
    // already holds.
    model.id = cursor.getStringOrDefault("id", model.id);
    // For type, start and end, a null column leaves the model field untouched, and valueOf or the
    // converter runs only on a non-null value.
    String typeName = cursor.getStringOrDefault("type", null);
    if (typeName != null) {
      model.type = SavedItineraryType.valueOf(typeName);
    }
    model.description = cursor.getStringOrDefault("description", model.description);
    String startValue = cursor.getStringOrDefault("start", null);
    if (startValue != null) {
      model.start = waypointConverter.getModelValue(startValue);
    }
    String endValue = cursor.getStringOrDefault("end", null);
    if (endValue != null) {
      model.end = waypointConverter.getModelValue(endValue);
    }
    model.distance = cursor.getIntOrDefault("distance", model.distance);
    model.duration = cursor.getIntOrDefault("duration", model.duration);
    model.computedRoutedId = cursor.getStringOrDefault("computedRoutedId", model.computedRoutedId);
    model.itinerary_json = cursor.getStringOrDefault("itinerary_json", model.itinerary_json);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SavedItinerary model) {
    // DBFlow uses this clause to find the row when it saves, updates or deletes a single model.
    return OperatorGroup.clause()
        .and(id.eq(model.id));
  }
}
