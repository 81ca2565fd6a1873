/*
 * Maps BikeParking objects to and from the BikeParking SQLite table for DBFlow. A model is written
 * out as one row of ten columns and read back from a cursor row, and its id alone picks out that
 * row when DBFlow updates or deletes it. The static properties name the same columns for building
 * queries elsewhere. The three boolean flags live in INTEGER columns, because SQLite has no
 * boolean type.
 */
package fr.nornetor.core.parkings;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Table of {@link BikeParking}, keyed by its id. The cached location is not stored.
 */
public final class BikeParking_Table extends ModelAdapter<BikeParking> {
  /**
   * Typed column references used by query builders such as DBFlowBikeParkingRepository; each name
   * must match a column in getCreationQuery.
   */
  public static final Property<Long> id = new Property<>("id");
  public static final Property<Double> latitude = new Property<>("latitude");
  public static final Property<Double> longitude = new Property<>("longitude");
  public static final Property<String> code = new Property<>("code");
  public static final Property<Boolean> isSheltered = new Property<>("isSheltered");
  public static final Property<Boolean> isStation = new Property<>("isStation");
  public static final Property<Boolean> isPaying = new Property<>("isPaying");
  public static final Property<String> network = new Property<>("network");
  public static final Property<String> website = new Property<>("website");
  public static final Property<Integer> capacity = new Property<>("capacity");

  public BikeParking_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BikeParking> getModelClass() {
    return BikeParking.class;
  }

  @Override
  public final String getTableName() {
    return "BikeParking";
  }

  @Override
  public final BikeParking newInstance() {
    return new BikeParking();
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database that already has the table. The primary key
    // on id keeps one row per parking id.
    return "CREATE TABLE IF NOT EXISTS `BikeParking`(`id` INTEGER, `latitude` REAL, "
        + "`longitude` REAL, `code` TEXT, `isSheltered` INTEGER, `isStation` INTEGER, "
        + "`isPaying` INTEGER, `network` TEXT, `website` TEXT, `capacity` INTEGER, "
        + "PRIMARY KEY(`id`))";
  }

  @Override
  public final void bindToContentValues(ContentValues values, BikeParking model) {
    // Every column is written, including the details a condensed parking lacks. Saving a parking
    // that was read condensed therefore overwrites the stored details with whatever the model
    // holds.
    values.put("id", model.id);
    values.put("latitude", model.latitude);
    values.put("longitude", model.longitude);
    values.put("code", model.code);
    values.put("isSheltered", model.isSheltered);
    values.put("isStation", model.isStation);
    values.put("isPaying", model.isPaying);
    values.put("network", model.network);
    values.put("website", model.website);
    values.put("capacity", model.capacity);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BikeParking model) {
    // Each read falls back to the value the model already holds when the column is NULL or absent
    // from the cursor. A row from a condensed query that selected only id, latitude and longitude
    // leaves code, network and the rest as newInstance set them.
    model.id = cursor.getLongOrDefault("id", model.id);
    model.latitude = cursor.getDoubleOrDefault("latitude", model.latitude);
    model.longitude = cursor.getDoubleOrDefault("longitude", model.longitude);
    model.code = cursor.getStringOrDefault("code", model.code);
    model.isSheltered = cursor.getBooleanOrDefault("isSheltered", model.isSheltered);
    model.isStation = cursor.getBooleanOrDefault("isStation", model.isStation);
    model.isPaying = cursor.getBooleanOrDefault("isPaying", model.isPaying);
    model.network = cursor.getStringOrDefault("network", model.network);
    model.website = cursor.getStringOrDefault("website", model.website);
    model.capacity = cursor.getIntOrDefault("capacity", model.capacity);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BikeParking model) {
    // Rows are matched by id only, so two models with the same id address the same row.
    return OperatorGroup.clause()
        .and(id.eq(model.id));
  }
}
