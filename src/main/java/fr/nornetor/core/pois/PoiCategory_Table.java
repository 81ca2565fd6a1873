/*
 * Maps PoiCategory objects to the PoiCategory table for DBFlow and back. Each category is one row
 * of its id and four text fields, and the id alone identifies that row for updates and deletes.
 */
package fr.nornetor.core.pois;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Table of {@link PoiCategory}, keyed by its id.
 */
public final class PoiCategory_Table extends ModelAdapter<PoiCategory> {
  public static final Property<Long> id = new Property<>("id");
  /**
   * parent is a TEXT column, so a category's parent is kept as a string rather than as a numeric
   * id.
   */
  public static final Property<String> parent = new Property<>("parent");
  public static final Property<String> code = new Property<>("code");
  public static final Property<String> description = new Property<>("description");
  public static final Property<String> title = new Property<>("title");

  public PoiCategory_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PoiCategory> getModelClass() {
    return PoiCategory.class;
  }

  @Override
  public final String getTableName() {
    return "PoiCategory";
  }

  @Override
  public final PoiCategory newInstance() {
    return new PoiCategory();
  }

  @Override
  public final String getCreationQuery() {
    // The primary key on id keeps at most one row per category id.
    return "CREATE TABLE IF NOT EXISTS `PoiCategory`(`id` INTEGER, `parent` TEXT, `code` TEXT, "
        + "`description` TEXT, `title` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void bindToContentValues(ContentValues values, PoiCategory model) {
    // All five fields are written on every save, and a null string becomes SQL NULL.
    values.put("id", model.id);
    values.put("parent", model.parent);
    values.put("code", model.code);
    values.put("description", model.description);
    values.put("title", model.title);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PoiCategory model) {
    // A NULL column keeps the field the model already holds, which on a new instance is its
    // initial value.
    model.id = cursor.getLongOrDefault("id", model.id);
    model.parent = cursor.getStringOrDefault("parent", model.parent);
    model.code = cursor.getStringOrDefault("code", model.code);
    model.description = cursor.getStringOrDefault("description", model.description);
    model.title = cursor.getStringOrDefault("title", model.title);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PoiCategory model) {
    // Category rows are matched by id only.
    return OperatorGroup.clause()
        .and(id.eq(model.id));
  }
}
