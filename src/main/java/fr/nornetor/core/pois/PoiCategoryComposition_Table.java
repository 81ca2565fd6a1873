/*
 * Stores the links between POIs and categories for DBFlow. Each model becomes a row of two integer
 * ids and is read back from one. The pair of ids together is the key used to find the row again.
 */
package fr.nornetor.core.pois;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Table of {@link PoiCategoryComposition}: one row per POI and category.
 */
public final class PoiCategoryComposition_Table extends ModelAdapter<PoiCategoryComposition> {
  public static final Property<Long> poiId = new Property<>("poiId");
  public static final Property<Long> poiCategoryId = new Property<>("poiCategoryId");

  public PoiCategoryComposition_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PoiCategoryComposition> getModelClass() {
    return PoiCategoryComposition.class;
  }

  @Override
  public final String getTableName() {
    return "PoiCategoryComposition";
  }

  @Override
  public final PoiCategoryComposition newInstance() {
    return new PoiCategoryComposition();
  }

  @Override
  public final String getCreationQuery() {
    // The composite key allows many rows per POI and many per category, but only one row per pair.
    // For example, poiId 5 with poiCategoryId 2 can be stored only once.
    return "CREATE TABLE IF NOT EXISTS `PoiCategoryComposition`(`poiId` INTEGER, "
        + "`poiCategoryId` INTEGER, PRIMARY KEY(`poiId`, `poiCategoryId`))";
  }

  @Override
  public final void bindToContentValues(ContentValues values, PoiCategoryComposition model) {
    values.put("poiId", model.poiId);
    values.put("poiCategoryId", model.poiCategoryId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PoiCategoryComposition model) {
    // Both fields are primitive longs. A NULL or absent column keeps the model's current value,
    // which is 0 on a new instance.
    model.poiId = cursor.getLongOrDefault("poiId", model.poiId);
    model.poiCategoryId = cursor.getLongOrDefault("poiCategoryId", model.poiCategoryId);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PoiCategoryComposition model) {
    // Both ids are needed to address a single row; poiId alone would match every category linked
    // to that POI.
    return OperatorGroup.clause()
        .and(poiId.eq(model.poiId))
        .and(poiCategoryId.eq(model.poiCategoryId));
  }
}
