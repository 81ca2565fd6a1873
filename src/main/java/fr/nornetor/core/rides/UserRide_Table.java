/*
 * Adapts UserRide to a one-column DBFlow table in which idRide is also the primary key. The
 * creation query, the ContentValues binding, the cursor load and the primary-key clause all name
 * the same column, so renaming it means changing each of them together.
 */
package fr.nornetor.core.rides;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Table of {@link UserRide}, one row per favorite ride.
 */
public final class UserRide_Table extends ModelAdapter<UserRide> {
  /**
   * Typed column reference used to build conditions on the ride id, such as the favorite lookup by
   * ride.
   */
  public static final Property<Long> idRide = new Property<>("idRide");

  public UserRide_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserRide> getModelClass() {
    return UserRide.class;
  }

  @Override
  public final String getTableName() {
    return "UserRide";
  }

  @Override
  public final UserRide newInstance() {
    return new UserRide();
  }

  @Override
  public final String getCreationQuery() {
    // As idRide is the primary key, the table holds at most one row per ride id.
    return "CREATE TABLE IF NOT EXISTS `UserRide`(`idRide` INTEGER, PRIMARY KEY(`idRide`))";
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserRide model) {
    values.put("idRide", model.idRide);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UserRide model) {
    // When the cursor has no idRide value, the model keeps the id it already had.
    model.idRide = cursor.getLongOrDefault("idRide", model.idRide);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserRide model) {
    // The row to update or delete is identified by its ride id alone.
    return OperatorGroup.clause()
        .and(idRide.eq(model.idRide));
  }
}
