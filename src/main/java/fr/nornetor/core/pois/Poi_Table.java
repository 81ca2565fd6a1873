/*
 * Maps Poi objects to the Poi table for DBFlow and back. Plain text and number fields go straight
 * into columns. The category and label id lists, the photo list and the two dates pass through
 * type converters fetched once from the DatabaseHolder, so lists are stored as TEXT and dates as
 * INTEGER. A null list or date is stored as SQL NULL. On reading, a NULL column leaves the model's
 * field as it was, so no converter ever receives null.
 */
package fr.nornetor.core.pois;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import fr.nornetor.core.common.IdList;
import fr.nornetor.core.common.PhotoList;

import org.joda.time.DateTime;

/**
 * Table of {@link Poi}, keyed by its id. The cached location is not stored.
 */
public final class Poi_Table extends ModelAdapter<Poi> {
  public static final Property<Long> id = new Property<>("id");
  public static final Property<String> title = new Property<>("title");
  public static final Property<String> title_sanitized = new Property<>("title_sanitized");
  public static final Property<String> description = new Property<>("description");
  public static final Property<String> address = new Property<>("address");
  public static final Property<String> phone = new Property<>("phone");
  public static final Property<String> email = new Property<>("email");
  public static final Property<String> web = new Property<>("web");
  public static final Property<String> city = new Property<>("city");
  public static final Property<String> urlDetails = new Property<>("urlDetails");
  public static final Property<Double> latitude = new Property<>("latitude");
  public static final Property<Double> longitude = new Property<>("longitude");
  public static final Property<IdList> categories = new Property<>("categories");
  public static final Property<DateTime> startDate = new Property<>("startDate");
  public static final Property<DateTime> endDate = new Property<>("endDate");
  public static final Property<PhotoList> photos = new Property<>("photos");
  public static final Property<IdList> labels = new Property<>("labels");

  /**
   * The converters are final and set in the constructor, so they exist before any bind or load.
   * categories and labels both go through idListConverter, so the two columns share one text
   * format.
   */
  private final TypeConverter<String, IdList> idListConverter;
  private final TypeConverter<Long, DateTime> dateTimeConverter;
  private final TypeConverter<String, PhotoList> photoListConverter;

  /**
   * Each converter is looked up in the holder by the model class it converts.
   */
  public Poi_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    idListConverter = holder.getTypeConverterForClass(IdList.class);
    dateTimeConverter = holder.getTypeConverterForClass(DateTime.class);
    photoListConverter = holder.getTypeConverterForClass(PhotoList.class);
  }

  @Override
  public final Class<Poi> getModelClass() {
    return Poi.class;
  }

  @Override
  public final String getTableName() {
    return "Poi";
  }

  @Override
  public final Poi newInstance() {
    return new Poi();
  }

  @Override
  public final String getCreationQuery() {
    // Column types follow the converters' database types: TEXT for the id and photo lists, INTEGER
    // for the two dates.
    return "CREATE TABLE IF NOT EXISTS `Poi`(`id` INTEGER, `title` TEXT, "
        + "`title_sanitized` TEXT, `description` TEXT, `address` TEXT, `phone` TEXT, "
        + "`email` TEXT, `web` TEXT, `city` TEXT, `urlDetails` TEXT, `latitude` REAL, "
        + "`longitude` REAL, `categories` TEXT, `startDate` INTEGER, `endDate` INTEGER, "
        + "`photos` TEXT, `labels` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void bindToContentValues(ContentValues values, Poi model) {
    // Plain fields are put into their columns as they are.
    values.put("id", model.id);
    values.put("title", model.title);
    values.put("title_sanitized", model.title_sanitized);
    values.put("description", model.description);
    values.put("address", model.address);
    values.put("phone", model.phone);
    values.put("email", model.email);
    values.put("web", model.web);
    values.put("city", model.city);
    values.put("urlDetails", model.urlDetails);
    values.put("latitude", model.latitude);
    values.put("longitude", model.longitude);
    // The null test comes before the converter, so a Poi without categories gets a NULL column and
    // the converter never sees null. The dates, photos and labels below follow the same rule.
    values.put("categories", model.categories != null ? idListConverter.getDBValue(model.categories) : null);
    // A date is stored as the Long its converter returns, which fits the INTEGER column.
    values.put("startDate", model.startDate != null ? dateTimeConverter.getDBValue(model.startDate) : null);
    values.put("endDate", model.endDate != null ? dateTimeConverter.getDBValue(model.endDate) : null);
    values.put("photos", model.photos != null ? photoListConverter.getDBValue(model.photos) : null);
    values.put("labels", model.labels != null ? idListConverter.getDBValue(model.labels) : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Poi model) {
    // Plain columns fall back to the model's current value when they are NULL or absent from the
    // cursor.
    model.id = cursor.getLongOrDefault("id", model.id);
    model.title = cursor.getStringOrDefault("title", model.title);
    model.title_sanitized = cursor.getStringOrDefault("title_sanitized", model.title_sanitized);
    model.description = cursor.getStringOrDefault("description", model.description);
    model.address = cursor.getStringOrDefault("address", model.address);
    model.phone = cursor.getStringOrDefault("phone", model.phone);
    model.email = cursor.getStringOrDefault("email", model.email);
    model.web = cursor.getStringOrDefault("web", model.web);
    model.city = cursor.getStringOrDefault("city", model.city);
    model.urlDetails = cursor.getStringOrDefault("urlDetails", model.urlDetails);
    model.latitude = cursor.getDoubleOrDefault("latitude", model.latitude);
    model.longitude = cursor.getDoubleOrDefault("longitude", model.longitude);
    // Converted columns are read with a null default, so a NULL column can be told apart from a
    // stored value. Only a non-null value is converted; for example, a NULL categories column
    // leaves model.categories as newInstance set it.
    String categoriesValue = cursor.getStringOrDefault("categories", null);
    if (categoriesValue != null) {
      model.categories = idListConverter.getModelValue(categoriesValue);
    }
    // The cast selects the boxed Long overload, so a NULL date comes back as null instead of a
    // number.
    Long startDateValue = cursor.getLongOrDefault("startDate", (Long) null);
    if (startDateValue != null) {
      model.startDate = dateTimeConverter.getModelValue(startDateValue);
    }
    Long endDateValue = cursor.getLongOrDefault("endDate", (Long) null);
    if (endDateValue != null) {
      model.endDate = dateTimeConverter.getModelValue(endDateValue);
    }
    String photosValue = cursor.getStringOrDefault("photos", null);
    if (photosValue != null) {
      model.photos = photoListConverter.getModelValue(photosValue);
    }
    String labelsValue = cursor.getStringOrDefault("labels", null);
    if (labelsValue != null) {
      model.labels = idListConverter.getModelValue(labelsValue);
    }
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Poi model) {
    // Rows are matched by id only, so a Poi whose id is already stored addresses that existing
    // row.
    return OperatorGroup.clause()
        .and(id.eq(model.id));
  }
}
