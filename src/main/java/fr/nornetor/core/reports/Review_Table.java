/*
 * Maps Review objects to the SQLite table Review for DBFlow. The static Property columns feed
 * typed queries and getCreationQuery defines the table. bindToContentValues and loadFromCursor
 * copy fields to and from a row, and getPrimaryConditionClause finds a row by id. The created date
 * goes through the DateTime converter fetched from the DatabaseHolder in the constructor, so it is
 * stored as INTEGER.
 */
package fr.nornetor.core.reports;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import org.joda.time.DateTime;

/**
 * Table of {@link Review}, keyed by its id.
 */
public final class Review_Table extends ModelAdapter<Review> {
  /**
   * Column handles for typed queries. Each name must match its column in getCreationQuery and its
   * key in bindToContentValues, or queries built on it miss the column.
   */
  public static final Property<Long> id = new Property<>("id");
  public static final Property<Long> reportId = new Property<>("reportId");
  public static final Property<String> creator = new Property<>("creator");
  public static final Property<DateTime> created = new Property<>("created");
  public static final Property<String> comment = new Property<>("comment");
  public static final Property<Integer> rating = new Property<>("rating");
  public static final Property<Boolean> isCreator = new Property<>("isCreator");

  private final TypeConverter<Long, DateTime> dateTimeConverter;

  public Review_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    dateTimeConverter = holder.getTypeConverterForClass(DateTime.class);
  }

  @Override
  public final Class<Review> getModelClass() {
    return Review.class;
  }

  @Override
  public final String getTableName() {
    return "Review";
  }

  @Override
  public final Review newInstance() {
    return new Review();
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Review`(`id` INTEGER, `reportId` INTEGER, "
        + "`creator` TEXT, `created` INTEGER, `comment` TEXT, `rating` INTEGER, "
        + "`isCreator` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final void bindToContentValues(ContentValues values, Review model) {
    values.put("id", model.id);
    values.put("reportId", model.reportId);
    values.put("creator", model.creator);
    // Null is checked first, so a review with no date stores NULL instead of handing null to the
    // converter.
    values.put("created", model.created != null ? dateTimeConverter.getDBValue(model.created) : null);
    values.put("comment", model.comment);
    values.put("rating", model.rating);
    values.put("isCreator", model.isCreator);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Review model) {
    // Each getXOrDefault falls back to the model's current value when the column holds no value,
    // so an empty column leaves an already set field as it is.
    model.id = cursor.getLongOrDefault("id", model.id);
    model.reportId = cursor.getLongOrDefault("reportId", model.reportId);
    model.creator = cursor.getStringOrDefault("creator", model.creator);
    // Read with a null default rather than model.created, so the converter only runs on a stored
    // value; when the column is empty the model keeps its current date.
    Long createdValue = cursor.getLongOrDefault("created", (Long) null);
    if (createdValue != null) {
      model.created = dateTimeConverter.getModelValue(createdValue);
    }
    model.comment = cursor.getStringOrDefault("comment", model.comment);
    model.rating = cursor.getIntOrDefault("rating", model.rating);
    model.isCreator = cursor.getBooleanOrDefault("isCreator", model.isCreator);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Review model) {
    return OperatorGroup.clause()
        .and(id.eq(model.id));
  }
}
