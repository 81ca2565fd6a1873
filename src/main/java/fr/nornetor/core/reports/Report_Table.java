/*
 * Maps Report to its SQLite table for DBFlow and converts the richer field types on the way.
 * DateTime fields become Long values through the DateTime TypeConverter taken from the
 * DatabaseHolder, the two enums are stored by constant name, and the rest go in as they are.
 * Reading reverses each conversion, and the primary clause finds a row by localId and id together,
 * either of which may be null.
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

import fr.nornetor.core.common.PublicationStatus;

import org.joda.time.DateTime;

/**
 * Table of {@link Report}, keyed by localId and id together: a report made on the device has a
 * localId and no id until it is sent, one from the server an id. The cached point is not stored.
 */
public final class Report_Table extends ModelAdapter<Report> {
  public static final Property<String> localId = new Property<>("localId");
  public static final Property<Long> id = new Property<>("id");
  public static final Property<String> creator = new Property<>("creator");
  public static final Property<DateTime> created = new Property<>("created");
  public static final Property<DateTime> updated = new Property<>("updated");
  public static final Property<Double> latitude = new Property<>("latitude");
  public static final Property<Double> longitude = new Property<>("longitude");
  public static final Property<ReportStatus> status = new Property<>("status");
  public static final Property<String> photo = new Property<>("photo");
  public static final Property<Long> reportTypeId = new Property<>("reportTypeId");
  public static final Property<String> description = new Property<>("description");
  public static final Property<String> osmNoteId = new Property<>("osmNoteId");
  public static final Property<String> computedRouteId = new Property<>("computedRouteId");
  public static final Property<String> source = new Property<>("source");
  public static final Property<DateTime> startDate = new Property<>("startDate");
  public static final Property<DateTime> endDate = new Property<>("endDate");
  public static final Property<String> tags = new Property<>("tags");
  public static final Property<PublicationStatus> publicationStatus = new Property<>("publicationStatus");
  public static final Property<String> address = new Property<>("address");
  public static final Property<Integer> reportSourceId = new Property<>("reportSourceId");

  /**
   * Taken once in the constructor from the holder. It turns each DateTime into the Long kept in
   * the INTEGER date columns, and back again.
   */
  private final TypeConverter<Long, DateTime> dateTimeConverter;

  public Report_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    dateTimeConverter = holder.getTypeConverterForClass(DateTime.class);
  }

  @Override
  public final Class<Report> getModelClass() {
    return Report.class;
  }

  @Override
  public final String getTableName() {
    return "Report";
  }

  @Override
  public final Report newInstance() {
    return new Report();
  }

  @Override
  public final String getCreationQuery() {
    // SQLite lets the columns of this composite primary key hold NULL, which a report with a
    // localId and no id depends on.
    return "CREATE TABLE IF NOT EXISTS `Report`(`localId` TEXT, `id` INTEGER, `creator` TEXT, "
        + "`created` INTEGER, `updated` INTEGER, `latitude` REAL, `longitude` REAL, "
        + "`status` TEXT, `photo` TEXT, `reportTypeId` INTEGER, `description` TEXT, "
        + "`osmNoteId` TEXT, `computedRouteId` TEXT, `source` TEXT, `startDate` INTEGER, "
        + "`endDate` INTEGER, `tags` TEXT, `publicationStatus` TEXT, `address` TEXT, "
        + "`reportSourceId` INTEGER, PRIMARY KEY(`localId`, `id`))";
  }

  @Override
  public final void bindToContentValues(ContentValues values, Report model) {
    // localId and id are written as they are, null included, since together they form the key.
    values.put("localId", model.localId);
    values.put("id", model.id);
    values.put("creator", model.creator);
    // The converter is called only for a non-null date, so a null date is stored as a null column.
    values.put("created", model.created != null ? dateTimeConverter.getDBValue(model.created) : null);
    values.put("updated", model.updated != null ? dateTimeConverter.getDBValue(model.updated) : null);
    values.put("latitude", model.latitude);
    values.put("longitude", model.longitude);
    // Enums are stored by constant name, so renaming a ReportStatus or PublicationStatus constant
    // leaves existing rows that valueOf can no longer read.
    values.put("status", model.status != null ? model.status.name() : null);
    values.put("photo", model.photo);
    values.put("reportTypeId", model.reportTypeId);
    values.put("description", model.description);
    values.put("osmNoteId", model.osmNoteId);
    values.put("computedRouteId", model.computedRouteId);
    values.put("source", model.source);
    values.put("startDate", model.startDate != null ? dateTimeConverter.getDBValue(model.startDate) : null);
    values.put("endDate", model.endDate != null ? dateTimeConverter.getDBValue(model.endDate) : null);
    values.put("tags", model.tags);
    values.put("publicationStatus", model.publicationStatus != null ? model.publicationStatus.name() : null);
    values.put("address", model.address);
    values.put("reportSourceId", model.reportSourceId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Report model) {
    model.localId = cursor.getStringOrDefault("localId", model.localId);
    model.id = cursor.getLongOrDefault("id", model.id);
    model.creator = cursor.getStringOrDefault("creator", model.creator);
    // A null default is passed here instead of model.created, so the converter runs only when the
    // column has a value; on a null column the model's current date stays.
    Long createdValue = cursor.getLongOrDefault("created", (Long) null);
    if (createdValue != null) {
      model.created = dateTimeConverter.getModelValue(createdValue);
    }
    Long updatedValue = cursor.getLongOrDefault("updated", (Long) null);
    if (updatedValue != null) {
      model.updated = dateTimeConverter.getModelValue(updatedValue);
    }
    // Latitude and longitude are REAL columns read as doubles, and like the other plain fields
    // they keep the model's value when the column is null.
    model.latitude = cursor.getDoubleOrDefault("latitude", model.latitude);
    model.longitude = cursor.getDoubleOrDefault("longitude", model.longitude);
    // valueOf throws IllegalArgumentException when the stored name matches no ReportStatus
    // constant, and the exception propagates out of the row load.
    String statusName = cursor.getStringOrDefault("status", null);
    if (statusName != null) {
      model.status = ReportStatus.valueOf(statusName);
    }
    model.photo = cursor.getStringOrDefault("photo", model.photo);
    model.reportTypeId = cursor.getLongOrDefault("reportTypeId", model.reportTypeId);
    model.description = cursor.getStringOrDefault("description", model.description);
    model.osmNoteId = cursor.getStringOrDefault("osmNoteId", model.osmNoteId);
    model.computedRouteId = cursor.getStringOrDefault("computedRouteId", model.computedRouteId);
    model.source = cursor.getStringOrDefault("source", model.source);
    Long startDateValue = cursor.getLongOrDefault("startDate", (Long) null);
    if (startDateValue != null) {
      model.startDate = dateTimeConverter.getModelValue(startDateValue);
    }
    Long endDateValue = cursor.getLongOrDefault("endDate", (Long) null);
    if (endDateValue != null) {
      model.endDate = dateTimeConverter.getModelValue(endDateValue);
    }
    model.tags = cursor.getStringOrDefault("tags", model.tags);
    String publicationStatusName = cursor.getStringOrDefault("publicationStatus", null);
    if (publicationStatusName != null) {
      model.publicationStatus = PublicationStatus.valueOf(publicationStatusName);
    }
    model.address = cursor.getStringOrDefault("address", model.address);
    model.reportSourceId = cursor.getIntOrDefault("reportSourceId", model.reportSourceId);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Report model) {
    // In SQL, an equality test against NULL never matches, so a null key part is compared with IS
    // NULL instead. A report made on the device with localId "a1" and no id gives localId = 'a1'
    // AND id IS NULL, and a server report with id 42 and no localId gives localId IS NULL AND id =
    // 42.
    return OperatorGroup.clause()
        .and(model.localId != null ? localId.eq(model.localId) : localId.isNull())
        .and(model.id != null ? id.eq(model.id) : id.isNull());
  }
}
