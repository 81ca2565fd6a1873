/*
 * Maps RideSetComposition objects to and from the RideSetComposition SQLite table through DBFlow's
 * ModelAdapter. The Property constants name the columns for queries, getCreationQuery defines the
 * table, bindToContentValues writes a model's five fields and loadFromCursor reads them back.
 * getPrimaryConditionClause finds a row by set id and ride id together.
 */
package fr.nornetor.core.rides;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Table of {@link RideSetComposition}: one row per ride of a set.
 */
public final class RideSetComposition_Table extends ModelAdapter<RideSetComposition> {
  /**
   * Each name must match the column used in getCreationQuery, bindToContentValues and
   * loadFromCursor; renaming one column means changing all four places.
   */
  public static final Property<Long> rideSetId = new Property<>("rideSetId");
  public static final Property<Long> rideId = new Property<>("rideId");
  public static final Property<Long> orderAtob = new Property<>("orderAtob");
  public static final Property<String> rideAtobPrevious = new Property<>("rideAtobPrevious");
  public static final Property<String> rideAtobNext = new Property<>("rideAtobNext");

  public RideSetComposition_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<RideSetComposition> getModelClass() {
    return RideSetComposition.class;
  }

  @Override
  public final String getTableName() {
    return "RideSetComposition";
  }

  @Override
  public final RideSetComposition newInstance() {
    return new RideSetComposition();
  }

  @Override
  public final String getCreationQuery() {
    // The composite key lets a ride appear at most once in a set while still belonging to several
    // sets. orderAtob has no constraint, so two rides of the same set can share an order value.
    return "CREATE TABLE IF NOT EXISTS `RideSetComposition`(`rideSetId` INTEGER, "
        + "`rideId` INTEGER, `orderAtob` INTEGER, `rideAtobPrevious` TEXT, "
        + "`rideAtobNext` TEXT, PRIMARY KEY(`rideSetId`, `rideId`))";
  }

  @Override
  public final void bindToContentValues(ContentValues values, RideSetComposition model) {
    values.put("rideSetId", model.rideSetId);
    values.put("rideId", model.rideId);
    values.put("orderAtob", model.orderAtob);
    values.put("rideAtobPrevious", model.rideAtobPrevious);
    values.put("rideAtobNext", model.rideAtobNext);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, RideSetComposition model) {
    // Each getXOrDefault call falls back to the model's current value when the column is missing
    // from the cursor or is null, so a select of only some columns leaves the other fields
    // untouched.
    model.rideSetId = cursor.getLongOrDefault("rideSetId", model.rideSetId);
    model.rideId = cursor.getLongOrDefault("rideId", model.rideId);
    model.orderAtob = cursor.getLongOrDefault("orderAtob", model.orderAtob);
    model.rideAtobPrevious = cursor.getStringOrDefault("rideAtobPrevious", model.rideAtobPrevious);
    model.rideAtobNext = cursor.getStringOrDefault("rideAtobNext", model.rideAtobNext);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(RideSetComposition model) {
    // Both key parts are needed: matching on rideId alone would hit that ride's rows in every set,
    // for example ride 7 in both set 1 and set 2.
    return OperatorGroup.clause()
        .and(rideSetId.eq(model.rideSetId))
        .and(rideId.eq(model.rideId));
  }
}
