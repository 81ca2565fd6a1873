/*
 * Maps ReportSource to its SQLite table for DBFlow. The Property constants name the columns for
 * queries and the creation query defines them. bindToContentValues copies a model into a row for
 * writes, loadFromCursor copies a row back, and the primary clause picks one row by id.
 */
package fr.nornetor.core.reports;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Table of {@link ReportSource}, keyed by its id.
 */
public final class ReportSource_Table extends ModelAdapter<ReportSource> {
  public static final Property<Long> id = new Property<>("id");
  public static final Property<String> code = new Property<>("code");
  public static final Property<String> url = new Property<>("url");
  public static final Property<String> title = new Property<>("title");

  public ReportSource_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ReportSource> getModelClass() {
    return ReportSource.class;
  }

  @Override
  public final String getTableName() {
    return "ReportSource";
  }

  @Override
  public final ReportSource newInstance() {
    return new ReportSource();
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes running this statement again leave an existing table and its rows
    // untouched.
    return "CREATE TABLE IF NOT EXISTS `ReportSource`(`id` INTEGER, `code` TEXT, `url` TEXT, "
        + "`title` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void bindToContentValues(ContentValues values, ReportSource model) {
    values.put("id", model.id);
    values.put("code", model.code);
    values.put("url", model.url);
    values.put("title", model.title);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ReportSource model) {
    // When a column is null or absent from the cursor, the model keeps the value it already had,
    // so a partial projection leaves the other fields as they were.
    model.id = cursor.getLongOrDefault("id", model.id);
    model.code = cursor.getStringOrDefault("code", model.code);
    model.url = cursor.getStringOrDefault("url", model.url);
    model.title = cursor.getStringOrDefault("title", model.title);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ReportSource model) {
    return OperatorGroup.clause()
        .and(id.eq(model.id));
  }
}
