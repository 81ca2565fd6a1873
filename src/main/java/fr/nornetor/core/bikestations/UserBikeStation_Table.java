/*
 * Maps UserBikeStation objects to rows of the UserBikeStation table and back for DBFlow. The
 * primary key is idBikeStation, not id, so saving, updating, deleting and finding a favorite all
 * match on the station. A favorite whose server id is still 0 is stored the same way as one that
 * has an id.
 */
package fr.nornetor.core.bikestations;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Table of {@link UserBikeStation}, one row per favorite station (keyed by the station id).
 */
public final class UserBikeStation_Table extends ModelAdapter<UserBikeStation> {
  public static final Property<Long> id = new Property<>("id");
  public static final Property<Long> idBikeStation = new Property<>("idBikeStation");

  public UserBikeStation_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserBikeStation> getModelClass() {
    return UserBikeStation.class;
  }

  @Override
  public final String getTableName() {
    return "UserBikeStation";
  }

  @Override
  public final UserBikeStation newInstance() {
    return new UserBikeStation();
  }

  @Override
  public final String getCreationQuery() {
    // Only idBikeStation is the key, so saving two favorites for the same station leaves one row,
    // and id may repeat or stay 0 without a conflict.
    return "CREATE TABLE IF NOT EXISTS `UserBikeStation`(`id` INTEGER, `idBikeStation` INTEGER, "
        + "PRIMARY KEY(`idBikeStation`))";
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserBikeStation model) {
    values.put("id", model.id);
    values.put("idBikeStation", model.idBikeStation);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UserBikeStation model) {
    // When a column is missing or null, the field keeps the value it already had, for example the
    // 0 of a fresh instance.
    model.id = cursor.getLongOrDefault("id", model.id);
    model.idBikeStation = cursor.getLongOrDefault("idBikeStation", model.idBikeStation);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserBikeStation model) {
    return OperatorGroup.clause()
        .and(idBikeStation.eq(model.idBikeStation));
  }
}
