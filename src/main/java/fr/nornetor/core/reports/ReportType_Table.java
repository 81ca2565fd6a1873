/*
 * Maps ReportType to its SQLite table for DBFlow. The Property constants name the columns for
 * queries, the creation query defines thirteen columns keyed by id, bindToContentValues turns a
 * model into a row, and loadFromCursor fills a model from one. The names in the constants, the
 * creation query, the binding and the loading are each written out separately, so all of them must
 * match.
 */
package fr.nornetor.core.reports;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Table of {@link ReportType}, keyed by its id.
 */
public final class ReportType_Table extends ModelAdapter<ReportType> {
  public static final Property<Long> id = new Property<>("id");
  public static final Property<String> code = new Property<>("code");
  public static final Property<String> description = new Property<>("description");
  public static final Property<String> title = new Property<>("title");
  public static final Property<Boolean> isOsmRelated = new Property<>("isOsmRelated");
  public static final Property<Boolean> needLocation = new Property<>("needLocation");
  public static final Property<Boolean> needDescription = new Property<>("needDescription");
  public static final Property<Boolean> needPhoto = new Property<>("needPhoto");
  public static final Property<Boolean> needDate = new Property<>("needDate");
  public static final Property<Boolean> isPublic = new Property<>("isPublic");
  public static final Property<Boolean> canComment = new Property<>("canComment");
  public static final Property<Boolean> canRate = new Property<>("canRate");
  /**
   * order is an SQL keyword, so the creation query wraps it in backticks like every other name,
   * and any raw SQL that uses this column needs the same quoting.
   */
  public static final Property<Integer> order = new Property<>("order");

  public ReportType_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ReportType> getModelClass() {
    return ReportType.class;
  }

  @Override
  public final String getTableName() {
    return "ReportType";
  }

  @Override
  public final ReportType newInstance() {
    return new ReportType();
  }

  @Override
  public final String getCreationQuery() {
    // The eight boolean flags are stored in INTEGER columns, since SQLite has no boolean type.
    return "CREATE TABLE IF NOT EXISTS `ReportType`(`id` INTEGER, `code` TEXT, "
        + "`description` TEXT, `title` TEXT, `isOsmRelated` INTEGER, `needLocation` INTEGER, "
        + "`needDescription` INTEGER, `needPhoto` INTEGER, `needDate` INTEGER, "
        + "`isPublic` INTEGER, `canComment` INTEGER, `canRate` INTEGER, `order` INTEGER, "
        + "PRIMARY KEY(`id`))";
  }

  @Override
  public final void bindToContentValues(ContentValues values, ReportType model) {
    values.put("id", model.id);
    values.put("code", model.code);
    values.put("description", model.description);
    values.put("title", model.title);
    // SQLite keeps each Boolean put here as 1 or 0 in its INTEGER column, so a true isOsmRelated
    // is stored as 1.
    values.put("isOsmRelated", model.isOsmRelated);
    values.put("needLocation", model.needLocation);
    values.put("needDescription", model.needDescription);
    values.put("needPhoto", model.needPhoto);
    values.put("needDate", model.needDate);
    values.put("isPublic", model.isPublic);
    values.put("canComment", model.canComment);
    values.put("canRate", model.canRate);
    values.put("order", model.order);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ReportType model) {
    // Each field is read back only when its column holds a value; otherwise the model keeps what
    // it had, so reading into a reused model can leave older values in place.
    model.id = cursor.getLongOrDefault("id", model.id);
    model.code = cursor.getStringOrDefault("code", model.code);
    model.description = cursor.getStringOrDefault("description", model.description);
    model.title = cursor.getStringOrDefault("title", model.title);
    // getBooleanOrDefault reads the stored integer back as a boolean, and a null or missing column
    // keeps the model's current flag.
    model.isOsmRelated = cursor.getBooleanOrDefault("isOsmRelated", model.isOsmRelated);
    model.needLocation = cursor.getBooleanOrDefault("needLocation", model.needLocation);
    model.needDescription = cursor.getBooleanOrDefault("needDescription", model.needDescription);
    model.needPhoto = cursor.getBooleanOrDefault("needPhoto", model.needPhoto);
    model.needDate = cursor.getBooleanOrDefault("needDate", model.needDate);
    model.isPublic = cursor.getBooleanOrDefault("isPublic", model.isPublic);
    model.canComment = cursor.getBooleanOrDefault("canComment", model.canComment);
    model.canRate = cursor.getBooleanOrDefault("canRate", model.canRate);
    model.order = cursor.getIntOrDefault("order", model.order);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ReportType model) {
    // A model's row is found by id alone, the table's single key column.
    return OperatorGroup.clause()
        .and(id.eq(model.id));
  }
}
