/*
 * Maps BikeStationProvider to a DBFlow table of two text columns with id as the primary key.
 * bindToContentValues writes each field to its column, loadFromCursor reads them back, and
 * getPrimaryConditionClause matches rows on id alone.
 */
package fr.nornetor.core.bikestations;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Table of {@link BikeStationProvider}, keyed by its id.
 */
public final class BikeStationProvider_Table extends ModelAdapter<BikeStationProvider> {
  public static final Property<String> id = new Property<>("id");
  public static final Property<String> bssName = new Property<>("bssName");

  public BikeStationProvider_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BikeStationProvider> getModelClass() {
    return BikeStationProvider.class;
  }

  @Override
  public final String getTableName() {
    return "BikeStationProvider";
  }

  @Override
  public final BikeStationProvider newInstance() {
    return new BikeStationProvider();
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op on a database that already has the table, so column changes
    // here don't alter an existing table.
    return "CREATE TABLE IF NOT EXISTS `BikeStationProvider`(`id` TEXT, `bssName` TEXT, "
        + "PRIMARY KEY(`id`))";
  }

  @Override
  public final void bindToContentValues(ContentValues values, BikeStationProvider model) {
    values.put("id", model.id);
    values.put("bssName", model.bssName);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BikeStationProvider model) {
    // A column that is missing or null keeps the model's current value.
    model.id = cursor.getStringOrDefault("id", model.id);
    model.bssName = cursor.getStringOrDefault("bssName", model.bssName);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BikeStationProvider model) {
    return OperatorGroup.clause()
        .and(id.eq(model.id));
  }
}
