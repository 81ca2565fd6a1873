/*
 * Maps UserPlace rows to and from SQLite for DBFlow. The creation query defines six columns,
 * bindToContentValues copies the model fields into them, and loadFromCursor copies them back. The
 * id column is both the primary key and the auto-incremented key, and updateAutoIncrement writes a
 * newly generated row id into the model.
 */
package fr.nornetor.core.userplaces;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Table of {@link UserPlace}. A place saved with an id of 0 gets one from SQLite. The cached point
 * is not stored.
 */
public final class UserPlace_Table extends ModelAdapter<UserPlace> {
  /**
   * Typed column references used to build queries; their names match the columns in
   * getCreationQuery.
   */
  public static final Property<Long> id = new Property<>("id");
  public static final Property<String> title = new Property<>("title");
  public static final Property<String> address = new Property<>("address");
  public static final Property<Double> latitude = new Property<>("latitude");
  public static final Property<Double> longitude = new Property<>("longitude");
  public static final Property<UserPlaceType> type = new Property<>("type");

  public UserPlace_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserPlace> getModelClass() {
    return UserPlace.class;
  }

  @Override
  public final String getTableName() {
    return "UserPlace";
  }

  @Override
  public final UserPlace newInstance() {
    return new UserPlace();
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `UserPlace`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, "
        + "`title` TEXT, `address` TEXT, `latitude` REAL, `longitude` REAL, `type` TEXT)";
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserPlace model) {
    values.put("id", model.id);
    values.put("title", model.title);
    values.put("address", model.address);
    values.put("latitude", model.latitude);
    values.put("longitude", model.longitude);
    // The enum is stored by its constant name, so WORK is stored as "WORK". A null type is stored
    // as SQL NULL.
    values.put("type", model.type != null ? model.type.name() : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UserPlace model) {
    // Each getXOrDefault call keeps the model's current value when the column is NULL, so a NULL
    // column leaves the field as it was before loading.
    model.id = cursor.getLongOrDefault("id", model.id);
    model.title = cursor.getStringOrDefault("title", model.title);
    model.address = cursor.getStringOrDefault("address", model.address);
    model.latitude = cursor.getDoubleOrDefault("latitude", model.latitude);
    model.longitude = cursor.getDoubleOrDefault("longitude", model.longitude);
    // A NULL type leaves model.type unchanged. A stored name that matches no UserPlaceType
    // constant makes valueOf throw IllegalArgumentException.
    String typeName = cursor.getStringOrDefault("type", null);
    if (typeName != null) {
      model.type = UserPlaceType.valueOf(typeName);
    }
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserPlace model) {
    // Rows are matched on id alone, so updates and deletes need the model's id to be set.
    return OperatorGroup.clause()
        .and(id.eq(model.id));
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final Number getAutoIncrementingId(UserPlace model) {
    return model.id;
  }

  @Override
  public final void updateAutoIncrement(UserPlace model, Number id) {
    // Receives the generated row id, so the model carries its database key after it is saved.
    model.id = id.longValue();
  }
}
