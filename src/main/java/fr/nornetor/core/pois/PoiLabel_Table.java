/*
 * Maps PoiLabel objects, each an id and a title, to the PoiLabel table for DBFlow and back, using
 * the id as the only key.
 */
package fr.nornetor.core.pois;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Table of {@link PoiLabel}, keyed by its id.
 */
public final class PoiLabel_Table extends ModelAdapter<PoiLabel> {
  public static final Property<Long> id = new Property<>("id");
  public static final Property<String> title = new Property<>("title");

  public PoiLabel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PoiLabel> getModelClass() {
    return PoiLabel.class;
  }

  @Override
  public final String getTableName() {
    return "PoiLabel";
  }

  @Override
  public final PoiLabel newInstance() {
    return new PoiLabel();
  }

  @Override
  public final String getCreationQuery() {
    // The primary key on id allows one row per label id.
    return "CREATE TABLE IF NOT EXISTS `PoiLabel`(`id` INTEGER, `title` TEXT, "
        + "PRIMARY KEY(`id`))";
  }

  @Override
  public final void bindToContentValues(ContentValues values, PoiLabel model) {
    values.put("id", model.id);
    values.put("title", model.title);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PoiLabel model) {
    // A NULL title keeps the title the model holds, which is null on a fresh PoiLabel.
    model.id = cursor.getLongOrDefault("id", model.id);
    model.title = cursor.getStringOrDefault("title", model.title);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PoiLabel model) {
    // Label rows are found by id alone.
    return OperatorGroup.clause()
        .and(id.eq(model.id));
  }
}
