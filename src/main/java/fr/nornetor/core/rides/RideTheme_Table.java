/*
 * Maps RideTheme objects to and from the RideTheme SQLite table through DBFlow's ModelAdapter,
 * using four plain columns and no type converters. getCreationQuery defines the table keyed by id,
 * bindToContentValues and loadFromCursor copy the fields one to one, and getPrimaryConditionClause
 * finds a row by id.
 */
package fr.nornetor.core.rides;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Table of {@link RideTheme}, keyed by its id.
 */
public final class RideTheme_Table extends ModelAdapter<RideTheme> {
  public static final Property<Long> id = new Property<>("id");
  public static final Property<String> title = new Property<>("title");
  /**
   * parent is held as text, unlike the integer id, so any comparison against it in a query is a
   * string comparison.
   */
  public static final Property<String> parent = new Property<>("parent");
  public static final Property<String> description = new Property<>("description");

  public RideTheme_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<RideTheme> getModelClass() {
    return RideTheme.class;
  }

  @Override
  public final String getTableName() {
    return "RideTheme";
  }

  @Override
  public final RideTheme newInstance() {
    return new RideTheme();
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS keeps an existing table as it is, so a column added to this statement would
    // not appear in a database where the table was already created.
    return "CREATE TABLE IF NOT EXISTS `RideTheme`(`id` INTEGER, `title` TEXT, `parent` TEXT, "
        + "`description` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void bindToContentValues(ContentValues values, RideTheme model) {
    values.put("id", model.id);
    values.put("title", model.title);
    values.put("parent", model.parent);
    values.put("description", model.description);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, RideTheme model) {
    // When a column is missing or null, the model's current value is used as the fallback, so
    // loading a partial select leaves the other fields unchanged.
    model.id = cursor.getLongOrDefault("id", model.id);
    model.title = cursor.getStringOrDefault("title", model.title);
    model.parent = cursor.getStringOrDefault("parent", model.parent);
    model.description = cursor.getStringOrDefault("description", model.description);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(RideTheme model) {
    // The clause matches only the id, in line with the single-column primary key.
    return OperatorGroup.clause()
        .and(id.eq(model.id));
  }
}
